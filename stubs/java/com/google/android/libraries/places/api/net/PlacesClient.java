package com.google.android.libraries.places.api.net;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Places SDK's client: autocomplete asks place/autocomplete/json of the Google
 * web services at the base URL that Places was initialized with, off the main thread.
 */
public class PlacesClient {

    private static final Executor NETWORK = Executors.newCachedThreadPool();

    private final String baseUrl;
    private final String apiKey;

    public PlacesClient(String baseUrl, String apiKey) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // Runs on a cached pool, and a thrown IOException or JSONException fails the task through
        // Tasks.call, where the Places SDK fails it with an ApiException.
        return Tasks.call(NETWORK, () -> {
            StringBuilder components = new StringBuilder();
            for (String country : request.getCountries()) {
                components.append(components.length() == 0 ? "" : "|").append("country:").append(country);
            }
            Uri uri = Uri.parse(baseUrl + "place/autocomplete/json").buildUpon()
                    .appendQueryParameter("input", request.getQuery())
                    .appendQueryParameter("components", components.toString())
                    .appendQueryParameter("key", apiKey)
                    .build();
            // The reply's status is never read, and a refused request still carries an empty
            // predictions array, so it comes back as an empty list, where the Places SDK fails its
            // task.
            JSONArray found = new JSONObject(get(uri.toString())).getJSONArray("predictions");
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < found.length(); i++) {
                JSONObject item = found.getJSONObject(i);
                predictions.add(new AutocompletePrediction(item.getString("place_id"),
                        item.getJSONObject("structured_formatting").getString("main_text"),
                        item.getString("description")));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + ": " + out);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
