/*
 * Drives the My Trips screen and the detail, cancel and dispute screens it leads to under
 * Robolectric, against the test server of ScreenTestBase. Trips are made through the app's own
 * APIClient (book, rate) and moved through statuses by the server's operator calls (acceptRide,
 * setRideStatus), so each test seeds the server before it opens a screen. Before each test, the
 * static ride state in MvpApplication is reset and a rider is signed in, because those statics
 * outlive a single test. Tabs are reached by setting the ViewPager and idling the main looper, and
 * lists fill asynchronously, so the checks wait with idleUntil instead of asserting at once.
 */
package com.torteTro.shootTaxi.ui.activity.your_trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.ScreenTestBase;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.APIClient;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.ui.activity.cancel_ride.CancelRideActivity;
import com.torteTro.shootTaxi.ui.activity.trip_detail.TripDetailActivity;
import com.torteTro.shootTaxi.ui.activity.upcoming_trip_detail.UpcomingTripDetailActivity;
import com.torteTro.shootTaxi.ui.adapter.CancelTripAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * My trips, with trips the server holds for a signed-in rider, made through the app's API and
 * moved on by the server's operator calls.
 */
public class MyTripsTest extends ScreenTestBase {

    @Before
    public void signedInRider() {
        // These statics are shared by every screen and every test, so a trip cached by one test
        // would otherwise leak into the next.
        MvpApplication.RIDE_REQUEST.clear();
        MvpApplication.DATUM = null;
        MvpApplication.isCancelRideSuccess = false;
        Context app = RuntimeEnvironment.getApplication();
        // The rider's token is stored as access_token and logged_in is set to Yes, so the app's
        // API calls are made as this rider.
        SharedHelper.putKey(app, "access_token", server.addRider("+91", "9000000003", "Dev", "MALE"));
        SharedHelper.putKey(app, "logged_in", "Yes");
    }

    /** A ride from MG Road to Indiranagar, booked now or for later; its request id. */
    private static int book(boolean later) {
        HashMap<String, Object> ride = new HashMap<>();
        ride.put("s_latitude", 12.9755);
        ride.put("s_longitude", 77.6068);
        ride.put("s_address", "MG Road Metro Station");
        ride.put("d_latitude", 12.9719);
        ride.put("d_longitude", 77.6412);
        ride.put("d_address", "Indiranagar 100 Feet Road");
        ride.put("service_type", 1);
        ride.put("payment_mode", "CASH");
        // A scheduled ride is booked with a day-month-year date and a 12-hour time, which the
        // upcoming detail later shows as year-month-day with a 24-hour time and seconds.
        if (later) {
            ride.put("schedule_date", "20-12-2026");
            ride.put("schedule_time", "10:00 AM");
        }
        // blockingFirst waits for the server's reply, so the request exists before the test goes
        // on.
        return APIClient.getAPIClient().sendRequest(ride).blockingFirst().getRequestId();
    }

    /** A ride that was driven, paid and rated. */
    private int pastRide() {
        // The steps run in ride order: accept, then DROPPED, then COMPLETED, and the rating comes
        // last, sent through the app's API. The result is a trip that lists as past and has a
        // payment.
        int id = book(false);
        server.acceptRide(id);
        server.setRideStatus(id, "DROPPED");
        server.setRideStatus(id, "COMPLETED");
        HashMap<String, Object> rating = new HashMap<>();
        rating.put("request_id", id);
        rating.put("rating", 5);
        APIClient.getAPIClient().rate(rating).blockingFirst();
        return id;
    }

    private static YourTripActivity myTrips() {
        return openedFromMenu(R.id.action_my_trips, YourTripActivity.class);
    }

    /** The page of the tab at position, shown. */
    private static View tab(YourTripActivity trips, int position) {
        ((ViewPager) trips.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // The pager makes its fragment only when the looper runs, and without this idle the tag
        // lookup below finds nothing and getView fails.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter's tag for the page at position
        return trips.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity also removes the intent from the queue, so each started screen can be
     * checked once. The screen is built from that same intent, so it receives the extras the app
     * sent.
     */
    private static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void everyListSaysWhenItIsEmpty() {
        YourTripActivity trips = myTrips();
        // The strings are in tab order: active, past, upcoming, then cancelled.
        int[] lists = {R.string.no_active_trip, R.string.no_past_trip, R.string.no_upcoming_trip_found, R.string.no_cancel_trip};
        for (int i = 0; i < lists.length; i++) {
            View page = tab(trips, i);
            String expected = trips.getString(lists[i]);
            idleUntil(() -> page.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE
                    && text(page, R.id.tv_error).equals(expected));
        }
    }

    @Test
    public void eachListShowsItsTripsAndAPastTripOpensItsDetails() {
        // The server numbers requests from 1 in booking order, so past is 1, cancelled 2, upcoming
        // 3 and active 4. The booking ids TRP000004 and TRP000003 below, and the rides index past
        // - 1, depend on that order.
        int past = pastRide();
        int cancelled = book(false);
        server.setRideStatus(cancelled, "CANCELLED");
        book(true);
        int active = book(false);
        server.acceptRide(active);
        YourTripActivity trips = myTrips();

        // The active tab and the cancelled tab both name their list rv_active_trip, so the tab
        // chosen decides which list is read.
        assertEquals("TRP000004", text(row((RecyclerView) tab(trips, 0).findViewById(R.id.rv_active_trip), 0), R.id.tv_booking_id));
        assertEquals("TRP000003", text(row((RecyclerView) tab(trips, 2).findViewById(R.id.upcoming_trip_rv), 0), R.id.tv_booking_id));
        View cancelledRow = row((RecyclerView) tab(trips, 3).findViewById(R.id.rv_active_trip), 0);
        assertEquals("CANCELED", text(cancelledRow, R.id.tv_booking_type));
        View pastRow = row((RecyclerView) tab(trips, 1).findViewById(R.id.rv_active_trip), 0);
        // The id is padded for one digit only, so past = 1 gives TRP000001.
        assertEquals("TRP00000" + past, text(pastRow, R.id.tv_booking_id));

        pastRow.findViewById(R.id.item_view).performClick();
        TripDetailActivity detail = opened(trips, TripDetailActivity.class);
        // On this screen the booking_id view shows the ride's status, so COMPLETED appearing means
        // the trip has loaded.
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.booking_id).equals("COMPLETED"));
        JsonObject payment = server.rides().get(past - 1).getAsJsonObject("payment");
        // The payable text is total minus discount, formatted with the screen's own number format;
        // for example, a total of 250 with a discount of 50 must read as that format's 200.
        assertEquals(detail.getNumberFormat().format(payment.get("total").getAsDouble() - payment.get("discount").getAsDouble()),
                text(detail.getWindow().getDecorView(), R.id.payable));
        assertEquals("Ravi Kumar", text(detail.getWindow().getDecorView(), R.id.name));
    }

    @Test
    public void returningToMyTripsListsEachTripOnce() {
        pastRide();
        server.setRideStatus(book(false), "CANCELLED");
        // The screen is built directly, not through the menu, so the controller can pause and
        // resume it.
        ActivityController<YourTripActivity> controller = Robolectric.buildActivity(YourTripActivity.class).setup();
        int[] tabs = {1, 3};
        for (int tab : tabs) {
            RecyclerView list = tab(controller.get(), tab).findViewById(R.id.rv_active_trip);
            row(list, 0);
            // One more trip of the tab's kind is made while the list is showing one, and pause
            // then resume reloads the list.
            if (tab == 1) pastRide(); else server.setRideStatus(book(false), "CANCELLED"); // one more meanwhile
            controller.pause().resume();
            idleUntil(() -> list.getAdapter().getItemCount() >= 2);
            // The wait accepts 2 or more, and the assert then demands exactly 2. A reload that
            // appended to the old rows would give 1 + 2 = 3 and fail here instead of hanging the
            // wait.
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRowTappedWhileItsListReloadsOpensNothing() {
        server.setRideStatus(book(false), "CANCELLED");
        server.acceptRide(book(false));
        YourTripActivity trips = Robolectric.buildActivity(YourTripActivity.class).setup().get();
        int[] tabs = {0, 3};
        for (int tab : tabs) {
            RecyclerView list = tab(trips, tab).findViewById(R.id.rv_active_trip);
            View first = row(list, 0);
            // After notifyDataSetChanged the bound row no longer has a settled position, so a
            // click on it must start no screen.
            list.getAdapter().notifyDataSetChanged();
            first.findViewById(R.id.item_view).performClick();
            assertEquals(null, shadowOf(trips).getNextStartedActivity());
        }
    }

    @Test
    public void aCancelledTripsRowReusedForAPaidTripShowsItsFare() {
        pastRide();
        server.setRideStatus(book(false), "CANCELLED");
        List<Datum> trips = new ArrayList<>();
        // The cancelled trip comes first and the paid trip second, so one holder can be bound to
        // each in turn.
        trips.addAll(APIClient.getAPIClient().cancelTrip(2, 1, 10).blockingFirst().getData());
        trips.addAll(APIClient.getAPIClient().pastTrip(1, 1, 10).blockingFirst().getData());
        Context app = RuntimeEnvironment.getApplication();
        RecyclerView.Adapter rows = new CancelTripAdapter(trips, app);
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(app), 0);
        // The same holder is bound twice, so the fare hidden for the cancelled trip must be shown
        // again when the holder is reused for the paid one.
        rows.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_amount).getVisibility());
        rows.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_amount).getVisibility());
    }

    @Test
    public void detailsWithoutACachedTripStillOpen() {
        // DATUM was cleared before the test, so the detail opens with no cached trip; after the
        // looper is idled it must still be open.
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void anUpcomingTripOpensItsDetails() {
        book(true);
        YourTripActivity trips = myTrips();
        row((RecyclerView) tab(trips, 2).findViewById(R.id.upcoming_trip_rv), 0).findViewById(R.id.item_view).performClick();
        UpcomingTripDetailActivity detail = opened(trips, UpcomingTripDetailActivity.class);
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.s_address).equals("MG Road Metro Station"));
        assertEquals("Indiranagar 100 Feet Road", text(detail.getWindow().getDecorView(), R.id.d_address));
        assertEquals("2026-12-20 10:00:00", text(detail.getWindow().getDecorView(), R.id.schedule_at));
    }

    @Test
    public void aRideBeingDrivenCanBeCompletedFromItsDetails() {
        int id = book(false);
        server.acceptRide(id);
        server.setRideStatus(id, "PICKEDUP");
        // DATUM holds the ride being driven, and the detail screen is built only after it is set.
        MvpApplication.DATUM = APIClient.getAPIClient().activeTrip().blockingFirst().get(0);
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class).setup().get();
        // The confirm dialog is the framework AlertDialog, not the AppCompat one, hence the cast;
        // its positive button confirms the completion.
        shadowOf(detail).clickMenuItem(R.id.action_complete_ride);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(detail::isFinishing);
        // The ride is the only one on the server, so it is index 0, and completing from the detail
        // moves it to DROPPED.
        assertEquals("DROPPED", server.rides().get(0).get("status").getAsString());
    }

    @Test
    public void cancellingFromTheDetailsNeedsAReasonAndClosesOnlyThatDetail() {
        int id = book(false);
        server.acceptRide(id);
        MvpApplication.DATUM = APIClient.getAPIClient().activeTrip().blockingFirst().get(0);
        ActivityController<TripDetailActivity> detail = Robolectric.buildActivity(TripDetailActivity.class).setup();
        shadowOf(detail.get()).clickMenuItem(R.id.action_cancel);
        CancelRideActivity cancel = opened(detail.get(), CancelRideActivity.class);
        RecyclerView reasons = cancel.findViewById(R.id.recyclerView);
        // Saving before any reason is picked must show the invalid_selection toast and keep the
        // screen open.
        row(reasons, 0);
        cancel.findViewById(R.id.btn_save).performClick();
        assertEquals(cancel.getString(R.string.invalid_selection), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // The reason is tapped on the row that is now shown, and saving then sends the cancel.
        reasons.getChildAt(0).findViewById(R.id.tv_reason).performClick();
        cancel.findViewById(R.id.btn_save).performClick();
        idleUntil(cancel::isFinishing);
        assertEquals("CANCELLED", server.rides().get(0).get("status").getAsString());
        // Resuming the detail the cancel was started from must close it.
        detail.pause().resume();
        assertTrue(detail.get().isFinishing());

        // A detail opened afterwards must stay open, so the cancel closes only the detail it came
        // from.
        TripDetailActivity next = Robolectric.buildActivity(TripDetailActivity.class).setup().get();
        assertTrue(!next.isFinishing());
    }

    @Test
    public void aDisputeAndALostItemAreRaisedThenShowTheirStatus() {
        pastRide();
        // DATUM is the first past trip, which is the completed and rated ride.
        MvpApplication.DATUM = APIClient.getAPIClient().pastTrip(1, 1, 10).blockingFirst().getData().get(0);
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class).setup().get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.booking_id).equals("COMPLETED"));

        shadowOf(detail).clickMenuItem(R.id.action_dispute);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is taken as the first fragment, so it must be the only one attached.
        DialogFragment dispute = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        // The first reason is picked, and its text later comes back joined to the typed comment by
        // a newline.
        row((RecyclerView) dispute.getView().findViewById(R.id.rcvReason), 0).findViewById(R.id.tv_reason).performClick();
        ((EditText) dispute.getView().findViewById(R.id.cancel_reason)).setText("Went around the lake");
        TextView status = detail.findViewById(R.id.booking_id);
        // The status is blanked so the wait below can tell a fresh reload from the text already
        // shown.
        status.setText("");
        dispute.getView().findViewById(R.id.submit).performClick();
        // the detail reloads the trip, which sets its status again
        idleUntil(() -> status.getText().toString().equals("COMPLETED") && server.rides().get(0).has("dispute"));

        shadowOf(detail).clickMenuItem(R.id.action_lost_my_item);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment lost = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        ((EditText) lost.getView().findViewById(R.id.lost_item_description)).setText("Black umbrella");
        status.setText("");
        lost.getView().findViewById(R.id.submit).performClick();
        idleUntil(() -> status.getText().toString().equals("COMPLETED") && server.rides().get(0).has("lostitem"));

        // With a dispute already raised, the same menu item now shows its status instead of the
        // form. The dispute dialog is dismissed before the next one opens, so the first fragment
        // is the new dialog.
        shadowOf(detail).clickMenuItem(R.id.action_dispute);
        shadowOf(Looper.getMainLooper()).idle();
        View disputeStatus = ((DialogFragment) detail.getSupportFragmentManager().getFragments().get(0)).getView();
        assertEquals("Driver took a longer route\nWent around the lake", text(disputeStatus, R.id.user_dispute));
        assertEquals("open", text(disputeStatus, R.id.dispute_status));
        ((DialogFragment) detail.getSupportFragmentManager().getFragments().get(0)).dismiss();

        // The lost-item status shows the description that was typed and a status of open.
        shadowOf(detail).clickMenuItem(R.id.action_lost_my_item);
        shadowOf(Looper.getMainLooper()).idle();
        View item = ((DialogFragment) detail.getSupportFragmentManager().getFragments().get(0)).getView();
        assertEquals("Black umbrella", text(item, R.id.user_dispute));
        assertEquals("open", text(item, R.id.lost_item_status));
    }
}
