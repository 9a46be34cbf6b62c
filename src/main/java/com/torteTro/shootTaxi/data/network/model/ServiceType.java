/*
 * Name and image of a trip's service type, as nested in trip details.
 */
package com.torteTro.shootTaxi.data.network.model;

public class ServiceType {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
