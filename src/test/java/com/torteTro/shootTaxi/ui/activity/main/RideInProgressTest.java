/*
 * Drives the rider's home screen through a ride's life after a driver takes it. The fake server
 * from the base classes changes the ride's status, and the test reads the server's ride record
 * back to check what the screens sent. Every test starts from takenRide, which books through
 * bookingSummary and waits for the service-flow screen. From there, settle advances the main
 * looper a second at a time so the home's timed status checks pick up each server change. Dialog
 * lookups go through the shown screen's child fragment manager and idle the looper first, so a
 * dialog queued by a click is committed before it is looked for.
 */
package com.torteTro.shootTaxi.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.ui.fragment.cancel_invoice.CancelInvoiceFragment;
import com.torteTro.shootTaxi.ui.fragment.covid_list.CovidDialogFragment;
import com.torteTro.shootTaxi.ui.fragment.rating.RatingFragment;
import com.torteTro.shootTaxi.ui.fragment.service_flow.ServiceFlowFragment;
import com.torteTro.shootTaxi.ui.fragment.wher_to.WhereToFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The ride after a driver takes it, as the operator calls of the server move it.
 */
public class RideInProgressTest extends RiderTestBase {

    /** Booked, and taken by the server's driver: the home follows the ride. */
    private MainActivity takenRide() {
        // The balance must cover both the fare and a later tip:
        // theInvoiceTakesATipAndIsPaidFromTheWallet expects 500 minus the payable minus a tip of 5
        // to be left.
        server.setWalletBalance(MOBILE, 500);
        MainActivity main = bookingSummary();
        click(main, R.id.ride_now);
        // Waits for the searching screen so that ride 1 exists on the server before acceptRide
        // changes it.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SEARCHING") != null);
        server.acceptRide(1);
        return moved(main, ServiceFlowFragment.class);
    }

    /** A later status check shows screen. */
    private static MainActivity moved(MainActivity main, Class<? extends Fragment> screen) {
        // Polls through settle rather than a single idle, because the screen changes only after a
        // status check comes due on the looper's clock.
        settle(() -> screen.isInstance(shown(main)));
        return main;
    }

    /** Until done holds, while time goes by and the status checks come and go. */
    private static void settle(BooleanSupplier done) {
        idleUntil(() -> {
            // Each try moves the clock on by one second so delayed status-check callbacks run,
            // then asks done again; idleUntil repeats the try.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return done.getAsBoolean();
        });
    }

    /** A tap, and the frame after it: ButterKnife drops a second tap within one frame. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject ride() {
        // Each test books exactly one ride, so the first ride the server holds is the one under
        // test.
        return server.rides().get(0);
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        // Idling first commits any dialog transaction a click queued; the lookup returns null once
        // the dialog is gone, which the tests use to check dismissal.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) shown(main).getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theRideShowsItsDriverAndTheCallAndChatButtonsReachThem() {
        MainActivity main = takenRide();
        assertEquals("Ravi Kumar", text(main, R.id.first_name));
        assertEquals("KA01AB1234", text(main, R.id.tv_car_number));
        assertEquals(main.getString(R.string.driver_on_the_way), text(main, R.id.status));
        click(main, R.id.fab_call);
        // The toast follows the call request, and the server counts that request on the ride,
        // giving calls equal to 1.
        idleUntil(() -> main.getString(R.string.connecting_your_call).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ride().get("calls").getAsInt());

        // The new status reaches the screen only on a later status check, hence the wait before
        // the chat button is used.
        server.setRideStatus(1, "ARRIVED");
        settle(() -> text(main, R.id.status).equals(main.getString(R.string.driver_arrived)));
        click(main, R.id.fab_chat);
        // Chat opens an SMS intent addressed to the driver's number rather than an in-app screen.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("smsto:+919876500001", chat.getData().toString());
    }

    @Test
    public void sosCallsTheStoredNumberAndShareMyTripSendsTheLink() {
        MainActivity main = takenRide();
        click(main, R.id.iv_shield_sos);
        DialogFragment sos = dialog(main, "SosFragment");
        // The assistance row asks for confirmation in an AlertDialog; the call starts only from
        // its positive button.
        sos.getDialog().findViewById(R.id.ll_assistance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The call waits for the permission the rider is asked for, then goes through.
        ShadowActivity.IntentForResult asked;
        do { // the home may have asked for its location before
            // Each pass takes the next request for a result and keeps going until one lists
            // CALL_PHONE among its permission names.
            asked = shadowOf(main).getNextStartedActivityForResult();
        } while (!Arrays.asList(asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .contains(Manifest.permission.CALL_PHONE));
        // Robolectric shows no permission dialog, so the test grants the permission and delivers
        // the result itself with the request code the activity used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent call;
        // Permission-request intents still queued are skipped to reach the intent the granted
        // request started.
        do {
            call = shadowOf(main).getNextStartedActivity();
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(call.getAction()));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getData().toString());
        // After the call starts, the SOS sheet is no longer found under its tag.
        assertEquals(null, dialog(main, "SosFragment"));

        click(main, R.id.share_ride);
        dialog(main, "SosFragment").getDialog().findViewById(R.id.ll_share_your_trip).performClick();
        Intent[] shared = new Intent[1];
        // The share link comes from the server asynchronously, so the test polls for the first
        // started activity that is not a permission request. The one-element array lets the lambda
        // hand that intent out.
        idleUntil(() -> (shared[0] = shadowOf(main).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(shared[0].getAction()));
        assertEquals(Intent.ACTION_SEND, shared[0].getAction());
        String text = shared[0].getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry the tracking path with the booking id, the car number and the
        // driver's number; the text itself is the failure message.
        assertTrue(text, text.contains("/track/TRP000001") && text.contains("KA01AB1234") && text.contains("+919876500001"));

        // A sheet taken down while its share request is out drops the request and its loading.
        click(main, R.id.share_ride);
        DialogFragment again = dialog(main, "SosFragment");
        again.getDialog().findViewById(R.id.ll_share_your_trip).performClick();
        // Dismissed right after the tap, while the share request is still out.
        again.dismiss();
        // settle lets the request's callbacks come due; the dialog shown last must end up hidden
        // rather than left showing.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancellingWithAnOtherReasonNeedsItsText() {
        MainActivity main = takenRide();
        click(main, R.id.cancel);
        DialogFragment cancel = dialog(main, "CancelRideDialogFragment");
        RecyclerView reasons = cancel.getView().findViewById(R.id.rcvReason);
        // Row 3 is the reason that needs free text; submitting it with the field empty must toast
        // and leave the ride on the server untouched.
        row(reasons, 3).findViewById(R.id.tv_reason).performClick();
        tap(cancel.getView().findViewById(R.id.submit));
        assertEquals(main.getString(R.string.please_enter_cancel_reason), ShadowToast.getTextOfLatestToast());
        // The taken ride stays STARTED on the server, which shows no cancel request reached it.
        assertEquals("STARTED", ride().get("status").getAsString());

        ((EditText) cancel.getView().findViewById(R.id.cancel_reason)).setText("Going by metro");
        // tap rather than a bare click, so this second submit is not dropped as a repeat within
        // one frame.
        tap(cancel.getView().findViewById(R.id.submit));
        // A cancelled ride sends the home back to the where-to screen, and the server keeps the
        // typed reason.
        settle(() -> shown(main) instanceof WhereToFragment);
        assertEquals("CANCELLED", ride().get("status").getAsString());
        assertEquals("Going by metro", ride().get("cancel_reason").getAsString());
    }

    @Test
    public void onceSeatedTheRiderSendsTheCovidChecklist() {
        MainActivity main = takenRide();
        // Once the ride is PICKEDUP, a later status check makes the home show the checklist sheet.
        server.setRideStatus(1, "PICKEDUP");
        settle(() -> dialog(main, "CovidDialogFragment") != null);
        // The sheet's views are reached through the root of its submit button, because they live
        // in the dialog's window.
        View sheet = dialog(main, "CovidDialogFragment").getDialog().findViewById(R.id.btn_submit).getRootView();
        // Each choice and the submit go through tap, so every one lands in its own frame and none
        // is dropped.
        tap(sheet.findViewById(R.id.tv_97_to_100));
        tap(sheet.findViewById(R.id.tv_driver_mask_yes));
        tap(sheet.findViewById(R.id.tv_car_sanitized_no));
        tap(sheet.findViewById(R.id.btn_submit));
        settle(() -> ride().has("covid_checklist") && dialog(main, "CovidDialogFragment") == null);
        JsonObject answers = ride().getAsJsonObject("covid_checklist");
        // The server stores the answers as strings: the mask "yes" becomes "1" and the sanitised
        // "no" becomes "0", while the temperature is the chosen option's label.
        assertEquals("1", answers.get("is_mask").getAsString());
        assertEquals("0", answers.get("is_senitized").getAsString());
        assertEquals(main.getString(R.string.from_97_to_100), answers.get("driver_temperature").getAsString());

        // A sheet the system rebuilt after a rotation still submits and closes.
        new CovidDialogFragment().show(shown(main).getChildFragmentManager(), CovidDialogFragment.TAG);
        // Submitting the new sheet without choosing anything must still close it.
        tap(dialog(main, "CovidDialogFragment").getDialog().findViewById(R.id.btn_submit));
        settle(() -> dialog(main, "CovidDialogFragment") == null);
    }

    @Test
    public void theInvoiceTakesATipAndIsPaidFromTheWallet() {
        MainActivity main = takenRide();
        server.setRideStatus(1, "DROPPED");
        moved(main, CancelInvoiceFragment.class);
        // The expected text uses the screen's own formatter, so the check does not depend on how
        // decimals are printed.
        double payable = ride().getAsJsonObject("payment").get("payable").getAsDouble();
        assertEquals(((CancelInvoiceFragment) shown(main)).getNewNumberFormat(payable), text(main, R.id.payable));
        assertEquals("WALLET", text(main, R.id.payment_mode));

        click(main, R.id.ivInvoice);
        DialogFragment invoice = dialog(main, "InvoiceDialogFragment");
        // The invoice dialog shows the booking id the server gave the first ride.
        assertEquals("TRP000001", ((android.widget.TextView) invoice.getView().findViewById(R.id.booking_id)).getText().toString());
        invoice.dismiss();

        click(main, R.id.tvGiveTip);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tip dialog's input is found by walking its window's views, since no id for it is
        // used here.
        findEditText(tip.getWindow().getDecorView()).setText("5");
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.pay_now);
        moved(main, RatingFragment.class);
        assertEquals(5, ride().getAsJsonObject("payment").get("tips").getAsDouble(), 0);
        // The wallet started at 500 and paid the fare plus the tip of 5; the delta covers double
        // rounding.
        assertEquals(500 - payable - 5, server.walletBalance(MOBILE), 0.001);
    }

    @Test
    public void theInvoiceCanChangeThePaymentMode() {
        MainActivity main = takenRide();
        server.setRideStatus(1, "DROPPED");
        moved(main, CancelInvoiceFragment.class);
        click(main, R.id.tvChange);
        dialog(main, "SelectPaymentFragment").getView().findViewById(R.id.select_card).performClick();
        // Waits for both the server's ride record and the screen to show CARD, since the screen
        // updates only after the server replies.
        idleUntil(() -> ride().get("payment_mode").getAsString().equals("CARD") && text(main, R.id.payment_mode).equals("CARD"));
    }

    @Test
    public void theRatingNeedsTheFreeTextItOffersThenEndsTheRide() {
        MainActivity main = takenRide();
        server.setRideStatus(1, "DROPPED");
        // Both statuses are set before the home checks again, so the home goes straight to the
        // rating screen.
        server.setRideStatus(1, "COMPLETED");
        moved(main, RatingFragment.class);
        // Choosing the any-comments option makes the comment required, so submitting without text
        // only toasts.
        click(main, R.id.tv_comments_any);
        click(main, R.id.btn_submit);
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
        ((RatingBar) main.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) main.findViewById(R.id.et_comment)).setText("Kind driver");
        click(main, R.id.btn_submit);
        // The server marks the ride user_rated once the rating request arrives, and it keeps the
        // stars and comment sent.
        idleUntil(() -> ride().has("user_rated"));
        assertEquals(4, ride().get("rating").getAsInt());
        assertEquals("Kind driver", ride().get("comment").getAsString());
        // After rating, the home returns to where-to.
        moved(main, WhereToFragment.class);
    }

    /**
     * Depth-first search that returns the first EditText under view, or null when the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
