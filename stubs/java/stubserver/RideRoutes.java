package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Request;

/**
 * Part of the app's server stand-in: the rider's saved places, the service types and their fares,
 * coupons, and ride requests (request, check, cancel). A fare is the service's fixed part plus its
 * price per km beyond the distance it includes, over the straight-line distance. A request with a
 * schedule is kept for later, with the date and time it is booked for, and is not searched for now.
 */
class RideRoutes {

    private final StubServer server;
    private final JsonArray services = new JsonArray();
    private final JsonArray promocodes = new JsonArray();
    /** Saved places of every rider; each holds its rider's "user_id". */
    private final List<JsonObject> locations = new ArrayList<>();
    private int lastLocationId;

    RideRoutes(StubServer server) {
        this.server = server;
        services.add(service(1, "Mini", 4, 20, 8, 1));
        services.add(service(2, "Sedan", 4, 30, 12, 1));
        services.add(service(3, "SUV", 6, 50, 16, 2));
        promocodes.add(promocode(1, "FIRST50", 50, 60));
        promocodes.add(promocode(2, "SAVE10", 10, 20));
        server.route("GET", "api/user/location", this::places);
        server.route("POST", "api/user/location", this::addPlace);
        server.route("DELETE", "api/user/location/{id}", this::deletePlace);
        server.route("POST", "api/user/add-remove-favourite-location", this::favourite);
        server.route("GET", "api/user/services", this::services);
        server.route("GET", "api/user/estimated/fare", this::estimate);
        server.route("GET", "api/user/promocodes_list", this::promocodes);
        server.route("POST", "api/user/send/request", this::sendRequest);
        server.route("GET", "api/user/request/check", this::check);
        server.route("POST", "api/user/cancel/request", this::cancel);
    }

    /** Home, work, the liked places, and the drops of the rider's last rides. */
    private Object places(Request request) {
        JsonObject user = server.user(request);
        JsonObject reply = new JsonObject();
        for (String type : new String[]{"home", "work", "others"}) {
            JsonArray found = new JsonArray();
            for (JsonObject place : locations) {
                if (place.get("user_id").equals(user.get("id")) && place.get("type").getAsString().equals(type)) {
                    found.add(place);
                }
            }
            reply.add(type, found);
        }
        JsonArray recent = new JsonArray();
        List<JsonObject> rides = server.ridesOf(user);
        for (int i = rides.size() - 1; i >= 0 && recent.size() < 5; i--) {
            JsonObject drop = new JsonObject();
            drop.add("address", rides.get(i).get("d_address"));
            drop.add("latitude", rides.get(i).get("d_latitude"));
            drop.add("longitude", rides.get(i).get("d_longitude"));
            recent.add(drop);
        }
        reply.add("recent", recent);
        return reply;
    }

    private Object addPlace(Request request) {
        JsonObject place = new JsonObject();
        place.addProperty("id", ++lastLocationId);
        place.add("user_id", server.user(request).get("id"));
        place.addProperty("type", request.param("type", "others"));
        place.addProperty("address", request.require("address"));
        place.addProperty("latitude", Double.parseDouble(request.require("latitude")));
        place.addProperty("longitude", Double.parseDouble(request.require("longitude")));
        place.addProperty("is_favorite", "1");
        locations.add(place);
        return place;
    }

    private Object deletePlace(Request request) {
        locations.remove(ownPlace(request, request.path.substring(request.path.lastIndexOf('/') + 1)));
        return AuthRoutes.message("The place was deleted.");
    }

    /** Likes or unlikes a saved place; an unliked place of type "others" is dropped. */
    private Object favourite(Request request) {
        JsonObject place = ownPlace(request, request.require("id"));
        String favourite = request.require("is_favorite");
        place.addProperty("is_favorite", favourite);
        if (favourite.equals("0") && place.get("type").getAsString().equals("others")) {
            locations.remove(place);
        }
        return AuthRoutes.message(favourite.equals("1") ? "Added to favourites." : "Removed from favourites.");
    }

    private JsonObject ownPlace(Request request, String id) {
        JsonObject user = server.user(request);
        for (JsonObject place : locations) {
            if (place.get("id").getAsString().equals(id) && place.get("user_id").equals(user.get("id"))) {
                return place;
            }
        }
        throw new HttpError(404, "No such place.");
    }

    /** Every service, each with its fare for the trip asked about. */
    private Object services(Request request) {
        JsonObject user = server.user(request);
        JsonArray reply = new JsonArray();
        for (int i = 0; i < services.size(); i++) {
            JsonObject service = services.get(i).getAsJsonObject().deepCopy();
            service.add("estimated_fare", fare(request, services.get(i).getAsJsonObject(), user));
            reply.add(service);
        }
        return reply;
    }

    private Object estimate(Request request) {
        return fare(request, service(request.require("service_type")), server.user(request));
    }

    private JsonObject fare(Request request, JsonObject service, JsonObject user) {
        double km = MapRoutes.distance(
                new double[]{number(request, "s_latitude"), number(request, "s_longitude")},
                new double[]{number(request, "d_latitude"), number(request, "d_longitude")}) / 1000;
        double charged = Math.max(0, km - service.get("distance").getAsDouble());
        JsonObject fare = new JsonObject();
        fare.addProperty("estimated_fare", round(service.get("fixed").getAsDouble() + charged * service.get("price").getAsDouble()));
        fare.addProperty("distance", round(km));
        fare.addProperty("time", Math.round(km / 30 * 60) + " mins");
        fare.addProperty("surge", 0);
        fare.addProperty("surge_value", "1.0X");
        fare.add("wallet_balance", user.get("wallet_balance"));
        fare.add("service", service);
        return fare;
    }

    private Object promocodes(Request request) {
        server.user(request);
        JsonObject reply = new JsonObject();
        reply.add("promo_list", promocodes);
        return reply;
    }

    /**
     * A new ride, searching for a driver. Refused for a blocked rider, while another ride is on,
     * and for a wallet ride that the balance does not cover.
     */
    private Object sendRequest(Request request) {
        JsonObject user = server.user(request);
        if (user.get("is_blocked").getAsString().equals("1")) {
            throw new HttpError(422, "Your account is blocked: " + user.get("block_reason").getAsString());
        }
        if (server.currentRide(user) != null) {
            throw new HttpError(422, "You already have a ride on.");
        }
        String serviceId = request.require("service_type");
        JsonObject service = serviceId.equals("0") ? services.get(0).getAsJsonObject() : service(serviceId);
        JsonObject estimate = fare(request, service, user);
        double fare = estimate.get("estimated_fare").getAsDouble();
        double discount = 0;
        if (request.params.containsKey("promocode_id")) {
            JsonObject promo = promocode(request.require("promocode_id"));
            discount = Math.min(fare * promo.get("percentage").getAsDouble() / 100,
                    promo.get("max_amount").getAsDouble());
        }
        String paymentMode = request.require("payment_mode");
        if (paymentMode.equals("WALLET") && user.get("wallet_balance").getAsDouble() < fare - discount) {
            throw new HttpError(422, "Your wallet balance is too low for this ride.");
        }
        JsonObject ride = new JsonObject();
        int id = server.rides.size() + 1;
        ride.addProperty("id", id);
        ride.addProperty("booking_id", String.format(Locale.US, "TRP%06d", id));
        ride.add("user_id", user.get("id"));
        ride.addProperty("status", request.params.containsKey("schedule_date") ? "SCHEDULED" : "SEARCHING");
        JsonObject rider = new JsonObject();
        rider.add("first_name", user.get("first_name"));
        rider.add("last_name", user.get("last_name"));
        ride.add("user", rider);
        for (String field : new String[]{"s_address", "d_address", "s_latitude", "s_longitude", "d_latitude",
                "d_longitude", "payment_mode", "use_wallet", "schedule_date", "schedule_time", "female_driver_requested",
                "promo_code"}) {
            if (request.params.containsKey(field)) {
                ride.addProperty(field, request.params.get(field));
            }
        }
        ride.add("service_type", service);
        ride.addProperty("static_map", "");
        for (String field : new String[]{"started_at", "finished_at", "canceled_at"}) {
            ride.addProperty(field + "_timestamp", 0);
        }
        StubServer.stamp(ride, "created_at");
        if (request.params.containsKey("schedule_date")) {
            long scheduledAt = scheduledAt(request);
            ride.addProperty("schedule_at", StubServer.dateTime(new Date(scheduledAt)));
            ride.addProperty("timestamp", request.params.containsKey("schedule_timestamp")
                    ? Long.parseLong(request.params.get("schedule_timestamp")) : scheduledAt);
        }
        ride.add("distance", estimate.get("distance"));
        ride.add("travel_time", estimate.get("time"));
        ride.addProperty("fare", fare);
        ride.addProperty("discount", round(discount));
        ride.addProperty("estimated_fare", round(fare - discount));
        server.rides.add(ride);
        JsonObject reply = new JsonObject();
        reply.addProperty("request_id", id);
        reply.addProperty("booking_id", ride.get("booking_id").getAsString());
        reply.addProperty("message", "New request created");
        return reply;
    }

    /** The rider's ride that is still on, and whether the rider is blocked. */
    private Object check(Request request) {
        JsonObject user = server.user(request);
        JsonObject reply = new JsonObject();
        JsonArray data = new JsonArray();
        JsonObject ride = server.currentRide(user);
        if (ride != null) {
            data.add(ride);
        }
        reply.add("data", data);
        reply.add("is_blocked", user.get("is_blocked"));
        reply.add("block_reason", user.get("block_reason"));
        reply.addProperty("sos", StubServer.SOS_NUMBER);
        return reply;
    }

    /** A ride that is searched for, booked for later, or not yet picked up can be cancelled. */
    private Object cancel(Request request) {
        JsonObject ride = server.ownRide(request, request.require("request_id"));
        if (!Arrays.asList("SEARCHING", "SCHEDULED", "STARTED", "ARRIVED").contains(ride.get("status").getAsString())) {
            throw new HttpError(422, "This ride can no longer be cancelled.");
        }
        server.setRideStatus(ride.get("id").getAsInt(), "CANCELLED");
        ride.addProperty("cancel_reason", request.param("cancel_reason", ""));
        return AuthRoutes.message("The request was cancelled.");
    }

    private JsonObject service(String id) {
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return services.get(i).getAsJsonObject();
            }
        }
        throw new HttpError(422, "No such service type.");
    }

    private JsonObject promocode(String id) {
        for (int i = 0; i < promocodes.size(); i++) {
            if (promocodes.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return promocodes.get(i).getAsJsonObject();
            }
        }
        throw new HttpError(422, "No such promo code.");
    }

    /** The schedule's date ("dd-MM-yyyy") and time ("hh:mm a"), in milliseconds. */
    private static long scheduledAt(Request request) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)
                    .parse(request.require("schedule_date") + " " + request.require("schedule_time")).getTime();
        } catch (ParseException e) {
            throw new HttpError(422, "The schedule must be a date and a time.");
        }
    }

    private static double number(Request request, String name) {
        try {
            return Double.parseDouble(request.require(name));
        } catch (NumberFormatException e) {
            throw new HttpError(422, "The " + name + " must be a number.");
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JsonObject service(int id, String name, int capacity, double fixed, double price, double distance) {
        JsonObject service = new JsonObject();
        service.addProperty("id", id);
        service.addProperty("name", name);
        service.addProperty("image", "");
        service.addProperty("marker", "");
        service.addProperty("capacity", capacity);
        service.addProperty("status", 1);
        service.addProperty("fixed", fixed);
        service.addProperty("price", price);
        service.addProperty("distance", distance);
        service.addProperty("calculator", "DISTANCE");
        return service;
    }

    private static JsonObject promocode(int id, String code, double percentage, double maxAmount) {
        JsonObject promo = new JsonObject();
        promo.addProperty("id", id);
        promo.addProperty("promo_code", code);
        promo.addProperty("percentage", percentage);
        promo.addProperty("max_amount", maxAmount);
        return promo;
    }
}
