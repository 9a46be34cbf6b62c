/*
 * LocationPick builds these from each UserAddress and hands them to the place lists, which read
 * the public fields directly.
 */
package com.torteTro.shootTaxi.data.network.model;

/**
 * A saved place as the place lists show it: "Home", "Work", "Other" or "Recent".
 */
public class StoreModel {

    public String name;
    public String address;
    public double lat;
    public double lng;
    public String type;
    public int id;
    /**
     * Copied as-is from UserAddress.getIs_favorite, as a string from the server.
     */
    public String is_favourite;

    public StoreModel(String name, String address, String city, String country, double lat, double lng,
                      String type, int id, String is_favourite) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.id = id;
        this.is_favourite = is_favourite;
    }
}
