/*
 * Handlers on the shared StubServer for a ride after a driver takes it. They find the rider by
 * bearer token and the ride by request_id among that rider's rides, then change the ride's JSON in
 * place. payment moves a DROPPED ride to COMPLETED and, in WALLET mode, debits the wallet through
 * ledger. rate marks the ride rated, so currentRide no longer returns it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Request;

/**
 * Part of the app's server stand-in: a ride that a driver has taken, from the driver's way to
 * the rating. The driver's app can't be had here: the operator calls of StubServer (acceptRide,
 * setRideStatus) stand for it.
 */
class TripRoutes {

    private static final String[] REASONS = {"Driver is taking too long", "Changed my plans", "Booked by mistake"};

    private final StubServer server;

    TripRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "api/user/reasons", this::reasons);
        server.route("POST", "api/user/voice", this::voice);
        server.route("POST", "api/share-data", this::shareData);
        server.route("POST", "api/user/covid-checklist", this::covidChecklist);
        server.route("POST", "api/user/update/request", this::updateRequest);
        server.route("POST", "api/user/payment", this::payment);
        server.route("POST", "api/user/rate/provider", this::rate);
    }

    private Object reasons(Request request) {
        server.user(request);
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < REASONS.length; i++) {
            JsonObject reason = new JsonObject();
            reason.addProperty("id", i + 1);
            reason.addProperty("reason", REASONS[i]);
            reason.addProperty("type", "USER");
            reason.addProperty("status", 1);
            reasons.add(reason);
        }
        return reasons;
    }

    /** A masked call between the rider and the driver of the current ride. */
    private Object voice(Request request) {
        JsonObject ride = currentRide(request);
        if (ride.get("provider") == null) {
            throw new HttpError(422, "No driver to call yet.");
        }
        ride.addProperty("calls", ride.has("calls") ? ride.get("calls").getAsInt() + 1 : 1);
        return "";
    }

    /** A link others can follow the ride at. */
    private Object shareData(Request request) {
        String bookingId = request.require("booking_id");
        for (JsonObject ride : server.rides) {
            if (ride.get("booking_id").getAsString().equals(bookingId)) {
                JsonObject reply = new JsonObject();
                reply.addProperty("url", "/track/" + bookingId);
                return reply;
            }
        }
        throw new HttpError(404, "No such ride.");
    }

    private Object covidChecklist(Request request) {
        JsonObject ride = ownRide(request);
        JsonObject answers = new JsonObject();
        for (String field : new String[]{"driver_temperature", "is_mask", "is_senitized"}) {
            answers.addProperty(field, request.param(field, ""));
        }
        ride.add("covid_checklist", answers);
        return AuthRoutes.message("Thank you for the checklist.");
    }

    private Object updateRequest(Request request) {
        JsonObject ride = ownRide(request);
        ride.addProperty("payment_mode", request.require("payment_mode"));
        return AuthRoutes.message("The payment mode was changed.");
    }

    /** Pays a dropped ride with its tip; a wallet ride takes the money from the wallet. */
    private Object payment(Request request) {
        JsonObject user = server.user(request);
        JsonObject ride = ownRide(request);
        if (!ride.get("status").getAsString().equals("DROPPED")) {
            throw new HttpError(422, "The ride is not over yet.");
        }
        String mode = request.param("payment_mode", ride.get("payment_mode").getAsString());
        double tips = Double.parseDouble(request.param("tips", "0"));
        JsonObject payment = ride.getAsJsonObject("payment");
        double due = payment.get("payable").getAsDouble() + tips;
        if (mode.equals("WALLET")) {
            double balance = user.get("wallet_balance").getAsDouble();
            if (balance < due) {
                throw new HttpError(422, "Your wallet balance is too low for this ride.");
            }
            server.ledger(user, "D", due);
        }
        payment.addProperty("tips", tips);
        payment.addProperty("payable", due);
        ride.addProperty("payment_mode", mode);
        ride.addProperty("paid", 1);
        ride.addProperty("status", "COMPLETED");
        return AuthRoutes.message("Payment done.");
    }

    private Object rate(Request request) {
        JsonObject ride = ownRide(request);
        int rating = Integer.parseInt(request.require("rating"));
        if (rating < 0 || rating > 5) {
            throw new HttpError(422, "The rating must be between 0 and 5.");
        }
        ride.addProperty("rating", rating);
        ride.addProperty("comment", request.param("comment", ""));
        ride.addProperty("user_rated", 1);
        return AuthRoutes.message("Thank you for rating.");
    }

    private JsonObject currentRide(Request request) {
        JsonObject ride = server.currentRide(server.user(request));
        if (ride == null) {
            throw new HttpError(422, "No ride is on.");
        }
        return ride;
    }

    private JsonObject ownRide(Request request) {
        return server.ownRide(request, request.require("request_id"));
    }
}
