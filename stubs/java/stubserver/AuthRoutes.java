package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Request;

/**
 * Part of the app's server stand-in: one-time codes, sign-in and sign-up, the user's details and
 * the app settings. A user is kept as the JSON the app reads (its User model).
 */
class AuthRoutes {

    private static final String[] USER_FIELDS = {"first_name", "last_name", "email", "mobile", "country_code",
            "country_flag", "gender", "login_by", "social_unique_id", "device_token", "device_id", "device_type",
            "referral_code"};

    private final StubServer server;

    AuthRoutes(StubServer server) {
        this.server = server;
        server.route("POST", "api/user/send-otp", this::sendOtp);
        server.route("POST", "api/user/verify-otp", this::verifyOtp);
        server.route("POST", "api/user/verify-credentials", this::verifyCredentials);
        server.route("POST", "api/user/oauth/token", this::token);
        server.route("POST", "api/user/signup", this::signup);
        server.route("POST", "api/user/verify", this::verifyEmail);
        server.route("POST", "api/user/auth/google", this::social);
        server.route("POST", "api/user/auth/facebook", this::social);
        server.route("GET", "api/user/details", this::details);
        server.route("GET", "api/user/settings", this::settings);
    }

    /** Makes a 6-digit code; the SMS gateway stand-in prints it. */
    private Object sendOtp(Request request) {
        String number = request.require("country_code") + request.require("mobile");
        String code = String.format("%06d", server.random.nextInt(1_000_000));
        server.otps.put(number, code);
        System.out.println("SMS to " + number + ": your code is " + code);
        return message("A verification code was sent to " + number);
    }

    private Object verifyOtp(Request request) {
        String mobile = request.require("mobile");
        String number = request.require("country_code") + mobile;
        String otp = request.require("otp");
        if (!otp.equals(server.otps.get(number))) {
            throw new HttpError(422, "The OTP is not valid.");
        }
        server.otps.remove(number);
        server.verifiedMobiles.add(mobile);
        return message("The number is verified.");
    }

    /**
     * A number that nobody has registered yet is free, and is sent a code to prove it is the
     * user's; a taken one is an error.
     */
    private Object verifyCredentials(Request request) {
        if (server.findUser("mobile", request.require("mobile")) != null) {
            throw new HttpError(422, "The mobile has already been taken.");
        }
        return sendOtp(request);
    }

    /**
     * Password grant: username is the mobile. Without a password, the number must have been
     * verified by its code.
     */
    private Object token(Request request) {
        if (!"password".equals(request.require("grant_type"))) {
            throw new HttpError(422, "The grant type is not supported.");
        }
        request.require("client_id");
        request.require("client_secret");
        String mobile = request.require("username");
        JsonObject user = server.findUser("mobile", mobile);
        String password = request.params.get("password");
        boolean proven = password == null ? server.verifiedMobiles.contains(mobile)
                : user != null && user.has("password") && user.get("password").getAsString().equals(password);
        if (user == null || !proven) {
            throw new HttpError(401, "The user credentials were incorrect.");
        }
        return token(user, true);
    }

    private Object signup(Request request) {
        for (String field : new String[]{"first_name", "last_name", "email", "mobile", "country_code"}) {
            request.require(field);
        }
        if (server.findUser("email", request.require("email")) != null) {
            throw new HttpError(422, "The email has already been taken.");
        }
        if (server.findUser("mobile", request.require("mobile")) != null) {
            throw new HttpError(422, "The mobile has already been taken.");
        }
        if (request.params.containsKey("password")
                && !request.params.get("password").equals(request.params.get("password_confirmation"))) {
            throw new HttpError(422, "The password confirmation does not match.");
        }
        JsonObject user = server.newUser();
        for (String field : USER_FIELDS) {
            user.addProperty(field, request.param(field, ""));
        }
        if (request.params.containsKey("password")) {
            user.addProperty("password", request.params.get("password"));
        }
        user.addProperty("picture", request.files.containsKey("picture")
                ? "user/profile/" + user.get("id").getAsInt() + ".jpg" : "");
        server.users.add(user);
        return token(user, true);
    }

    /** A free email is fine; a taken one is an error. */
    private Object verifyEmail(Request request) {
        if (server.findUser("email", request.require("email")) != null) {
            throw new HttpError(422, "The email has already been taken.");
        }
        return message("The email is free.");
    }

    /**
     * Google or Facebook, after the number was verified by its code. The provider's token can't
     * be checked here. A known account, or the number's user, signs in; else the app signs up.
     */
    private Object social(Request request) {
        String loginBy = request.require("login_by");
        String socialId = request.require("social_unique_id");
        request.require("accessToken");
        request.require("country_code");
        String mobile = request.require("mobile");
        if (!server.verifiedMobiles.contains(mobile)) {
            throw new HttpError(422, "The mobile is not verified.");
        }
        JsonObject user = server.findUser("social_unique_id", socialId);
        if (user == null || !loginBy.equals(user.get("login_by").getAsString())) {
            user = server.findUser("mobile", mobile);
            if (user != null) {
                user.addProperty("login_by", loginBy);
                user.addProperty("social_unique_id", socialId);
            }
        }
        return user == null ? token(null, false) : token(user, true);
    }

    /** The user, with how many others signed up with the user's referral code. */
    private Object details(Request request) {
        JsonObject user = server.user(request).deepCopy();
        user.remove("password");
        int referred = 0;
        for (JsonObject other : server.users) {
            if (other.has("referral_code") && other.get("referral_code").getAsString().equals(user.get("referral_unique_id").getAsString())) {
                referred++;
            }
        }
        user.addProperty("referral_count", referred);
        return user;
    }

    private Object settings(Request request) {
        JsonObject settings = new JsonObject();
        settings.addProperty("currency", "$");
        settings.addProperty("measurement", "km");
        return settings;
    }

    /**
     * The Token reply. user_id names an account that still has to sign up, 0 when none does.
     */
    private JsonObject token(JsonObject user, boolean registered) {
        JsonObject token = new JsonObject();
        if (user != null) {
            token.addProperty("token_type", "Bearer");
            token.addProperty("access_token", server.newToken(user));
        }
        token.addProperty("user_id", 0);
        token.addProperty("isAlreadyRegisterd", String.valueOf(registered));
        return token;
    }

    static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }
}
