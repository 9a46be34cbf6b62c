package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Maps: a line kept on the map.
 */
public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    /**
     * Returns the options' own live list, not a snapshot like Maps.
     */
    public List<LatLng> getPoints() {
        return options.points;
    }
}
