/*
 * Holds constants read across the app: a currency symbol, a 12-hour date-time pattern with AM/PM
 * marker, and a set of camera and storage permissions.
 */
package com.torteTro.shootTaxi.utils;

import android.Manifest;

public class AppConstant {

    public static final String Currency = "$";

    /**
     * Date before the first space, time after it.
     */
    public static final String yyyy_MM_dd_time = "yyyy-MM-dd hh:mm a";

    public static final String[] MULTIPLE_PERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
