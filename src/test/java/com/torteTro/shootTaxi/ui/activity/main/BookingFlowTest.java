/*
 * End-to-end Robolectric tests of booking a taxi: choosing a drop point, service selection,
 * coupons, payment modes and scheduling, through to the searching, success, blocked and
 * location-permission screens. Each test drives MainActivity and builds the activities it starts
 * by hand, passing their results back with receiveResult. Checks cover both the screen shown and
 * what reached the server through server.rides() and the API client. Shared ride state lives in
 * static MvpApplication fields such as RIDE_REQUEST and RIDE_STATUS_CURRENT, which the assertions
 * read directly.
 */
package com.torteTro.shootTaxi.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.JsonObject;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.APIClient;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;
import com.torteTro.shootTaxi.data.network.model.StoreModel;
import com.torteTro.shootTaxi.ui.activity.location_pick.LocationPick;
import com.torteTro.shootTaxi.ui.adapter.RecyclerViewAdapter;
import com.torteTro.shootTaxi.ui.fragment.FragmentLocationAlert;
import com.torteTro.shootTaxi.ui.fragment.RateCardFragment;
import com.torteTro.shootTaxi.ui.fragment.booking_success.BookingSuccess;
import com.torteTro.shootTaxi.ui.fragment.offline.OfflineFragment;
import com.torteTro.shootTaxi.ui.fragment.book_ride.BookRideFragment;
import com.torteTro.shootTaxi.ui.fragment.service.ServiceTypesFragment;
import com.torteTro.shootTaxi.ui.fragment.ride_now.RideNowFragment;
import com.torteTro.shootTaxi.ui.fragment.wher_to.WhereToFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The booking flow from the launcher, as a signed-in rider standing at MG Road Metro Station.
 */
public class BookingFlowTest extends RiderTestBase {

    /**
     * Reads the saved places from the API with blockingFirst, so each evaluation inside an
     * idleUntil condition sees the server's current list.
     */
    static AddressResponse saved() {
        return APIClient.getAPIClient().address("").blockingFirst();
    }

    @Test
    public void whereToSavedPlaceSetsTheDropDrawsTheRouteAndMovesToRide() {
        savePlace("home", "Cubbon Park, Kasturba Rd", 12.9763, 77.5929);

        MainActivity main = home();
        // The pickup address is already in the shared request by the time home returns, before any
        // place is chosen.
        assertEquals("MG Road Metro Station, Mahatma Gandhi Rd, Bengaluru 560001", MvpApplication.RIDE_REQUEST.get("s_address"));
        // Tapping the first saved place picks it as the drop. The wait needs both the ride screen
        // and a drawn route, since the two may appear at different times.
        row(main, R.id.places_recycler, 0).findViewById(R.id.lay_address).performClick();

        idleUntil(() -> shown(main) instanceof RideNowFragment && !main.mGoogleMap.getPolylines().isEmpty());
        assertEquals("Cubbon Park, Kasturba Rd", MvpApplication.RIDE_REQUEST.get("d_address"));
        assertEquals("RIDE", MvpApplication.RIDE_STATUS_CURRENT);
        // The route must end at the saved place within 1e-5 degrees, and the map must carry
        // exactly two markers.
        Polyline route = main.mGoogleMap.getPolylines().get(0);
        LatLng end = route.getPoints().get(route.getPoints().size() - 1);
        assertEquals(12.9763, end.latitude, 1e-5);
        assertEquals(77.5929, end.longitude, 1e-5);
        assertEquals(2, main.mGoogleMap.getMarkers().size());
    }

    @Test
    public void pickAPlaceBySearchThenLikeAndUnlikeIt() {
        MainActivity main = home();
        // The picker is started for a result, but Robolectric does not launch it. The test builds
        // LocationPick from the recorded intent and later hands its result back with
        // receiveResult.
        main.findViewById(R.id.destination).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        LocationPick pick = Robolectric.buildActivity(LocationPick.class, asked).setup().get();
        AutoCompleteTextView drop = pick.findViewById(R.id.destination);
        drop.setText("Lalbagh");
        // Typing fills the suggestion list asynchronously. The item listener is then called
        // directly for the first suggestion, and the field shows the resolved address only once
        // that lookup has returned.
        idleUntil(() -> drop.getAdapter().getCount() > 0);
        drop.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idleUntil(() -> drop.getText().toString().startsWith("Lalbagh Botanical Garden, Mavalli"));
        click(pick, R.id.txt_done);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idleUntil(() -> shown(main) instanceof RideNowFragment);
        // The chosen place's latitude and city, and the pickup's city, are now in the shared ride
        // request.
        assertEquals(12.9507, (Double) MvpApplication.RIDE_REQUEST.get("d_latitude"), 1e-6);
        assertEquals("Bengaluru", MvpApplication.RIDE_REQUEST.get("d_city"));
        assertEquals("Bengaluru", MvpApplication.RIDE_REQUEST.get("s_city"));
        assertEquals("Lalbagh Botanical Garden, Mavalli, Bengaluru 560004",
                ((TextView) main.findViewById(R.id.ride_destination)).getText().toString());

        // Reopening the picker on the chosen drop lets the like button save it on the server as an
        // other place, then remove it. The row call waits until the recent list has a row before
        // the second tap.
        main.findViewById(R.id.lay_destination).performClick();
        LocationPick again = Robolectric.buildActivity(LocationPick.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        click(again, R.id.img_dest_like);
        idleUntil(() -> saved().getOthers().size() == 1);
        assertEquals("Lalbagh Botanical Garden, Mavalli, Bengaluru 560004", saved().getOthers().get(0).getAddress());
        row(again, R.id.other_recent_recycler_view, 0);
        click(again, R.id.img_dest_like);
        idleUntil(() -> saved().getOthers().isEmpty());
    }

    @Test
    public void rideNowTakesANewPickupToTheServices() {
        savePlace("work", "Indiranagar 100 Feet Road", 12.9719, 77.6412);
        MainActivity main = home();
        row(main, R.id.places_recycler, 0).findViewById(R.id.lay_address).performClick();
        idleUntil(() -> shown(main) instanceof RideNowFragment);
        // Changing the pickup from the ride screen redraws the route, whose first point must now
        // be at the new pickup's latitude.
        main.findViewById(R.id.lay_source).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        LocationPick pick = Robolectric.buildActivity(LocationPick.class, asked).setup().get();
        AutoCompleteTextView pickup = pick.findViewById(R.id.source);
        pickup.setText("Cubbon");
        idleUntil(() -> pickup.getAdapter().getCount() > 0);
        pickup.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idleUntil(() -> pickup.getText().toString().startsWith("Cubbon Park"));
        click(pick, R.id.txt_done);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idleUntil(() -> text(main, R.id.ride_source).startsWith("Cubbon Park") && !main.mGoogleMap.getPolylines().isEmpty());
        assertEquals(12.9763, main.mGoogleMap.getPolylines().get(0).getPoints().get(0).latitude, 1e-5);

        click(main, R.id.btn_ride_now);
        // "Select Cab (4)" shows that all four service types from the server are listed.
        idleUntil(() -> shown(main) instanceof ServiceTypesFragment && text(main, R.id.tv_total_service_count).equals("Select Cab (4)"));
        assertEquals("Cubbon Park, Kasturba Rd, Bengaluru 560001", text(main, R.id.ride_source));
        // leaving the picker without a choice keeps the services
        main.findViewById(R.id.lay_destination).performClick();
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        LocationPick back = Robolectric.buildActivity(LocationPick.class, again).setup().get();
        // Leaving by the back button returns RESULT_CANCELED, and the service list and its count
        // must stay as they were.
        click(back, R.id.img_back);
        shadowOf(main).receiveResult(again, Activity.RESULT_CANCELED, shadowOf(back).getResultIntent());
        idleUntil(() -> shown(main) instanceof ServiceTypesFragment && text(main, R.id.tv_total_service_count).equals("Select Cab (4)"));
    }

    @Test
    public void serviceTypesShowEveryFareAndTheRateCardOfTheChosenOne() {
        savePlace("work", "Indiranagar 100 Feet Road", 12.9719, 77.6412);
        MainActivity main = home();
        row(main, R.id.places_recycler, 0).findViewById(R.id.lay_address).performClick();
        idleUntil(() -> shown(main) instanceof RideNowFragment);
        click(main, R.id.btn_ride_now);
        idleUntil(() -> shown(main) instanceof ServiceTypesFragment && text(main, R.id.tv_total_service_count).equals("Select Cab (4)"));
        // The first tap on the fourth service selects it and sets the static
        // RateCardFragment.SERVICE. A second tap on the selected row opens its rate card as a
        // child fragment.
        row(main, R.id.service_rv, 3).performClick();
        idleUntil(() -> RateCardFragment.SERVICE != null && RateCardFragment.SERVICE.getName().equals("SUV"));
        row(main, R.id.service_rv, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RateCardFragment rateCard = (RateCardFragment) shown(main).getChildFragmentManager().findFragmentByTag("RateCardFragment");
        // Fares show as the currency symbol followed by the double's text, so 50 reads "$50.0".
        assertEquals("$50.0", ((TextView) rateCard.getView().findViewById(R.id.base_fare)).getText().toString());
        assertEquals("$16.0", ((TextView) rateCard.getView().findViewById(R.id.fare_km)).getText().toString());
        assertEquals("6", ((TextView) rateCard.getView().findViewById(R.id.capacity)).getText().toString());
    }

    @Test
    public void bookingWithACouponChargesTheDiscountedFareAndSearches() {
        server.setWalletBalance(MOBILE, 500);
        MainActivity main = bookingSummary();
        BookRideFragment summary = (BookRideFragment) shown(main);
        // miniFare asks the estimate API for the same trip, so the summary's total is checked
        // against the server's fare instead of a fixed number.
        double base = miniFare();
        assertEquals(summary.getNewNumberFormat(base), text(main, R.id.tv_total_fare));

        idleUntil(() -> main.findViewById(R.id.rv_coupons).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_view_coupons);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_rv);
        row(coupons, 0).findViewById(R.id.btn_apply).performClick();
        // The applied coupon takes half the fare, capped at 60: a base of 100 drops to 50, and a
        // base of 200 drops to 140.
        double total = base - Math.min(base * 50 / 100, 60);
        assertEquals(summary.getNewNumberFormat(total), text(main, R.id.tv_total_fare));
        assertEquals("FIRST50", text(main, R.id.btn_view_coupons));

        // Opening the list again shows the applied coupon's button as remove, and removing the
        // coupon restores the base fare.
        click(main, R.id.btn_view_coupons);
        Button remove = row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_rv), 0).findViewById(R.id.btn_apply);
        assertEquals(main.getString(R.string.remove), remove.getText().toString());
        remove.performClick();
        assertEquals(summary.getNewNumberFormat(base), text(main, R.id.tv_total_fare));

        click(main, R.id.btn_view_coupons);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_rv), 0).findViewById(R.id.btn_apply).performClick();
        // Booking with the coupon applied again sends it with the ride; the SEARCHING fragment
        // appears once the booking is under way.
        click(main, R.id.ride_now);
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SEARCHING") != null);
        JsonObject ride = server.rides().get(0);
        assertEquals("FIRST50", ride.get("promo_code").getAsString());
        assertEquals("WALLET", ride.get("payment_mode").getAsString());
        // The fare sent is rounded to cents, so 123.456 becomes 123.46, and it is compared within
        // half a cent.
        assertEquals(Math.round(total * 100) / 100.0, ride.get("estimated_fare").getAsDouble(), 0.005);
        assertEquals("SEARCHING", MvpApplication.RIDE_STATUS_CURRENT);
    }

    private static double miniFare() {
        // The trip must match the one the summary prices: from the rider's position to the saved
        // work place, with service type 1.
        HashMap<String, Object> trip = new HashMap<>();
        trip.put("s_latitude", LAT);
        trip.put("s_longitude", LNG);
        trip.put("d_latitude", 12.9719);
        trip.put("d_longitude", 77.6412);
        trip.put("service_type", 1);
        return APIClient.getAPIClient().estimateFare(trip).blockingFirst().getEstimatedFare();
    }

    @Test
    public void aWalletRideTheBalanceDoesNotCoverIsNotSent() {
        // With no balance set for this rider, booking shows the add-money message and nothing
        // reaches the server.
        MainActivity main = bookingSummary();
        click(main, R.id.ride_now);
        assertEquals(main.getString(R.string.add_money_to_wlt_blnc), latestMessage());
        assertTrue(server.rides().isEmpty());
    }

    @Test
    public void aRiderWhoOwesTheWalletIsWarnedAndBooksOnceToppedUp() {
        // The balance checks run under this locale. finally restores US, because the default
        // locale is JVM-wide and later tests rely on it.
        Locale.setDefault(Locale.GERMANY); // amounts print with a decimal comma
        try {
            // A balance of -3 triggers the low-wallet warning, and its negative button closes the
            // warning without booking.
            server.setWalletBalance(MOBILE, -3);
            MainActivity main = bookingSummary();
            click(main, R.id.ride_now);
            assertTrue(latestMessage().startsWith("Your wallet amount is low."));
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

            server.setWalletBalance(MOBILE, 500); // topped up, as the wallet screen stores it
            SharedHelper.putKey(main, "KEY_WALLET_BALANCE", "500.00");
            // With the balance updated on the server and in local preferences, onResume runs again
            // on the summary, so the second attempt reaches the server.
            shown(main).onResume();
            click(main, R.id.ride_now);
            idleUntil(() -> !server.rides().isEmpty());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void aCardRideForNowIsSentWithoutALeftoverSchedule() {
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = bookingSummary();
            // a failed booking for later leaves its schedule in the shared request
            MvpApplication.RIDE_REQUEST.put("schedule_date", "20-12-2026");
            MvpApplication.RIDE_REQUEST.put("schedule_time", "10:00 AM");
            MvpApplication.RIDE_REQUEST.put("schedule_timestamp", 1798200000000L);
            MvpApplication.RIDE_REQUEST.put("payment_mode", "CARD");
            MvpApplication.RIDE_REQUEST.put("card_id", "1");
            // Card payment with the stale schedule keys must still be sent as an immediate ride,
            // with status SEARCHING.
            click(main, R.id.ride_now);
            idleUntil(() -> !server.rides().isEmpty());
            assertEquals("SEARCHING", server.rides().get(0).get("status").getAsString());
            assertEquals("CARD", server.rides().get(0).get("payment_mode").getAsString());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void aCashRideKeepsItsCoupon() {
        MainActivity main = bookingSummary();
        // Switching to cash after the summary is shown must not drop an applied coupon from the
        // request.
        MvpApplication.RIDE_REQUEST.put("payment_mode", "CASH");
        idleUntil(() -> main.findViewById(R.id.rv_coupons).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_view_coupons);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_rv), 0).findViewById(R.id.btn_apply).performClick();
        click(main, R.id.ride_now);
        idleUntil(() -> !server.rides().isEmpty());
        assertEquals("FIRST50", server.rides().get(0).get("promo_code").getAsString());
        assertEquals("CASH", server.rides().get(0).get("payment_mode").getAsString());
    }

    @Test
    public void aFemaleRiderIsAskedForAFemaleDriver() {
        Context app = RuntimeEnvironment.getApplication();
        // A second rider registered as female becomes the signed-in one once the token that
        // addRider returns is stored.
        SharedHelper.putKey(app, "access_token", server.addRider("+91", "9000000002", "Meera", "FEMALE"));
        server.setWalletBalance("9000000002", 500);
        MainActivity main = bookingSummary();
        click(main, R.id.ride_now);
        assertEquals(main.getString(R.string.popup_txt_female_driver), latestMessage());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the female-driver prompt books the ride with female_driver_requested sent as
        // "1".
        idleUntil(() -> !server.rides().isEmpty());
        assertEquals("1", server.rides().get(0).get("female_driver_requested").getAsString());
    }

    @Test
    public void cancellingTheSearchCancelsTheRideAndGoesBackToWhereTo() {
        server.setWalletBalance(MOBILE, 500);
        MainActivity main = bookingSummary();
        click(main, R.id.ride_now);
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SEARCHING") != null);
        DialogFragment searching = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SEARCHING");
        // The cancel button in the searching dialog asks for confirmation and confirmLatest
        // accepts it. The ride is then cancelled on the server, the status resets to EMPTY and the
        // dialog is dismissed.
        searching.getDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmLatest();
        idleUntil(() -> shown(main) instanceof WhereToFragment && "EMPTY".equals(MvpApplication.RIDE_STATUS_CURRENT)
                && main.getSupportFragmentManager().findFragmentByTag("SEARCHING") == null);
        assertEquals("CANCELLED", server.rides().get(0).get("status").getAsString());
    }

    @Test
    public void aRideBookedForLaterIsConfirmedWithoutASearch() {
        server.setWalletBalance(MOBILE, 500);
        savePlace("work", "Indiranagar 100 Feet Road", 12.9719, 77.6412);
        MainActivity main = home();
        click(main, R.id.ll_schedule_ride);
        // Pressing schedule on the sheet without picking a date or time accepts what it shows;
        // bookingSummary(main) then continues from the current home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_schedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bookingSummary(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_date_n_time).getVisibility());
        click(main, R.id.ride_now);
        // A scheduled booking goes straight to BookingSuccess with status SCHEDULED and no search
        // dialog. Its schedule keys are cleared from the shared request, so the next booking is
        // immediate.
        idleUntil(() -> shown(main) instanceof BookingSuccess);
        assertEquals("SCHEDULED", server.rides().get(0).get("status").getAsString());
        assertTrue(server.rides().get(0).has("schedule_date"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SEARCHING"));
        assertFalse(MvpApplication.RIDE_REQUEST.containsKey("schedule_date"));
        main.onBackPressed();
        idleUntil(() -> shown(main) instanceof WhereToFragment);
    }

    @Test
    public void googlePayAnswerReachesTheBookingSummary() {
        MainActivity main = bookingSummary();
        SharedHelper.putKey(main, "user_id", "7");
        MvpApplication.RIDE_REQUEST.put("payment_mode", "GOOGLEPAY");
        click(main, R.id.ride_now);
        // The extra has the shape of Google Pay's PaymentData JSON, whose token is itself a JSON
        // string. Delivered under request code 53, it must lead to a booking, with the token's id
        // and the stored user_id copied into the wallet map.
        Intent paid = new Intent().putExtra("com.google.android.gms.wallet.PaymentData",
                "{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"{\\\"id\\\":\\\"tok_1\\\"}\"}}}");
        main.onActivityResult(53, Activity.RESULT_OK, paid);
        idleUntil(() -> !server.rides().isEmpty());
        assertEquals("GOOGLEPAY", server.rides().get(0).get("payment_mode").getAsString());
        assertEquals("tok_1", MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.get("token"));
        assertEquals("7", MvpApplication.ADD_MONEY_TO_WALLET_GOOGLE_MAP.get("user_id"));
    }

    @Test
    public void aBlockedRiderGetsTheBlockedScreenWithTheReason() {
        server.setWalletBalance(MOBILE, 500);
        server.blockRider(MOBILE, "Unpaid fares");
        MainActivity main = bookingSummary();
        // Waits until ISBLOCKED shows the block. Booking then shows OfflineFragment with the admin
        // reason appended after " - ", and nothing is sent.
        idleUntil(() -> "1".equals(MvpApplication.ISBLOCKED));
        click(main, R.id.ride_now);
        idleUntil(() -> shown(main) instanceof OfflineFragment);
        assertEquals(main.getString(R.string.txt_blocked_by_admin) + " - Unpaid fares", text(main, R.id.tv_reason));
        assertTrue(server.rides().isEmpty());
    }

    @Test
    public void aScheduleLessThanTenMinutesAheadIsRefused() {
        MainActivity main = home();
        click(main, R.id.ll_schedule_ride);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Five minutes ahead falls inside the ten-minute margin, so confirming the time picker
        // shows the future-time message.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 5);
        time.updateTime(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(main.getString(R.string.txt_select_future_date), latestMessage());
    }

    @Test
    public void aDatePickedWithoutATimeIsBookedAtTheTimeShown() {
        MainActivity main = home();
        click(main, R.id.ll_schedule_ride);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_selected_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the time picker keeps the time already shown. The stored timestamp, formatted
        // with the same 12-hour pattern, must equal the stored date and time strings joined by a
        // space.
        sheet.findViewById(R.id.btn_schedule).performClick();
        long at = (long) MvpApplication.RIDE_REQUEST.get("schedule_timestamp");
        assertEquals(MvpApplication.RIDE_REQUEST.get("schedule_date") + " " + MvpApplication.RIDE_REQUEST.get("schedule_time"),
                new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date(at)));
    }

    @Test
    public void anOrdinaryPlaceInARowThatShowedHomeGetsThePlaceIcon() {
        Context app = RuntimeEnvironment.getApplication();
        List<StoreModel> places = new ArrayList<>(Collections.singletonList(
                new StoreModel("Home", "12 Church Street", "Bengaluru", "India", LAT, LNG, "home", 1, "1")));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // With no item animator, the changed item is rebound into the same view instead of a new
        // holder, so the assertion on row proves the row was reused.
        list.setItemAnimator(null); // a changed row is bound again in place
        list.setAdapter(new RecyclerViewAdapter(places, null));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        // The first place was a home-type entry. Rebinding the row with an ordinary place must
        // switch its icon to ic_gps instead of keeping the previous one.
        places.set(0, new StoreModel("MG Road Metro Station", "MG Road Metro Station", "Bengaluru", "India", LAT, LNG, "", 2, "0"));
        list.getAdapter().notifyItemChanged(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(row, list.getChildAt(0));
        ImageView icon = row.findViewById(R.id.img_location);
        assertEquals(R.drawable.ic_gps, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutLocationPermissionTheAlertLeadsToSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission result is delivered by hand with request code 4 and a denial, as after
        // the rider refuses.
        main.onRequestPermissionsResult(4, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        idleUntil(() -> shown(main) instanceof FragmentLocationAlert);
        // The alert's settings button opens this app's details page in system settings.
        click(main, R.id.btn_go_to_settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

}
