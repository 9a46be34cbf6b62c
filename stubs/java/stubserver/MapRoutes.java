package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Request;

/**
 * Part of the server stand-in, for Google's map web services under maps/api/: directions as a
 * straight route, geocoding, nearby search and place autocomplete over the place list in
 * stubs/places.tsv.
 */
class MapRoutes {

    private static final double EARTH_RADIUS_M = 6_371_000;

    private final List<JsonObject> places = new ArrayList<>();

    MapRoutes(StubServer server) {
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("stub.places", "stubs/places.tsv")),
                    StandardCharsets.UTF_8)) {
                String[] cells = line.split("\t");
                if (!line.startsWith("#") && cells.length == 5) {
                    JsonObject place = new JsonObject();
                    place.addProperty("name", cells[0]);
                    place.addProperty("formatted_address", cells[1]);
                    place.addProperty("vicinity", cells[1]);
                    place.add("geometry", geometry(Double.parseDouble(cells[2]), Double.parseDouble(cells[3])));
                    place.addProperty("place_id", "place" + places.size());
                    JsonObject city = new JsonObject();
                    city.addProperty("long_name", cells[4]);
                    JsonArray types = new JsonArray();
                    types.add("locality");
                    city.add("types", types);
                    JsonArray components = new JsonArray();
                    components.add(city);
                    place.add("address_components", components);
                    places.add(place);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("GET", "maps/api/directions/json", this::directions);
        server.route("GET", "maps/api/geocode/json", this::geocode);
        server.route("GET", "maps/api/place/nearbysearch/json", this::nearby);
        server.route("GET", "maps/api/place/autocomplete/json", this::autocomplete);
    }

    /** A straight leg from origin to destination, each "lat,lng" or a place's name. */
    private Object directions(Request request) {
        // The Directions API follows roads and gives each leg its steps; here one straight leg
        // with no steps is built, measured along the great circle.
        double[] from = point(request.require("origin"));
        double[] to = point(request.require("destination"));
        long meters = Math.round(distance(from, to));
        JsonObject leg = new JsonObject();
        leg.add("distance", textValue(String.format(Locale.US, "%.1f km", meters / 1000.0), meters));
        // Real durations come from the road network; here a fixed 8.33 m/s is used, so 5,000 m
        // gives 600 s, shown as "10 mins".
        long seconds = Math.round(meters / 8.33); // 30 km/h through town
        leg.add("duration", textValue(seconds / 60 + " mins", seconds));
        leg.add("start_location", location(from[0], from[1]));
        leg.add("end_location", location(to[0], to[1]));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(from, to));
        JsonObject route = new JsonObject();
        JsonArray legs = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        JsonArray routes = new JsonArray();
        routes.add(route);
        return results("routes", routes);
    }

    /**
     * The places whose name or address holds the words asked for; for an address given as
     * "lat,lng", the places nearest it first.
     */
    private Object geocode(Request request) {
        String address = request.require("address");
        // The Geocoding API takes coordinates as latlng for reverse geocoding; here an address
        // shaped "lat,lng" returns every listed place, nearest first, and other text gets a plain
        // substring match.
        if (address.matches("-?[0-9.]+, *-?[0-9.]+")) {
            double[] at = point(address);
            List<JsonObject> near = new ArrayList<>(places);
            near.sort(Comparator.comparingDouble(place -> distance(at, point(place))));
            JsonArray found = new JsonArray();
            near.forEach(found::add);
            return results("results", found);
        }
        return results("results", matching(address));
    }

    /** Suggestions for the text typed so far, as Places autocomplete gives them. */
    private Object autocomplete(Request request) {
        JsonArray predictions = new JsonArray();
        // Place Autocomplete gives at most five predictions; here every match is returned.
        for (JsonElement element : matching(request.require("input"))) {
            JsonObject place = element.getAsJsonObject();
            JsonObject formatting = new JsonObject();
            formatting.add("main_text", place.get("name"));
            formatting.add("secondary_text", place.get("formatted_address"));
            JsonObject prediction = new JsonObject();
            prediction.add("place_id", place.get("place_id"));
            prediction.addProperty("description", place.get("name").getAsString() + ", "
                    + place.get("formatted_address").getAsString());
            prediction.add("structured_formatting", formatting);
            predictions.add(prediction);
        }
        return results("predictions", predictions);
    }

    private JsonArray matching(String words) {
        String wanted = words.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject place : places) {
            String text = (place.get("name").getAsString() + " " + place.get("formatted_address").getAsString())
                    .toLowerCase(Locale.ROOT);
            if (text.contains(wanted)) {
                found.add(place);
            }
        }
        return found;
    }

    /** The places within radius metres of location, nearest first. */
    private Object nearby(Request request) {
        double[] center = point(request.require("location"));
        // Nearby Search requires a radius unless rankby=distance is set, and ranks by prominence;
        // here the radius defaults to 50,000 m and results come nearest first.
        double radius = Double.parseDouble(request.param("radius", "50000"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : places) {
            if (distance(center, point(place)) <= radius) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> distance(center, point(place))));
        JsonArray found = new JsonArray();
        near.forEach(found::add);
        return results("results", found);
    }

    private double[] point(String text) {
        String[] parts = text.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException notCoordinates) {
            for (JsonObject place : places) {
                if (place.get("name").getAsString().equalsIgnoreCase(text.trim())) {
                    return point(place);
                }
            }
            // The real services answer an address they cannot resolve with HTTP 200 and a status
            // such as NOT_FOUND; this stub knows only exact listed names and gives HTTP 400.
            throw new HttpError(400, "Unknown place " + text);
        }
    }

    private static double[] point(JsonObject place) {
        JsonObject location = place.getAsJsonObject("geometry").getAsJsonObject("location");
        return new double[]{location.get("lat").getAsDouble(), location.get("lng").getAsDouble()};
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline: each coordinate's change times 1e5, in 5-bit chunks. */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long bits = value < 0 ? ~(value << 1) : value << 1;
        while (bits >= 0x20) {
            out.append((char) ((0x20 | (bits & 0x1f)) + 63));
            bits >>= 5;
        }
        out.append((char) (bits + 63));
    }

    private static JsonObject results(String name, JsonArray items) {
        JsonObject reply = new JsonObject();
        reply.add(name, items);
        reply.addProperty("status", items.size() > 0 ? "OK" : "ZERO_RESULTS");
        return reply;
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject item = new JsonObject();
        item.addProperty("text", text);
        item.addProperty("value", value);
        return item;
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        return location;
    }

    private static JsonObject geometry(double lat, double lng) {
        JsonObject geometry = new JsonObject();
        geometry.add("location", location(lat, lng));
        return geometry;
    }
}
