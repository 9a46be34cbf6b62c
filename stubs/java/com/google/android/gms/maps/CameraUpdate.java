package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps: a camera move, which the stand-in has no view to make.
 */
public final class CameraUpdate {
}
