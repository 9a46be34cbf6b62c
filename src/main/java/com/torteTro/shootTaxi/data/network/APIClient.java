/*
 * Builds two Retrofit services on first use and keeps them in static fields for the life of the
 * process. getAPIClient adds an interceptor that marks every call as JSON and XMLHttpRequest and
 * attaches the stored token. getGoogleAPIClient has no interceptor and no Rx adapter. Both need
 * MvpApplication.onCreate to have run, since they read strings through its Context.
 */
package com.torteTro.shootTaxi.data.network;

import android.content.Context;

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.SharedHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the app's ApiInterface once, against the server named by the base_url setting. Each
 * request carries the stored access_token, which already holds its type ("Bearer abc").
 */
public class APIClient {

    private static ApiInterface apiInterface;
    private static GoogleApiInterface googleApiInterface;

    public static ApiInterface getAPIClient() {
        if (apiInterface == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder()
                        .header("Accept", "application/json")
                        .header("X-Requested-With", "XMLHttpRequest");
                // Read on every request, not once, so a token stored at login or cleared at logout
                // applies to the next call without rebuilding the client.
                String token = SharedHelper.getKey(MvpApplication.getContext(), "access_token");
                // When logged out the key is missing and reads as "", so no Authorization header
                // is sent.
                if (!token.isEmpty()) {
                    request.header("Authorization", token);
                }
                return chain.proceed(request.build());
            }).build();
            Context context = MvpApplication.getContext();
            // The base URL is read only on the first build; this class never rebuilds the service,
            // so a new value applies only in a new process.
            apiInterface = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }

    /**
     * Google's map web services (directions, geocoding, places), at the google_base_url setting.
     */
    public static GoogleApiInterface getGoogleAPIClient() {
        if (googleApiInterface == null) {
            googleApiInterface = new Retrofit.Builder()
                    .baseUrl(MvpApplication.getContext().getString(R.string.google_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GoogleApiInterface.class);
        }
        return googleApiInterface;
    }
}
