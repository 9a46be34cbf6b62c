package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: a marker put on the map.
 */
public final class Marker {
}
