package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Request;

/**
 * Part of the app's server stand-in: the rider's trips from the server's own rides (active, past,
 * upcoming, cancelled; newest first, page by page), their details, completing a ride, disputes
 * and lost items.
 */
class HistoryRoutes {

    private static final String[] DISPUTES = {"Driver took a longer route", "I was charged too much", "Driver was rude"};

    private final StubServer server;

    HistoryRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "api/user/activetrips", this::active);
        server.route("POST", "api/user/trips", this::trips);
        server.route("POST", "api/user/upcoming/trips", this::upcoming);
        server.route("GET", "api/user/trip/details", this::details);
        server.route("GET", "api/user/upcoming/trip/details", this::details);
        server.route("POST", "api/user/trip/{request_id}", this::complete);
        server.route("POST", "api/user/dispute-list", this::disputeList);
        server.route("POST", "api/user/dispute", this::dispute);
        server.route("POST", "api/user/drop-item", this::dropItem);
    }

    private Object active(Request request) {
        JsonArray trips = new JsonArray();
        JsonObject ride = server.currentRide(server.user(request));
        if (ride != null) {
            trips.add(ride);
        }
        return trips;
    }

    /** type 1: the completed trips; type 2: the cancelled ones. */
    private Object trips(Request request) {
        String status = request.require("type").equals("2") ? "CANCELLED" : "COMPLETED";
        return page(request, ride -> ride.get("status").getAsString().equals(status));
    }

    private Object upcoming(Request request) {
        return page(request, ride -> ride.get("status").getAsString().equals("SCHEDULED"));
    }

    private JsonObject page(Request request, Predicate<JsonObject> wanted) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ride : server.ridesOf(server.user(request))) {
            if (wanted.test(ride)) {
                found.add(ride);
            }
        }
        Collections.reverse(found);
        int limit = Integer.parseInt(request.param("limit", "10"));
        int from = (Integer.parseInt(request.param("page", "1")) - 1) * limit;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            data.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("total_number_of_records", found.size());
        return reply;
    }

    private Object details(Request request) {
        JsonArray trip = new JsonArray();
        trip.add(ownRide(request));
        return trip;
    }

    /** The rider ends a ride the driver did not: it is dropped, with its invoice. */
    private Object complete(Request request) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        JsonObject ride = server.ownRide(request, id);
        if (!ride.get("status").getAsString().equals("PICKEDUP")) {
            throw new HttpError(422, "Only a ride on its way can be completed.");
        }
        server.setRideStatus(ride.get("id").getAsInt(), request.param("status", "DROPPED"));
        return AuthRoutes.message("The ride is completed.");
    }

    private Object disputeList(Request request) {
        server.user(request);
        JsonArray list = new JsonArray();
        for (int i = 0; i < DISPUTES.length; i++) {
            JsonObject dispute = new JsonObject();
            dispute.addProperty("id", i + 1);
            dispute.addProperty("dispute_name", DISPUTES[i]);
            dispute.addProperty("dispute_type", request.param("dispute_type", "user"));
            list.add(dispute);
        }
        return list;
    }

    private Object dispute(Request request) {
        JsonObject ride = ownRide(request);
        if (ride.has("dispute")) {
            throw new HttpError(422, "A dispute is already raised for this ride.");
        }
        JsonObject dispute = new JsonObject();
        dispute.addProperty("dispute_name", request.require("dispute_name"));
        dispute.addProperty("comments", request.param("comments", ""));
        dispute.addProperty("admin_comment", "");
        dispute.addProperty("status", "open");
        ride.add("dispute", dispute);
        return AuthRoutes.message("The dispute is raised.");
    }

    private Object dropItem(Request request) {
        JsonObject ride = ownRide(request);
        JsonObject item = new JsonObject();
        item.addProperty("lost_item_name", request.require("lost_item_name"));
        item.addProperty("comments", "");
        item.addProperty("status", "open");
        ride.add("lostitem", item);
        return AuthRoutes.message("The lost item is reported.");
    }

    private JsonObject ownRide(Request request) {
        return server.ownRide(request, request.require("request_id"));
    }
}
