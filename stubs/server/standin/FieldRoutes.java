// Part of the backend stand-in (see StandInServer): the endpoints of issue 7 -- routes, dealer and
// farmer visits, districts, adding a dealer, requests and the dealers' contacts.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class FieldRoutes {
    /** How far from the given position a dealer still counts as near, in kilometres. */
    static final double NEAR_KM = 20;
    static final int VISITS_PAGE = 10;

    private FieldRoutes() {
    }

    static void register(StandInServer server) {
        // The signed-in user's routes.
        server.authed("GET", "getRoutes", request -> {
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (JsonNode route : server.list("routes")) {
                if (route.path("user_id").asInt() == userId(request)) {
                    out.add(route);
                }
            }
            return Reply.ok("Routes", out);
        });

        // Only the token is sent: the first of the user's routes not yet started is started.
        server.authed("POST", "startRoute", request -> {
            for (JsonNode node : server.list("routes")) {
                ObjectNode route = (ObjectNode) node;
                if (route.path("user_id").asInt() == userId(request) && route.path("is_start").asInt() == 0) {
                    route.put("is_start", 1);
                    route.put("start_time", now());
                    return Reply.ok("Route started", route);
                }
            }
            return Reply.fail("You have no route to start");
        });

        server.authed("POST", "stopRoute", request -> {
            ObjectNode route = server.find("routes", "id", request.get("route_id"));
            if (route == null || route.path("user_id").asInt() != userId(request)) {
                return Reply.fail("No such route");
            }
            if (route.path("is_start").asInt() == 0) {
                return Reply.fail("This route is not started");
            }
            route.put("is_start", 0);
            route.put("stop_time", now());
            return Reply.ok("Route stopped", route);
        });

        // The dealers near the position, nearest first; is_visit tells whether this user visited
        // the dealer today.
        server.authed("POST", "getDealersByRoute", request -> {
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(request.get("lat"));
                lng = Double.parseDouble(request.get("lng"));
            } catch (NumberFormatException e) {
                return Reply.fail("Your position is not known");
            }
            List<ObjectNode> near = new ArrayList<>();
            for (JsonNode node : server.list("dealers")) {
                if (node.has("latitude") && node.has("longitude")
                        && km(lat, lng, node.path("latitude").asDouble(), node.path("longitude").asDouble()) <= NEAR_KM) {
                    ObjectNode dealer = ((ObjectNode) node).deepCopy();
                    dealer.put("is_visit", visitedToday(server, request, dealer.path("id").asText()) ? 1 : 0);
                    near.add(dealer);
                }
            }
            if (near.isEmpty()) {
                return Reply.fail("No dealers found near you");
            }
            near.sort(Comparator.comparingDouble(d -> km(lat, lng, d.path("latitude").asDouble(), d.path("longitude").asDouble())));
            return Reply.ok("Dealers", near);
        });

        server.authed("POST", "addDealerVisit", request -> {
            if (server.find("dealers", "id", request.get("dealer_id")) == null) {
                return Reply.fail("No such dealer");
            }
            ArrayNode products = StandInServer.JSON.createArrayNode();
            for (String id : request.get("discuss_products").split(",")) {
                if (!id.trim().isEmpty()) {
                    products.add(Integer.parseInt(id.trim()));
                }
            }
            ObjectNode visit = StandInServer.JSON.createObjectNode();
            visit.put("id", server.nextId("dealer_visits"));
            visit.put("user_id", userId(request));
            visit.put("dealer_id", Integer.parseInt(request.get("dealer_id")));
            visit.put("is_order", request.getInt("is_order", 0));
            visit.put("is_payment", request.getInt("is_payment", 0));
            visit.set("discuss_products", products);
            visit.put("remark", request.get("remark"));
            visit.put("latitude", request.get("latitude"));
            visit.put("longitude", request.get("longitude"));
            visit.put("created_at", now());
            server.list("dealer_visits").add(visit);
            return Reply.ok("Visit saved", visit);
        });

        // The user's farmer visits, newest first, a page at a time.
        server.authed("GET", "getVisits", request -> {
            ArrayNode mine = StandInServer.JSON.createArrayNode();
            ArrayNode visits = server.list("visits");
            for (int i = visits.size() - 1; i >= 0; i--) {
                if (visits.get(i).path("user_id").asInt() == userId(request)) {
                    mine.add(visits.get(i));
                }
            }
            return Reply.ok("Visits", StandInServer.page(mine, request.getInt("page", 1), VISITS_PAGE));
        });

        // A farmer visit; a farmer not met before (by mobile) joins the farmers.
        server.authed("POST", "addVisit", request -> {
            String name = request.get("farmer_name").trim();
            String mobile = request.get("mobile_number").trim();
            if (name.isEmpty()) {
                return Reply.fail("Please enter the farmer's name");
            }
            if (!mobile.matches("[0-9]{10}")) {
                return Reply.fail("Please enter a valid mobile number");
            }
            if (request.get("crop_name").trim().isEmpty()) {
                return Reply.fail("Please enter the crop");
            }
            ObjectNode visit = StandInServer.JSON.createObjectNode();
            visit.put("id", server.nextId("visits"));
            visit.put("user_id", userId(request));
            for (String field : new String[]{"farmer_name", "mobile_number", "crop_name", "follow_date",
                    "address", "village", "city", "state", "country", "pincode"}) {
                visit.put(field, request.get(field).trim());
            }
            visit.put("item_demo", request.getInt("item_demo", 0));
            visit.put("created_at", now());
            server.list("visits").add(visit);
            if (server.find("farmers", "mobile_number", mobile) == null) {
                int space = name.indexOf(' ');
                ObjectNode farmer = StandInServer.JSON.createObjectNode();
                farmer.put("id", server.nextId("farmers"));
                farmer.put("firstname", space < 0 ? name : name.substring(0, space));
                farmer.put("lastname", space < 0 ? "" : name.substring(space + 1).trim());
                farmer.put("mobile_number", mobile);
                farmer.put("village", request.get("village"));
                server.list("farmers").add(farmer);
            }
            return Reply.ok("Visit added", visit);
        });

        server.authed("GET", "getDistricts", request -> Reply.ok("Districts", server.list("districts")));

        // A new dealer (party) with its documents; the cheques and the licence are required.
        server.authed("POST", "AddDealer", request -> {
            String[][] required = {{"party_name", "Please enter the party name"}, {"owner_name", "Please enter the owner name"},
                    {"address", "Please enter the address"}, {"city", "Please enter the city"},
                    {"mobile_number", "Please enter the mobile number"}};
            for (String[] field : required) {
                if (request.get(field[0]).trim().isEmpty()) {
                    return Reply.fail(field[1]);
                }
            }
            if (server.find("districts", "id", request.get("district_id")) == null) {
                return Reply.fail("Please choose a district");
            }
            for (String file : new String[]{"security_cheque_1", "security_cheque_2", "fertiliser_license"}) {
                if (!request.files.containsKey(file) || request.files.get(file).data.length == 0) {
                    return Reply.fail("Please add the " + file.replace('_', ' '));
                }
            }
            ObjectNode dealer = StandInServer.JSON.createObjectNode();
            dealer.put("id", server.nextId("dealers"));
            dealer.put("name", request.get("party_name").trim());
            for (String field : new String[]{"owner_name", "city", "address", "mobile_number", "email",
                    "transport", "gst_code", "owner_type", "pincode"}) {
                dealer.put(field, request.get(field).trim());
            }
            dealer.put("district_id", Integer.parseInt(request.get("district_id")));
            dealer.put("is_visit", 0);
            ObjectNode due = dealer.putObject("due_amount");
            due.put("krushi_due", "0");
            due.put("gvin_due", "0");
            dealer.put("added_by", userId(request));
            ObjectNode documents = dealer.putObject("documents");
            request.files.forEach((part, file) -> documents.put(part, file.filename + " (" + file.data.length + " bytes)"));
            server.list("dealers").add(dealer);
            return Reply.ok("Dealer added", null);
        });

        server.authed("POST", "sendRequirement", request -> {
            if (server.find("dealers", "id", request.get("dealer_id")) == null) {
                return Reply.fail("No such dealer");
            }
            String document = request.get("request_document").trim();
            String meeting = request.get("request_meeting").trim();
            String suggestion = request.get("request_suggestion").trim();
            if (document.isEmpty() && meeting.isEmpty() && suggestion.isEmpty()) {
                return Reply.fail("Please enter any request");
            }
            ObjectNode sent = StandInServer.JSON.createObjectNode();
            sent.put("id", server.nextId("requests"));
            sent.put("user_id", userId(request));
            sent.put("dealer_id", Integer.parseInt(request.get("dealer_id")));
            sent.put("request_document", document);
            sent.put("request_meeting", meeting);
            sent.put("request_suggestion", suggestion);
            sent.put("created_at", now());
            server.list("requests").add(sent);
            return Reply.ok("Your request has been sent", sent);
        });

        // The dealers' contacts.
        server.authed("GET", "getDealerLists", request -> {
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (JsonNode dealer : server.list("dealers")) {
                ObjectNode contact = out.addObject();
                contact.put("id", dealer.path("id").asInt());
                contact.put("name", dealer.path("name").asText());
                contact.put("owner_name", dealer.path("owner_name").asText());
                contact.put("mobile_number", dealer.path("mobile_number").asText());
                contact.put("city", dealer.path("city").asText());
            }
            return Reply.ok("Contacts", out);
        });
    }

    private static int userId(Request request) {
        return request.user.path("id").asInt();
    }

    private static boolean visitedToday(StandInServer server, Request request, String dealerId) {
        String today = now().substring(0, 10);
        for (JsonNode visit : server.list("dealer_visits")) {
            if (visit.path("user_id").asInt() == userId(request) && visit.path("dealer_id").asText().equals(dealerId)
                    && visit.path("created_at").asText().startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Great-circle distance in kilometres. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
