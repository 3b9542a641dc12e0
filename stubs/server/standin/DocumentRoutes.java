// Part of the backend stand-in (see StandInServer): the endpoints of issue 9 -- documents (price
// lists, pamphlets, our details) and schemes with the pictures they point at, the ledger and the
// outstanding statements as PDFs written from the stand-in's data.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class DocumentRoutes {
    /** Where the app reaches the stand-in (the app's base_url): the files' addresses start with it. */
    static final String BASE = "http://127.0.0.1:8765/api/";
    static final String[] COMPANIES = {"All companies", "Acme Goods", "Acme Farm Network"};

    private DocumentRoutes() {
    }

    static void register(StandInServer server) {
        // With type and company: the documents of that kind (1 price lists and pamphlets, 2 our
        // details) and company. Without: the schemes.
        server.authed("GET", "getSchemeList", request -> {
            ArrayNode out = StandInServer.JSON.createArrayNode();
            if (request.get("type").isEmpty()) {
                for (JsonNode scheme : server.list("schemes")) {
                    out.add(((ObjectNode) scheme.deepCopy()).put("image", BASE + scheme.path("image").asText()));
                }
                return StandInServer.Reply.ok("Schemes", out);
            }
            int type = request.getInt("type", 0);
            int company = request.getInt("company", 0);
            for (JsonNode document : server.list("documents")) {
                if (document.path("type").asInt() == type && document.path("company").asInt() == company) {
                    ObjectNode copy = document.deepCopy();
                    // A document without pictures comes without the field, as the app expects.
                    ArrayNode images = document.has("image") ? copy.putArray("image") : copy.arrayNode();
                    for (JsonNode image : document.path("image")) {
                        images.add(BASE + image.asText());
                    }
                    out.add(copy);
                }
            }
            return StandInServer.Reply.ok(out.size() + " documents", out);
        });

        // The pictures the documents and schemes point at: a small PNG drawn for the name.
        server.route("GET", "files/{name}", request -> StandInServer.Reply.file(request.get("name"), png(request.get("name"))));

        // The ledger of a dealer for a year range ("2024-2025") and company: its address, or with
        // isDownload=true the PDF itself.
        server.authed("POST", "exportOrder", request -> {
            String refused = checkLedger(server, request.get("year"), request.get("company_type"), request.get("dealer_id"));
            if (refused != null) {
                return StandInServer.Reply.fail(refused);
            }
            if ("true".equals(request.get("isDownload"))) {
                return StandInServer.Reply.file(ledgerName(request), ledger(server, request));
            }
            return StandInServer.Reply.ok("Ledger is ready", null).with("pdf_url", BASE + "ledger/" + enc(request.get("dealer_id"))
                    + "/" + enc(request.get("year")) + "/" + enc(request.get("company_type")) + "/" + ledgerName(request));
        });
        server.route("GET", "ledger/{dealer_id}/{year}/{company_type}/{name}", request -> {
            String refused = checkLedger(server, request.get("year"), request.get("company_type"), request.get("dealer_id"));
            return refused != null ? StandInServer.Reply.fail(refused) : StandInServer.Reply.file(ledgerName(request), ledger(server, request));
        });

        // The outstanding statement of the signed-in user's dealers: for all companies, or with
        // company_type the age-wise dues of that company. The reply's data is the PDF's address.
        server.authed("GET", "getOutstandingPdf", request -> {
            int company = request.getInt("company_type", 0);
            if (company < 0 || company >= COMPANIES.length) {
                return StandInServer.Reply.fail("Unknown company");
            }
            return StandInServer.Reply.ok("Outstanding", BASE + "outstanding/" + request.user.path("id").asText()
                    + "/" + company + "/" + outstandingName(company));
        });
        server.route("GET", "outstanding/{user_id}/{company_type}/{name}", request -> {
            int company = request.getInt("company_type", 0);
            if (company < 0 || company >= COMPANIES.length) {
                return StandInServer.Reply.fail("Unknown company");
            }
            return StandInServer.Reply.file(outstandingName(company), outstanding(server, company, request.get("user_id")));
        });
    }

    private static String checkLedger(StandInServer server, String year, String company, String dealerId) {
        if (!year.matches("\\d{4}-\\d{4}")) {
            return "Please select a year";
        }
        if (!company.equals("1") && !company.equals("2")) {
            return "Please select a company";
        }
        if (dealerId.isEmpty() || server.find("dealers", "id", dealerId) == null) {
            return "Please select dealer";
        }
        return null;
    }

    private static String outstandingName(int company) {
        return (company == 0 ? "outstanding" : "age_wise_due_" + company) + ".pdf";
    }

    private static String ledgerName(StandInServer.Request request) {
        return "ledger_" + request.get("dealer_id") + "_" + request.get("year") + ".pdf";
    }

    /** The dealer's orders (debit) and payments (credit) of that company dated within April to March. */
    private static byte[] ledger(StandInServer server, StandInServer.Request request) {
        ObjectNode dealer = server.find("dealers", "id", request.get("dealer_id"));
        int company = request.getInt("company_type", 0);
        int from = Integer.parseInt(request.get("year").substring(0, 4));
        LocalDate start = LocalDate.of(from, 4, 1);
        LocalDate end = LocalDate.of(from + 1, 3, 31);
        List<String> lines = new ArrayList<>();
        lines.add("Dealer: " + dealer.path("name").asText());
        lines.add("Company: " + COMPANIES[company] + "    Year: " + request.get("year"));
        List<JsonNode> entries = new ArrayList<>();
        for (String key : new String[]{"orders", "payments"}) {
            for (JsonNode entry : server.list(key)) {
                LocalDate date = date(entry);
                if (entry.path("dealer_id").asText().equals(request.get("dealer_id")) && entry.path("company_type").asInt(company) == company
                        && date != null && !date.isBefore(start) && !date.isAfter(end)) {
                    entries.add(((ObjectNode) entry.deepCopy()).put("kind", key));
                }
            }
        }
        entries.sort((x, y) -> date(x).compareTo(date(y)));
        double balance = 0;
        for (JsonNode entry : entries) {
            boolean order = entry.path("kind").asText().equals("orders");
            balance += order ? amount(entry) : -amount(entry);
            lines.add(date(entry) + "  " + (order ? "Order " : "Payment ") + entry.path("id").asText()
                    + "  " + (order ? "Dr " : "Cr ") + money(amount(entry)));
        }
        if (lines.size() == 2) {
            lines.add("No entries in this year.");
        }
        lines.add("Closing balance: " + money(balance));
        return Pdf.write("Ledger", lines);
    }

    /**
     * Each dealer the user has ordered for: billed (orders), paid (payments) and due; for one
     * company the due split by the age of the orders it is left from (payments clear the oldest
     * first).
     */
    private static byte[] outstanding(StandInServer server, int company, String userId) {
        List<String> lines = new ArrayList<>();
        double total = 0;
        for (JsonNode dealer : server.list("dealers")) {
            String dealerId = dealer.path("id").asText();
            List<JsonNode> orders = new ArrayList<>();
            for (JsonNode order : server.list("orders")) {
                if (order.path("dealer_id").asText().equals(dealerId) && order.path("user_id").asText().equals(userId)
                        && (company == 0 || order.path("company_type").asInt() == company) && date(order) != null) {
                    orders.add(order);
                }
            }
            if (orders.isEmpty()) {
                continue;
            }
            orders.sort((x, y) -> date(x).compareTo(date(y)));
            double billed = 0;
            double paid = 0;
            for (JsonNode order : orders) {
                billed += amount(order);
            }
            for (JsonNode payment : server.list("payments")) {
                if (payment.path("dealer_id").asText().equals(dealerId) && (company == 0 || payment.path("company_type").asInt() == company)) {
                    paid += amount(payment);
                }
            }
            double due = Math.max(0, billed - paid);
            total += due;
            if (company == 0) {
                lines.add(dealer.path("name").asText() + ": billed " + money(billed) + ", paid " + money(paid) + ", due " + money(due));
                continue;
            }
            double[] ages = new double[4];
            double cleared = paid;
            for (JsonNode order : orders) {
                double left = Math.max(0, amount(order) - cleared);
                cleared = Math.max(0, cleared - amount(order));
                long days = ChronoUnit.DAYS.between(date(order), LocalDate.now());
                ages[days <= 30 ? 0 : days <= 60 ? 1 : days <= 90 ? 2 : 3] += left;
            }
            lines.add(dealer.path("name").asText() + ": due " + money(due) + " (0-30 days " + money(ages[0]) + ", 31-60 "
                    + money(ages[1]) + ", 61-90 " + money(ages[2]) + ", over 90 " + money(ages[3]) + ")");
        }
        if (lines.isEmpty()) {
            lines.add("No orders.");
        }
        lines.add("Total due: " + money(total));
        return Pdf.write(company == 0 ? "Outstanding statement" : "Age-wise dues: " + COMPANIES[company], lines);
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** An entry's date: yyyy-MM-dd or dd-MM-yyyy, in "date" or "created_at". */
    private static LocalDate date(JsonNode entry) {
        for (String field : new String[]{"date", "created_at"}) {
            String text = entry.path(field).asText();
            for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
                try {
                    return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, DateTimeFormatter.ofPattern(pattern));
                } catch (RuntimeException e) {
                    // another pattern or field
                }
            }
        }
        return null;
    }

    private static double amount(JsonNode entry) {
        for (String field : new String[]{"grandtotal", "amount", "total"}) {
            if (entry.has(field)) {
                return entry.path(field).asDouble();
            }
        }
        return 0;
    }

    /** A small picture for a file name: a band of a colour drawn from the name on white. */
    static byte[] png(String name) throws java.io.IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 80);
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(10, 10, 100, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
