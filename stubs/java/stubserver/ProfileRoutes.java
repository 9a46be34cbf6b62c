package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Request;

/**
 * Part of the app's server stand-in: editing the profile (a new number only once its code was
 * entered), the password, logging out, and the notifications the admin sent.
 */
class ProfileRoutes {

    private static final String[] PROFILE_FIELDS = {"first_name", "last_name", "gender", "email", "country_code", "country_flag"};

    private final StubServer server;

    ProfileRoutes(StubServer server) {
        this.server = server;
        server.route("POST", "api/user/update/profile", this::update);
        server.route("POST", "api/user/change/password", this::changePassword);
        server.route("POST", "api/user/logout", this::logout);
        server.route("GET", "api/user/notifications/user", this::notifications);
    }

    private Object update(Request request) {
        JsonObject user = server.user(request);
        String mobile = request.param("mobile", user.get("mobile").getAsString());
        if (!mobile.equals(user.get("mobile").getAsString())) {
            JsonObject owner = server.findUser("mobile", mobile);
            if (owner != null) {
                throw new HttpError(422, "The mobile has already been taken.");
            }
            if (!server.verifiedMobiles.contains(mobile)) {
                throw new HttpError(422, "The new mobile is not verified.");
            }
            user.addProperty("mobile", mobile);
        }
        for (String field : PROFILE_FIELDS) {
            if (request.params.containsKey(field)) {
                user.addProperty(field, request.params.get(field));
            }
        }
        if (request.files.containsKey("picture")) {
            user.addProperty("picture", "user/profile/" + user.get("id").getAsInt() + ".jpg");
        }
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        return reply;
    }

    private Object changePassword(Request request) {
        JsonObject user = server.user(request);
        if (!user.has("password") || !user.get("password").getAsString().equals(request.require("old_password"))) {
            throw new HttpError(422, "The old password is not correct.");
        }
        String password = request.require("password");
        if (password.length() < 6) {
            throw new HttpError(422, "The password must be at least 6 characters.");
        }
        if (!password.equals(request.require("password_confirmation"))) {
            throw new HttpError(422, "The password confirmation does not match.");
        }
        user.addProperty("password", password);
        return AuthRoutes.message("The password is changed.");
    }

    /** Ends the session of the request's token. */
    private Object logout(Request request) {
        server.user(request);
        server.tokens.remove(request.header("Authorization").substring(7));
        return AuthRoutes.message("Logged out.");
    }

    private Object notifications(Request request) {
        server.user(request);
        return server.notifications;
    }
}
