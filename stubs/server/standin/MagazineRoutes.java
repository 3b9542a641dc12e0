// Part of the backend stand-in (see StandInServer): the magazine, its subscriptions, the old issues
// and their orders, and the farmers they can be ordered for.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

final class MagazineRoutes {
    static final int PAGE_SIZE = 10;

    private MagazineRoutes() {
    }

    static void register(StandInServer server) {
        server.authed("GET", "getSubscribedMagazine", r -> {
            ObjectNode magazine = ((ObjectNode) server.list("magazines").get(0)).deepCopy();
            ObjectNode subscription = server.find("subscriptions", "user_id", r.user.path("id").asText());
            magazine.put("is_subscribed", subscription == null ? 0 : 1);
            if (subscription != null) {
                magazine.put("start_date", subscription.path("start_date").asText());
                magazine.put("end_date", subscription.path("end_date").asText());
                magazine.put("subscription_plan", subscription.path("subscription_plan").asText());
            }
            return StandInServer.Reply.ok("Magazine", magazine);
        });
        server.authed("POST", "subscribeMagazine", r -> {
            ObjectNode subscription = order(server, r, "subscriptions");
            int years = r.getInt("subscription_plan", 1);
            LocalDate start = LocalDate.now();
            subscription.put("magazine_id", r.getInt("magazine_id", 0));
            subscription.put("subscription_plan", String.valueOf(years));
            subscription.put("start_date", start.toString());
            subscription.put("end_date", start.plusYears(years).toString());
            return StandInServer.Reply.ok("Thank you, the magazine is subscribed.", null);
        });
        server.authed("GET", "getMagazines", r ->
                StandInServer.Reply.ok("Old magazines", StandInServer.page(server.list("old_magazines"), r.getInt("page", 1), PAGE_SIZE)));
        server.authed("POST", "subscribeOldMagazine", r -> {
            String ids = r.get("magazine_ids").replaceAll(",+$", "");
            if (ids.isEmpty()) {
                return StandInServer.Reply.fail("Please select at least one magazine.");
            }
            ObjectNode order = order(server, r, "old_magazine_orders");
            order.put("magazine_ids", ids);
            return StandInServer.Reply.ok("Thank you, your order of old magazines is placed.", null);
        });
        server.authed("GET", "getFarmers", r -> {
            String search = r.get("search").toLowerCase();
            ArrayNode found = StandInServer.JSON.createArrayNode();
            for (JsonNode farmer : server.list("farmers")) {
                String name = farmer.path("firstname").asText() + " " + farmer.path("lastname").asText();
                if (name.toLowerCase().contains(search)) {
                    found.add(farmer);
                }
            }
            return StandInServer.Reply.ok("Farmers", StandInServer.page(found, r.getInt("page", 1), PAGE_SIZE));
        });
    }

    /** A new order of the signed-in user with the form's contact details, stored under key. */
    private static ObjectNode order(StandInServer server, StandInServer.Request r, String key) {
        ObjectNode order = server.list(key).addObject();
        order.put("id", server.nextId(key));
        order.put("user_id", r.user.path("id").asText());
        for (String field : new String[]{"name", "email", "mobile_number", "address", "pincode", "delivery_type", "farmer_id"}) {
            order.put(field, r.get(field));
        }
        return order;
    }
}
