/*
 * Sets up a signed-in rider with a known GPS fix, and gives ride tests the steps from launching
 * the home to the booking summary plus small view helpers. Before each test it resets the static
 * ride state that MvpApplication and RateCardFragment keep between tests. It then registers the
 * rider with the fake server and stores the returned token, so every request the screens make is
 * made as that rider. home waits for the where-to screen and the loaded wallet balance, and
 * bookingSummary then walks saved place, ride now and service choice, waiting for each screen in
 * turn.
 */
package com.torteTro.shootTaxi.ui.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.ScreenTestBase;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.APIClient;
import com.torteTro.shootTaxi.ui.fragment.RateCardFragment;
import com.torteTro.shootTaxi.ui.fragment.book_ride.BookRideFragment;
import com.torteTro.shootTaxi.ui.fragment.service.ServiceTypesFragment;
import com.torteTro.shootTaxi.ui.fragment.ride_now.RideNowFragment;
import com.torteTro.shootTaxi.ui.fragment.wher_to.WhereToFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * A signed-in rider standing at MG Road Metro Station, and the steps from the launcher to a booking.
 */
public abstract class RiderTestBase extends ScreenTestBase {

    /**
     * The rider's number; subclasses pass it to the server to read this rider's wallet.
     */
    static final String MOBILE = "9000000001";
    /**
     * Coordinates of the last known GPS location given to the location manager.
     */
    static final double LAT = 12.9755;
    static final double LNG = 77.6068;

    @Before
    public void signedInRiderAtMgRoad() {
        // These statics live on across tests in the same process, so each is reset or one test's
        // ride and wallet state would reach the next.
        MvpApplication.RIDE_REQUEST.clear();
        MvpApplication.DATUM = null;
        RateCardFragment.SERVICE = null;
        MvpApplication.RIDE_STATUS_CURRENT = "";
        MvpApplication.LOCATION_HIT_COUNT = 0;
        MvpApplication.ISBLOCKED = "0";
        MvpApplication.isWalletAmountMinus = false;
        MvpApplication.walletAmountInMinus = 0;
        Context app = RuntimeEnvironment.getApplication();
        // addRider returns the access token the app's requests will carry.
        SharedHelper.putKey(app, "access_token", server.addRider("+91", MOBILE, "Asha", "MALE"));
        SharedHelper.putKey(app, "logged_in", "Yes");
        // Granting fine location first lets the home read the last known location without asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The home, once it shows where to and has the rider's details (the booking screens read them). */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wallet balance key is empty until the rider's details have loaded, so its presence
        // marks that the home is ready.
        idleUntil(() -> shown(main) instanceof WhereToFragment && !SharedHelper.getKey(main, "KEY_WALLET_BALANCE").isEmpty());
        return main;
    }

    static Fragment shown(MainActivity main) {
        // The screen is whichever fragment fills the main container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static View row(Activity activity, int list, int position) {
        return row((RecyclerView) activity.findViewById(list), position);
    }

    /** The message of the dialog shown last. */
    static String latestMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the latest dialog uses the platform's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Clicks the positive button of the platform AlertDialog shown last, then idles so its click
     * handlers run.
     */
    static void confirmLatest() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void savePlace(String type, String address, double latitude, double longitude) {
        HashMap<String, Object> place = new HashMap<>();
        place.put("type", type);
        place.put("address", address);
        place.put("latitude", latitude);
        place.put("longitude", longitude);
        // blockingFirst waits for the server, so the home's places list already holds this place
        // when it loads.
        APIClient.getAPIClient().addAddress(place).blockingFirst();
    }

    /** From home through a saved place, ride now and the Mini service to the booking summary. */
    static MainActivity bookingSummary() {
        savePlace("work", "Indiranagar 100 Feet Road", 12.9719, 77.6412);
        // The place is saved before home starts, so it is row 0 of the places list.
        return bookingSummary(home());
    }

    static MainActivity bookingSummary(MainActivity main) {
        row(main, R.id.places_recycler, 0).findViewById(R.id.lay_address).performClick();
        idleUntil(() -> shown(main) instanceof RideNowFragment);
        click(main, R.id.btn_ride_now);
        idleUntil(() -> shown(main) instanceof ServiceTypesFragment);
        // Row 1 of the service list is taken as the Mini service; the wait on id 1 confirms the
        // rate card holds it before continuing.
        row(main, R.id.service_rv, 1).performClick();
        idleUntil(() -> RateCardFragment.SERVICE != null && RateCardFragment.SERVICE.getId() == 1);
        click(main, R.id.btn_next);
        idleUntil(() -> shown(main) instanceof BookRideFragment);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
