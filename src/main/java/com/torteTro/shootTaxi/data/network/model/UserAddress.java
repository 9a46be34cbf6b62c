/*
 * One saved place as the address call returns it; LocationPick turns each into a StoreModel.
 * Missing coordinates read as 0.0, and an id of 0 is what LocationPick treats as not saved.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One saved place.
 */
public class UserAddress {

    private String address;
    private double latitude;
    private double longitude;
    private String type;
    private int id;
    @SerializedName("is_favorite")
    private String isFavorite;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getIs_favorite() {
        return isFavorite;
    }
}
