// Part of the backend stand-in (see StandInServer): the endpoints of issue 4.
package standin;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Base64;
import java.util.regex.Pattern;

final class AccountRoutes {
    /** Where the app finds the stand-in (its base_url), for the photo links it hands out. */
    private static final String BASE_URL = "http://127.0.0.1:8765/api/";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        server.authed("GET", "getProfile", request -> StandInServer.Reply.ok("Profile", profile(request.user)));

        // Form fields, or multipart text parts with the new photo in the part "profile".
        server.authed("POST", "updateProfile", request -> {
            String firstname = request.get("firstname").trim();
            String lastname = request.get("lastname").trim();
            String email = request.get("email").trim();
            String mobile = request.get("mobile_number").trim();
            if (firstname.isEmpty() || lastname.isEmpty()) {
                return StandInServer.Reply.fail("Please enter your first and last name");
            }
            if (!EMAIL.matcher(email).matches()) {
                return StandInServer.Reply.fail("Please enter a valid email");
            }
            ObjectNode other = server.find("users", "mobile_number", mobile);
            if (mobile.isEmpty() || (other != null && other != request.user)) {
                return StandInServer.Reply.fail("This mobile number cannot be used");
            }
            ObjectNode user = request.user;
            user.put("firstname", firstname);
            user.put("lastname", lastname);
            user.put("email", email);
            user.put("mobile_number", mobile);
            StandInServer.Part photo = request.files.get("profile");
            if (photo != null) {
                int version = user.path("profile_version").asInt() + 1;
                user.put("profile_version", version);
                user.put("profile_image", Base64.getEncoder().encodeToString(photo.data));
                user.put("profile_image_name", photo.filename);
                user.put("profile", BASE_URL + "profileImage/" + user.path("id").asText() + "?v=" + version);
            }
            return StandInServer.Reply.ok("Profile updated", profile(user));
        });

        // The photo a user uploaded, as the profile link names it.
        server.route("GET", "profileImage/{id}", request -> {
            ObjectNode user = server.find("users", "id", request.get("id"));
            if (user == null || !user.has("profile_image")) {
                return StandInServer.Reply.fail("No photo");
            }
            return StandInServer.Reply.file(user.path("profile_image_name").asText(),
                    Base64.getDecoder().decode(user.path("profile_image").asText()));
        });

        server.authed("POST", "changePassword", request -> {
            ObjectNode user = request.user;
            String newPassword = request.get("new_password");
            if (!user.path("password").asText().equals(request.get("old_password"))) {
                return StandInServer.Reply.fail("Old password is not correct");
            }
            if (newPassword.isEmpty()) {
                return StandInServer.Reply.fail("Please enter a new password");
            }
            if (!newPassword.equals(request.get("confirm_password"))) {
                return StandInServer.Reply.fail("New password and confirm password do not match");
            }
            user.put("password", newPassword);
            return StandInServer.Reply.ok("Password changed", null);
        });
    }

    /** The fields of the app's ProfileModel. */
    private static ObjectNode profile(ObjectNode user) {
        ObjectNode out = StandInServer.JSON.createObjectNode();
        out.put("firstname", user.path("firstname").asText());
        out.put("lastname", user.path("lastname").asText());
        out.put("mobile_number", user.path("mobile_number").asText());
        out.put("email", user.path("email").asText());
        for (String key : new String[]{"village", "taluka", "district", "pincode", "profile"}) {
            if (user.hasNonNull(key)) {
                out.put(key, user.path(key).asText());
            }
        }
        return out;
    }
}
