// Part of the backend stand-in (see StandInServer): the endpoints of issue 8 -- the sales officers
// a user may pick, monthly sales and collection plans with their products, performance totals and
// tour plans.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

final class PlanningRoutes {
    /** Plans and tour plans per page; sales officers per page. */
    static final int PAGE = 3;
    static final int OFFICERS_PAGE = 10;

    private PlanningRoutes() {
    }

    static void register(StandInServer server) {
        // The sales officers a picker offers ("managers" holds them, each with its manager_id).
        // For planning and performance a manager sees the officers of the team, an officer only
        // himself; for tour plans everyone sees the other officers.
        server.authed("GET", "getManagers", request -> {
            int me = request.user.path("id").asInt();
            boolean manager = request.user.path("is_manger").asInt() == 1;
            String use = request.get("use");
            String search = request.get("search").trim().toLowerCase(Locale.ROOT);
            ArrayNode found = StandInServer.JSON.createArrayNode();
            for (JsonNode officer : server.list("managers")) {
                int id = officer.path("id").asInt();
                boolean mine = use.equals("tour-plan") ? id != me
                        : manager ? officer.path("manager_id").asInt() == me : id == me;
                String name = (officer.path("firstname").asText() + " " + officer.path("lastname").asText()).toLowerCase(Locale.ROOT);
                if (mine && name.contains(search)) {
                    found.add(officer);
                }
            }
            return StandInServer.Reply.ok("Sales officers", StandInServer.page(found, request.getInt("page", 1), OFFICERS_PAGE));
        });

        server.authed("GET", "getPlanningProducts", request -> {
            ArrayNode found = StandInServer.JSON.createArrayNode();
            for (JsonNode product : server.list("planning_products")) {
                if (product.path("company_type").asText().equals(request.get("company_type"))) {
                    found.add(product);
                }
            }
            return StandInServer.Reply.ok("Products", found);
        });

        // The plan comes as one JSON text in "data": month, type, company_type and either
        // collection_amount or products (child_id, quantity).
        server.authed("POST", "planningCreate", request -> {
            JsonNode plan = StandInServer.JSON.readTree(request.get("data"));
            String type = plan.path("type").asText();
            ObjectNode stored = StandInServer.JSON.createObjectNode();
            stored.put("so_id", request.user.path("id").asInt());
            stored.put("type", type);
            stored.put("month", plan.path("month").asText());
            stored.put("company_type", plan.path("company_type").asInt());
            stored.put("calculation", 0);
            if (monthOf(plan.path("month").asText()) == null) {
                return StandInServer.Reply.fail("Please choose the month of the plan");
            }
            if (type.equals("collection")) {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(plan.path("collection_amount").asText().trim());
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                if (amount.signum() <= 0) {
                    return StandInServer.Reply.fail("Please enter the collection amount");
                }
                if (amount.stripTrailingZeros().scale() <= 0) {
                    stored.put("collection_amount", amount.longValue());
                } else {
                    stored.put("collection_amount", amount.doubleValue());
                }
            } else if (type.equals("sales")) {
                ArrayNode products = stored.putArray("products");
                for (JsonNode row : plan.path("products")) {
                    ObjectNode product = server.find("planning_products", "child_product_id", row.path("child_id").asText());
                    if (product == null) {
                        return StandInServer.Reply.fail("No such product");
                    }
                    if (row.path("quantity").asInt() <= 0) {
                        return StandInServer.Reply.fail("Please enter a quantity for " + product.path("name").asText());
                    }
                    products.addObject()
                            .put("child_id", product.path("child_product_id").asInt())
                            .put("name", product.path("name").asText())
                            .put("quantity", row.path("quantity").asInt())
                            .put("calculation", 0);
                }
                if (products.isEmpty()) {
                    return StandInServer.Reply.fail("Please add at least one product");
                }
                stored.put("collection_amount", 0);
            } else {
                return StandInServer.Reply.fail("Please choose sales or collection");
            }
            stored.put("id", server.nextId("plannings"));
            server.list("plannings").add(stored);
            return StandInServer.Reply.ok("Plan created", null);
        });

        // Newest first, of one type, for the officer asked for (so_id) or else the user.
        server.authed("GET", "getPlanning", request -> {
            String soId = request.get("so_id").isEmpty() ? request.user.path("id").asText() : request.get("so_id");
            ArrayNode found = StandInServer.JSON.createArrayNode();
            for (JsonNode planning : server.list("plannings")) {
                if (planning.path("type").asText().equals(request.get("type")) && planning.path("so_id").asText().equals(soId)) {
                    found.insert(0, summary(planning));
                }
            }
            return paged(found, request.getInt("page", 1), "Plans");
        });

        server.authed("GET", "getPlanningDetail/{id}", request -> {
            ObjectNode planning = server.find("plannings", "id", request.get("id"));
            if (planning == null) {
                return StandInServer.Reply.fail("No such plan");
            }
            ObjectNode detail = summary(planning);
            ArrayNode products = detail.putArray("products");
            for (JsonNode product : planning.path("products")) {
                products.add(((ObjectNode) product.deepCopy()).put("percentage", percent(product.path("calculation").asDouble(), product.path("quantity").asDouble())));
            }
            return StandInServer.Reply.ok("Plan", detail);
        });

        // Totals of the officer's activity ("performance": orders, payments, visits, days
        // present) and plans for a year or one month of it, per company: data is company 1,
        // data_krushilink company 2.
        server.authed("GET", "getPerformence", request -> {
            int year = request.getInt("year", LocalDate.now().getYear());
            int month = request.getInt("month", 0);
            String soId = request.get("so_id");
            if (server.find("managers", "id", soId) == null) {
                return StandInServer.Reply.fail("Please choose a sales officer");
            }
            return StandInServer.Reply.ok("Performance", performance(server, soId, 1, year, month))
                    .with("data_krushilink", performance(server, soId, 2, year, month));
        });

        // Tour plans, newest first: the user's own (other_so 0), or another officer's (other_so 1
        // with so_id; all other officers' when so_id is empty).
        server.authed("GET", "getPlans", request -> {
            String me = request.user.path("id").asText();
            boolean other = request.getInt("other_so", 0) == 1;
            String soId = request.get("so_id");
            ArrayNode found = StandInServer.JSON.createArrayNode();
            for (JsonNode plan : server.list("plans")) {
                String owner = plan.path("so_id").asText();
                boolean wanted = !other ? owner.equals(me) : soId.isEmpty() ? !owner.equals(me) : owner.equals(soId);
                if (wanted) {
                    found.insert(0, plan);
                }
            }
            return paged(found, request.getInt("page", 1), "Tour plans");
        });

        server.authed("POST", "addPlan", request -> {
            if (request.get("plan").trim().isEmpty()) {
                return StandInServer.Reply.fail("Please enter the plan");
            }
            ObjectNode plan = StandInServer.JSON.createObjectNode();
            plan.put("id", server.nextId("plans"));
            plan.put("so_id", request.user.path("id").asInt());
            plan.put("plan", request.get("plan").trim());
            plan.put("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            server.list("plans").add(plan);
            return StandInServer.Reply.ok("Plan added", null);
        });
    }

    private static StandInServer.Reply paged(ArrayNode items, int page, String message) {
        int pages = Math.max(1, (items.size() + PAGE - 1) / PAGE);
        return StandInServer.Reply.ok(message, StandInServer.page(items, page, PAGE))
                .with("current_page", page)
                .with("pages", pages);
    }

    /** A plan as the list shows it: what was achieved (calculation) and its percentage of the target. */
    private static ObjectNode summary(JsonNode planning) {
        ObjectNode out = StandInServer.JSON.createObjectNode();
        for (String field : new String[]{"id", "type", "month", "company_type", "collection_amount"}) {
            out.set(field, planning.path(field));
        }
        double target = planning.path("collection_amount").asDouble();
        double achieved = planning.path("calculation").asDouble();
        if (planning.path("type").asText().equals("sales")) {
            target = 0;
            achieved = 0;
            for (JsonNode product : planning.path("products")) {
                target += product.path("quantity").asDouble();
                achieved += product.path("calculation").asDouble();
            }
        }
        out.put("calculation", (int) achieved);
        out.put("percentage", percent(achieved, target));
        return out;
    }

    private static String percent(double achieved, double target) {
        return String.valueOf(target <= 0 ? 0 : Math.round(achieved * 100 / target));
    }

    /** The month of a plan's "May/2025". */
    private static LocalDate monthOf(String month) {
        String[] parts = month.split("/");
        try {
            return LocalDate.of(Integer.parseInt(parts[1].trim()), Month.valueOf(parts[0].trim().toUpperCase(Locale.ROOT)), 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static ObjectNode performance(StandInServer server, String soId, int company, int year, int month) {
        int orders = 0;
        int orders5k = 0;
        int payments = 0;
        int dealerVisits = 0;
        int fieldVisits = 0;
        int demos = 0;
        int present = 0;
        double orderAmount = 0;
        double delivered = 0;
        double collected = 0;
        for (JsonNode event : server.list("performance")) {
            LocalDate date = LocalDate.parse(event.path("date").asText());
            if (!event.path("so_id").asText().equals(soId) || date.getYear() != year
                    || (month != 0 && date.getMonthValue() != month)) {
                continue;
            }
            String kind = event.path("kind").asText();
            if (kind.equals("present")) {
                present++;
            }
            if (event.path("company_type").asInt() != company) {
                continue;
            }
            double amount = event.path("amount").asDouble();
            switch (kind) {
                case "order":
                    orders++;
                    orderAmount += amount;
                    orders5k += amount >= 5000 ? 1 : 0;
                    delivered += event.path("delivered").asBoolean() ? amount : 0;
                    break;
                case "payment":
                    payments++;
                    collected += amount;
                    break;
                case "dealer_visit":
                    dealerVisits++;
                    break;
                case "field_visit":
                    fieldVisits++;
                    demos += event.path("demo").asBoolean() ? 1 : 0;
                    break;
                default:
                    break;
            }
        }
        int plannedQuantity = 0;
        double plannedCollection = 0;
        for (JsonNode planning : server.list("plannings")) {
            LocalDate planMonth = monthOf(planning.path("month").asText());
            if (planMonth == null || !planning.path("so_id").asText().equals(soId) || planning.path("company_type").asInt() != company
                    || planMonth.getYear() != year || (month != 0 && planMonth.getMonthValue() != month)) {
                continue;
            }
            plannedCollection += planning.path("collection_amount").asDouble();
            for (JsonNode product : planning.path("products")) {
                plannedQuantity += product.path("quantity").asInt();
            }
        }
        ObjectNode out = StandInServer.JSON.createObjectNode();
        out.put("date", month == 0 ? String.valueOf(year) : Month.of(month).getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + year);
        out.put("planning_order", String.valueOf(plannedQuantity));
        out.put("planning_collection", String.valueOf(Math.round(plannedCollection)));
        out.put("sales_value", String.valueOf(Math.round(delivered)));
        out.put("total_order", String.valueOf(orders));
        out.put("total_order_amount", String.valueOf(Math.round(orderAmount)));
        out.put("total_orders_5k", String.valueOf(orders5k));
        out.put("total_payment", String.valueOf(payments));
        out.put("total_payment_collect", String.valueOf(Math.round(collected)));
        out.put("total_dealer_visit", String.valueOf(dealerVisits));
        out.put("total_field_visit", String.valueOf(fieldVisits));
        out.put("total_field_visit_demo", String.valueOf(demos));
        out.put("total_day_presents", String.valueOf(present));
        return out;
    }
}
