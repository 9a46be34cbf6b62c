/*
 * Root is the doPlaces reply type. Both nested classes are static, so Gson can build them without
 * an outer instance.
 */
package com.torteTro.shootTaxi.data.network.model;

/**
 * Places near a point. The app declares these types but reads none of their fields.
 */
public class NearBy {

    public static class Root {
    }

    public static class CustomA {
    }
}
