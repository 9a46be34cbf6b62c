package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Places SDK (com.google.android.libraries.places is not served here in a form
 * that builds): its clients ask the Google web services that the app's google_base_url setting
 * names, which here is the stub server's maps/api/.
 */
public final class Places {

    private static String baseUrl;
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        // Needs a google_base_url string resource (getString(0) throws without one), where the
        // Places SDK needs no such setting.
        int setting = context.getResources().getIdentifier("google_base_url", "string", context.getPackageName());
        baseUrl = context.getString(setting);
        apiKey = key;
    }

    public static boolean isInitialized() {
        return baseUrl != null;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient(baseUrl, apiKey);
    }
}
