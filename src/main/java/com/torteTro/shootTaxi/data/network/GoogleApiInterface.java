/*
 * Retrofit declarations for the map web services. Each method returns a Call that the caller must
 * run with execute or enqueue, since its builder adds no Rx adapter. Geocode and directions
 * replies come back as a raw ResponseBody for the caller to parse.
 */
package com.torteTro.shootTaxi.data.network;

import com.torteTro.shootTaxi.data.network.model.NearBy;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths here are relative, so each call resolves against the base URL of the Retrofit instance
 * that builds this interface.
 */
public interface GoogleApiInterface {
    /**
     * encoded = true inserts values as given, so callers must encode them first. getDirection
     * leaves encoding to Retrofit.
     */
    @GET("place/nearbysearch/json?")
    Call<NearBy.Root> doPlaces(@Query(encoded = true, value = "location") String location,
                               @Query(encoded = true, value = "sensor") boolean sensor,
                               @Query(encoded = true, value = "rankby") String rankby,
                               @Query(encoded = true, value = "radius") String radius,
                               @Query(encoded = true, value = "key") String key);

    /**
     * address is encoded = true, so a space must already be written as %20 or "+"; a raw space
     * gives an invalid URL.
     */
    @GET("geocode/json?")
    Call<ResponseBody> getGeocode(@Query(encoded = true, value = "address") String address,
                                  @Query(encoded = true, value = "key") String key);

    /**
     * Here Retrofit encodes the values, so callers pass plain text such as "12.97,77.59" without
     * escaping the comma.
     */
    @GET("directions/json")
    Call<ResponseBody> getDirection(@Query("origin") String origin,
                                    @Query("destination") String destination,
                                    @Query("mode") String mode,
                                    @Query("key") String key);
}
