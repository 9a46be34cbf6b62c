package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: the area type that the app names and never fills.
 */
public final class LatLngBounds {
}
