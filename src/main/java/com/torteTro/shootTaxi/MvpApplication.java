/*
 * Keeps the running Application in a static field so code without a Context can reach one through
 * getContext. It also holds mutable static fields that screens read and write to share the ride
 * being booked, wallet and payment flags, and the last location. getContext returns null until
 * onCreate has run. Nothing here resets the static fields, so a value set on one screen stays
 * until other code overwrites it or the process ends.
 */
package com.torteTro.shootTaxi;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.torteTro.shootTaxi.data.network.model.AddressResponse;
import com.torteTro.shootTaxi.data.network.model.Datum;

import java.util.HashMap;

/**
 * The application object. Screens share the ride being booked and a few flags through these
 * static fields.
 */
public class MvpApplication extends Application {

    private static MvpApplication instance;

    public static HashMap<String, Object> RIDE_REQUEST = new HashMap<>();
    public static HashMap<String, Object> ADD_MONEY_TO_WALLET_CARD_MAP = new HashMap<>();
    public static HashMap<String, Object> ADD_MONEY_TO_WALLET_GOOGLE_MAP = new HashMap<>();
    public static Datum DATUM = null;
    public static AddressResponse addressResponse = null;
    public static Location mLastKnownLocation = null;
    public static String RIDE_STATUS_CURRENT = "";
    public static String MEASUREMENT = "km";
    public static String ISBLOCKED = "0";
    public static String BLOCK_REASON = "";
    public static boolean isWalletAmountMinus = false;
    public static double walletAmountInMinus = 0.0;
    public static boolean isCardChanged = false;
    public static boolean isCancelRideSuccess = false;
    public static boolean showOTP = false;
    public static boolean isCard = true;
    public static boolean isBraintree = false;
    public static boolean isPaytm = false;
    public static boolean isPayumoney = false;
    public static double TEMP_LAT = 0.0;
    public static double TEMP_LONG = 0.0;
    public static int LOCATION_HIT_COUNT = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on getContext returns this object; set right after super.onCreate, before any
        // screen can ask for it.
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
