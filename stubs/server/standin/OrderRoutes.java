// Part of the backend stand-in (see StandInServer): the endpoints of issue 5 -- dealers,
// categories and products, the cart, placing an order, the orders list, the invoice and LR slip,
// and the GFDA order.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OrderRoutes {
    private static final int PAGE_SIZE = 4;
    private static final String BASE_URL = "http://127.0.0.1:8765/api/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private OrderRoutes() {
    }

    static void register(StandInServer server) {
        server.authed("GET", "getDealers", request -> {
            ArrayNode found = StandInServer.JSON.createArrayNode();
            String search = request.get("search").toLowerCase();
            for (JsonNode dealer : server.list("dealers")) {
                if (dealer.path("name").asText().toLowerCase().contains(search)) {
                    found.add(dealer);
                }
            }
            return StandInServer.Reply.ok("Dealers", StandInServer.page(found, request.getInt("page", 1), PAGE_SIZE));
        });

        server.authed("GET", "getCategory", request -> {
            if (server.find("dealers", "id", request.get("dealer_id")) == null) {
                return StandInServer.Reply.fail("Please select a dealer");
            }
            return StandInServer.Reply.ok("Categories", server.list("categories"));
        });

        server.authed("GET", "getProducts", request -> {
            ArrayNode found = StandInServer.JSON.createArrayNode();
            String search = request.get("search").toLowerCase();
            for (JsonNode product : server.list("products")) {
                if ((request.get("category_id").isEmpty() || product.path("category_id").asText().equals(request.get("category_id")))
                        && product.path("name").asText().toLowerCase().contains(search)) {
                    found.add(withCartCounts(server, (ObjectNode) product, request));
                }
            }
            return StandInServer.Reply.ok("Products", StandInServer.page(found, request.getInt("page", 1), PAGE_SIZE));
        });

        server.authed("POST", "addCart", request -> {
            JsonNode product = server.find("products", "id", request.get("product_id"));
            if (product == null || server.find("dealers", "id", request.get("dealer_id")) == null) {
                return StandInServer.Reply.fail("No such product or dealer");
            }
            int quantity = request.getInt("quantity", 0);
            if (quantity <= 0) {
                return StandInServer.Reply.fail("Please enter quantity");
            }
            int childId = request.getInt("child_product_id", 0);
            if (product.path("type").asText().equals("multiple") && child(product, childId) == null) {
                return StandInServer.Reply.fail("Please select a unit");
            }
            ObjectNode line = cartLine(server, request, product.path("id").asInt(), childId);
            if (line == null) {
                line = server.list("cart").addObject();
                line.put("id", server.nextId("cart"));
                line.put("user_id", userId(request));
                line.put("dealer_id", request.get("dealer_id"));
                line.put("product_id", product.path("id").asInt());
                line.put("child_product_id", childId);
            }
            line.put("quantity", quantity);
            return StandInServer.Reply.ok("Product added to cart", null);
        });

        server.authed("POST", "removeCart", request -> {
            List<String> ids = Arrays.asList(request.get("product_ids").split(","));
            ArrayNode cart = server.list("cart");
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (cart.get(i).path("user_id").asInt() == userId(request) && ids.contains(cart.get(i).path("id").asText())) {
                    cart.remove(i);
                }
            }
            return StandInServer.Reply.ok("Product removed from cart", null);
        });

        server.authed("GET", "getCart", request -> {
            ArrayNode items = StandInServer.JSON.createArrayNode();
            int total = 0;
            for (JsonNode line : server.list("cart")) {
                if (line.path("user_id").asInt() == userId(request)) {
                    ObjectNode item = cartItem(server, line);
                    items.add(item);
                    total += item.path("price").asInt() * line.path("quantity").asInt();
                }
            }
            return StandInServer.Reply.ok("Cart", items).with("total", total);
        });

        server.authed("POST", "getDeliveryAddress", request -> {
            JsonNode dealer = server.find("dealers", "id", request.get("dealer_id"));
            if (dealer == null) {
                return StandInServer.Reply.fail("No such dealer");
            }
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.put("delivery_address", dealer.path("delivery_address").asText());
            return StandInServer.Reply.ok("Delivery address", data);
        });

        server.authed("POST", "addOrder", request -> {
            JsonNode dealer = server.find("dealers", "id", request.get("dealer_id"));
            if (dealer == null) {
                return StandInServer.Reply.fail("Please select a dealer");
            }
            ArrayNode cart = server.list("cart");
            ArrayNode lines = StandInServer.JSON.createArrayNode();
            int total = 0;
            int companyType = 0;
            for (int i = 0; i < cart.size(); i++) {
                JsonNode line = cart.get(i);
                if (line.path("user_id").asInt() == userId(request) && line.path("dealer_id").asText().equals(request.get("dealer_id"))) {
                    ObjectNode item = cartItem(server, line);
                    int amount = item.path("price").asInt() * line.path("quantity").asInt();
                    ObjectNode product = lines.addObject();
                    product.put("image", item.path("path").asText());
                    product.put("title", item.path("name").asText() + (item.has("child_products") ? " " + item.path("child_products").path("option_value_title").asText() : ""));
                    product.put("description", "");
                    product.put("quantity", line.path("quantity").asText());
                    product.put("price", amount);
                    total += amount;
                    if (companyType == 0) {
                        companyType = server.find("products", "id", line.path("product_id").asText()).path("company_type").asInt();
                    }
                }
            }
            if (lines.isEmpty()) {
                return StandInServer.Reply.fail("Your cart is empty");
            }
            ObjectNode order = StandInServer.JSON.createObjectNode();
            int id = server.nextId("orders");
            order.put("id", id);
            order.put("transaction_id", "SO" + (1000 + id));
            order.put("user_id", userId(request));
            order.put("so_name", request.user.path("firstname").asText() + " " + request.user.path("lastname").asText());
            order.put("dealer_id", dealer.path("id").asInt());
            order.put("dealer_name", dealer.path("name").asText());
            order.put("company_type", companyType);
            order.put("subtotal", "" + total);
            order.put("grandtotal", total);
            order.put("created_at", LocalDate.now().format(DATE));
            order.put("order_status", 2);
            order.put("order_status_note", "");
            order.put("transport_name", request.get("transport"));
            order.put("delivery_address", request.get("delivery_address"));
            order.put("note", request.get("note"));
            order.put("lr_slip", "");
            order.set("products", lines);
            server.list("orders").add(order);
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (cart.get(i).path("user_id").asInt() == userId(request) && cart.get(i).path("dealer_id").asText().equals(request.get("dealer_id"))) {
                    cart.remove(i);
                }
            }
            return StandInServer.Reply.ok("Your order " + order.path("transaction_id").asText() + " has been placed", null);
        });

        server.authed("GET", "getOrders", request -> {
            List<JsonNode> mine = new ArrayList<>();
            String date = request.get("date");
            for (JsonNode order : server.list("orders")) {
                String[] created = order.path("created_at").asText().split("-");
                String month = Integer.parseInt(created[1]) + "/" + created[2];
                if (order.path("user_id").asInt() == userId(request)
                        && (request.get("company_type").isEmpty() || order.path("company_type").asText().equals(request.get("company_type")))
                        && (request.get("dealer_id").isEmpty() || order.path("dealer_id").asText().equals(request.get("dealer_id")))
                        && (date.isEmpty() || month.equals(date))) {
                    mine.add(0, order);
                }
            }
            ArrayNode found = StandInServer.JSON.createArrayNode();
            found.addAll(mine);
            return StandInServer.Reply.ok("Orders", StandInServer.page(found, request.getInt("page", 1), PAGE_SIZE));
        });

        server.authed("GET", "printOrder/{id}", request -> {
            JsonNode order = order(server, request);
            if (order == null) {
                return StandInServer.Reply.fail("No such order");
            }
            if (!request.get("isDownload").equals("true")) {
                return StandInServer.Reply.ok("Invoice of order " + order.path("transaction_id").asText(), BASE_URL + "printOrder/" + request.get("id")
                        + "?token=" + request.get("token") + "&type=" + request.get("type") + "&isDownload=true");
            }
            List<String> lines = new ArrayList<>();
            lines.add("Dealer: " + order.path("dealer_name").asText());
            lines.add("Date: " + order.path("created_at").asText());
            for (JsonNode product : order.path("products")) {
                lines.add(product.path("title").asText() + "  x " + product.path("quantity").asText() + "  " + product.path("price").asText());
            }
            lines.add("Total: " + order.path("grandtotal").asText());
            return StandInServer.Reply.file("invoice_" + order.path("transaction_id").asText() + ".pdf",
                    Pdf.write("Invoice " + order.path("transaction_id").asText(), lines));
        });

        server.authed("GET", "printLR/{id}", request -> {
            JsonNode order = order(server, request);
            if (order == null) {
                return StandInServer.Reply.fail("No such order");
            }
            if (order.path("lr_slip").asText().isEmpty()) {
                return StandInServer.Reply.fail("The LR slip of this order is not available yet");
            }
            return StandInServer.Reply.ok("LR slip", order.path("lr_slip").asText());
        });

        server.authed("POST", "getDealerMfsCode", request -> {
            JsonNode dealer = server.find("dealers", "id", request.get("dealer_id"));
            if (dealer == null) {
                return StandInServer.Reply.fail("No such dealer");
            }
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.put("dealer", dealer.path("mfms_code").asText());
            return StandInServer.Reply.ok("MFMS code", data);
        });

        server.authed("POST", "addGfdaOrder", request -> {
            if (server.find("dealers", "id", request.get("dealer_id")) == null) {
                return StandInServer.Reply.fail("Please select a dealer");
            }
            JsonNode products = StandInServer.JSON.readTree(request.get("products").isEmpty() ? "[]" : request.get("products"));
            int total = 0;
            for (JsonNode line : products) {
                JsonNode product = server.find("products", "id", line.path("product_id").asText());
                JsonNode child = product == null ? null : child(product, line.path("child_product_id").asInt());
                if (product == null || line.path("quantity").asInt() <= 0) {
                    return StandInServer.Reply.fail("Please enter quantity");
                }
                total += line.path("quantity").asInt() * (child != null ? child.path("mrp").asInt() : product.path("price").asInt());
            }
            if (products.isEmpty()) {
                return StandInServer.Reply.fail("Please enter quantity");
            }
            ObjectNode order = server.list("gfda_orders").addObject();
            order.put("id", server.nextId("gfda_orders"));
            order.put("user_id", userId(request));
            order.put("dealer_id", request.get("dealer_id"));
            order.set("products", products);
            order.put("total", total);
            order.put("delivery_address", request.get("delivery_address"));
            order.put("mfs_code", request.get("mfs_code"));
            order.put("di_depo", request.get("di_depo"));
            order.put("created_at", LocalDate.now().format(DATE));
            return StandInServer.Reply.ok("Your GFDA order has been placed", null);
        });
    }

    private static int userId(StandInServer.Request request) {
        return request.user.path("id").asInt();
    }

    private static JsonNode child(JsonNode product, int childId) {
        for (JsonNode child : product.path("child_products")) {
            if (child.path("id").asInt() == childId) {
                return child;
            }
        }
        return null;
    }

    /** This user's cart line for the request's dealer and this product and unit, or null. */
    private static ObjectNode cartLine(StandInServer server, StandInServer.Request request, int productId, int childId) {
        for (JsonNode line : server.list("cart")) {
            if (line.path("user_id").asInt() == userId(request) && line.path("dealer_id").asText().equals(request.get("dealer_id"))
                    && line.path("product_id").asInt() == productId && line.path("child_product_id").asInt() == childId) {
                return (ObjectNode) line;
            }
        }
        return null;
    }

    /** The product as the dealer's list shows it: with the quantities already in the cart. */
    private static ObjectNode withCartCounts(StandInServer server, ObjectNode product, StandInServer.Request request) {
        ObjectNode out = product.deepCopy();
        ObjectNode line = cartLine(server, request, product.path("id").asInt(), 0);
        out.put("cart_count", line == null ? 0 : line.path("quantity").asInt());
        out.put("is_cart_item", line != null);
        for (JsonNode child : out.path("child_products")) {
            ObjectNode childLine = cartLine(server, request, product.path("id").asInt(), child.path("id").asInt());
            ((ObjectNode) child).put("cart_count", childLine == null ? 0 : childLine.path("quantity").asInt());
        }
        return out;
    }

    /** A cart line as the cart screen reads it; price is the dealer price of the product or unit. */
    private static ObjectNode cartItem(StandInServer server, JsonNode line) {
        JsonNode product = server.find("products", "id", line.path("product_id").asText());
        JsonNode child = child(product, line.path("child_product_id").asInt());
        ObjectNode item = StandInServer.JSON.createObjectNode();
        item.put("id", line.path("id").asInt());
        item.put("product_id", product.path("id").asInt());
        item.put("name", product.path("name").asText());
        item.put("description", product.path("description").asText());
        item.put("type", product.path("type").asText());
        item.put("path", product.path("images").path(0).path("path").asText());
        item.put("cart_count", line.path("quantity").asInt());
        item.set("suggests", product.path("suggests"));
        if (child != null) {
            ObjectNode unit = child.deepCopy();
            unit.put("cart_count", line.path("quantity").asInt());
            item.set("child_products", unit);
            item.put("price", "" + child.path("dealer_price").asInt());
        } else {
            item.put("price", product.path("dealer_price").asText());
        }
        return item;
    }

    /** The signed-in user's order of the path's id, or null. */
    private static JsonNode order(StandInServer server, StandInServer.Request request) {
        JsonNode order = server.find("orders", "id", request.get("id"));
        return order != null && order.path("user_id").asInt() == userId(request) ? order : null;
    }
}
