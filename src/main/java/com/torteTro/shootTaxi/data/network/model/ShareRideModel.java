/*
 * Holds the url returned for sharing a ride.
 */
package com.torteTro.shootTaxi.data.network.model;

public class ShareRideModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
