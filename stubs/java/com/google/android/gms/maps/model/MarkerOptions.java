package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: what a marker is made from, which the stand-in does not draw.
 */
public final class MarkerOptions {

    /**
     * Drops the position and the title, which Maps keeps.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }
}
