// Part of the backend stand-in (see StandInServer): the endpoints of issue 2 -- launch checks,
// sign-in by one-time code, registration, password reset, the user's tasks and account deletion.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.Map;

final class AuthRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthRoutes() {
    }

    static void register(StandInServer server) {
        // The app sends a fixed token here; the device it signed in from tells whose session it is.
        server.route("POST", "checkToken", request -> {
            ObjectNode user = server.find("users", "device_id", request.get("device_id"));
            if (user == null || request.get("device_id").isEmpty()) {
                return StandInServer.Reply.ok("No session on this device", null).with("pending_list", 0);
            }
            if (!hasSession(server, user)) {
                return StandInServer.Reply.expired();
            }
            return StandInServer.Reply.ok("Session is valid", null)
                    .with("pending_list", user.path("pending_list").asInt())
                    .with("isManager", user.path("is_manger").asInt())
                    .with("is_checkout_5k", user.path("is_checkout_5k").asInt())
                    .with("username", user.path("firstname").asText() + " " + user.path("lastname").asText());
        });

        server.route("GET", "getApiVersion", request -> StandInServer.Reply.ok("Current version", null)
                .with("version", server.list("versions").path(0).path("version").asText()));

        server.route("POST", "sendLoginOTP", request -> {
            String mobile = request.get("mobile_number");
            if (server.find("users", "mobile_number", mobile) == null) {
                return StandInServer.Reply.fail("This mobile number is not registered");
            }
            sendCode(server, mobile);
            return StandInServer.Reply.ok("A one-time code has been sent to your mobile", null);
        });

        server.route("POST", "otpLogin", request -> {
            String mobile = request.get("mobile_number");
            ObjectNode user = server.find("users", "mobile_number", mobile);
            if (user == null || !takeCode(server, mobile, request.get("verification_code"))) {
                return StandInServer.Reply.fail("The code is not correct");
            }
            user.put("device_id", request.get("device_id"));
            StandInServer.Reply reply = StandInServer.Reply.ok("Signed in", null);
            session(server, user).forEach(reply::with);
            return reply;
        });

        server.route("POST", "register", request -> {
            for (String field : new String[]{"firstname", "lastname", "mobile_number", "pincode"}) {
                if (request.get(field).trim().isEmpty()) {
                    return StandInServer.Reply.fail("Please enter your " + field.replace('_', ' '));
                }
            }
            if (server.find("users", "mobile_number", request.get("mobile_number")) != null) {
                return StandInServer.Reply.fail("This mobile number is already registered");
            }
            int id = server.nextId("users");
            ObjectNode user = server.list("users").addObject();
            user.put("id", id);
            for (String field : new String[]{"firstname", "lastname", "mobile_number", "password", "pincode"}) {
                user.put(field, request.get(field));
            }
            user.put("email", "");
            user.put("is_manger", 0);
            user.put("pending_list", 0);
            user.put("is_checkout_5k", 0);
            return StandInServer.Reply.ok("Registered", session(server, user));
        });

        server.route("POST", "forgotPassword", request -> {
            String mobile = request.get("mobile_number");
            if (server.find("users", "mobile_number", mobile) == null) {
                return StandInServer.Reply.fail("This mobile number is not registered");
            }
            sendCode(server, mobile);
            return StandInServer.Reply.ok("A verification code has been sent to your mobile", null);
        });

        server.route("POST", "resetPassword", request -> {
            String mobile = request.get("mobile_number");
            ObjectNode user = server.find("users", "mobile_number", mobile);
            if (request.get("password").isEmpty() || !request.get("password").equals(request.get("repassword"))) {
                return StandInServer.Reply.fail("The passwords do not match");
            }
            if (user == null || !takeCode(server, mobile, request.get("verification_code"))) {
                return StandInServer.Reply.fail("The code is not correct");
            }
            user.put("password", request.get("password"));
            return StandInServer.Reply.ok("Your password has been changed", null);
        });

        // status "" lists all of the user's tasks; any other value those whose read_status it is.
        server.authed("GET", "getTasks", request -> {
            String status = request.get("status");
            ArrayNode tasks = StandInServer.JSON.createArrayNode();
            for (JsonNode task : server.list("tasks")) {
                if (task.path("user_id").asInt() == request.user.path("id").asInt()
                        && (status.isEmpty() || task.path("read_status").asText().equals(status))) {
                    tasks.add(task);
                }
            }
            return StandInServer.Reply.ok("Tasks", tasks).with("pages", 1).with("current_page", 1);
        });

        server.authed("POST", "replyTask", request -> {
            ObjectNode task = server.find("tasks", "id", request.get("id"));
            if (task == null || task.path("user_id").asInt() != request.user.path("id").asInt()) {
                return StandInServer.Reply.fail("No such task");
            }
            task.put("reply", request.get("reply"));
            task.put("read_status", 1);
            request.user.put("pending_list", hasUnanswered(server, request.user) ? 1 : 0);
            return StandInServer.Reply.ok("Your reply has been sent", null);
        });

        server.authed("GET", "deleteAccount", request -> {
            ArrayNode users = server.list("users");
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i) == request.user) {
                    users.remove(i);
                    break;
                }
            }
            server.sessions.values().removeIf(user -> user == request.user);
            return StandInServer.Reply.ok("Your account has been deleted", null);
        });
    }

    /** Makes a code for the number and delivers it as an SMS gateway would: on the console. */
    private static void sendCode(StandInServer server, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        server.sentCodes.put(mobile, code);
        System.out.println("[stand-in SMS] to " + mobile + ": your code is " + code);
    }

    /** True when code is the one sent to mobile; a code is good once. */
    private static boolean takeCode(StandInServer server, String mobile, String code) {
        return !code.isEmpty() && server.sentCodes.remove(mobile, code);
    }

    private static boolean hasSession(StandInServer server, ObjectNode user) {
        return server.sessions.values().stream().anyMatch(u -> u == user);
    }

    private static boolean hasUnanswered(StandInServer server, ObjectNode user) {
        for (JsonNode task : server.list("tasks")) {
            if (task.path("user_id").asInt() == user.path("id").asInt() && task.path("read_status").asInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /** A new session for the user, with what the sign-in replies tell the app about them. */
    private static Map<String, Object> session(StandInServer server, ObjectNode user) {
        return Map.of("token", server.newSession(user),
                "is_manger", user.path("is_manger").asInt(),
                "pending_list", user.path("pending_list").asInt(),
                "is_checkout_5k", user.path("is_checkout_5k").asInt(),
                "firstname", user.path("firstname").asText(),
                "lastname", user.path("lastname").asText());
    }
}
