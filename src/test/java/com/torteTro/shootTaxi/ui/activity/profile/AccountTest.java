/*
 * Exercises the rider's account screens against the test server, starting each test from a rider
 * that setup registers and stores as signed in. Each test opens a screen, drives its views, then
 * checks what the screen shows and what the server recorded for the rider. The shared state is the
 * server's record for MOBILE, read back through rider(), and the preferences that setup writes.
 * The helpers profile(), pickPicture() and toastAfter() bundle steps the tests repeat. Order
 * matters: a save refuses until a picture has come back through the chooser, so pickPicture must
 * run before any save that is meant to get further.
 */
package com.torteTro.shootTaxi.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.ScreenTestBase;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.ui.activity.change_password.ChangePasswordActivity;
import com.torteTro.shootTaxi.ui.activity.invite_friend.InviteFriendActivity;
import com.torteTro.shootTaxi.ui.activity.notification_manager.NotificationManagerActivity;
import com.torteTro.shootTaxi.ui.activity.signin.Signin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The rider's account: profile, number, password, log out, notifications and invites, opened
 * from the home's menu.
 */
public class AccountTest extends ScreenTestBase {

    /**
     * The rider's number. Setup registers it, tests read the record back by it, and one test
     * re-enters it to hit the taken-number refusal.
     */
    private static final String MOBILE = "9000000005";

    @Before
    public void signedInRider() {
        Context app = RuntimeEnvironment.getApplication();
        // The value addRider hands back is stored as the access token, so every screen opened
        // afterwards acts as this rider.
        SharedHelper.putKey(app, "access_token", server.addRider("+91", MOBILE, "Tara", "FEMALE"));
        SharedHelper.putKey(app, "logged_in", "Yes");
        // Gender starts empty here; the log-out test overwrites it before opening the profile.
        SharedHelper.putKey(app, "KEY_GET_GENDER", "");
    }

    private JsonObject rider(String mobile) {
        // Called again after each save, so every assertion reads the server's current fields
        // rather than a value held from earlier.
        return server.rider(mobile);
    }

    /** The profile, once the server's details are in. */
    private static ProfileActivity profile() {
        ProfileActivity profile = openedFromMenu(R.id.action_profile, ProfileActivity.class);
        // The first-name field stays empty until the server's details fill the form, so a
        // non-empty value is the sign that loading is done.
        idleUntil(() -> !((TextView) profile.findViewById(R.id.first_name)).getText().toString().isEmpty());
        return profile;
    }

    /** A picture taken for the profile, as the chooser hands it back. */
    private static void pickPicture(ProfileActivity profile) throws Exception {
        // Granting both permissions first means the tap starts the chooser intent, which the next
        // lines read back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.circle_edit_btn_profile);
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        // An 8 by 8 PNG is written to a temp file so the returned result carries a URI to a real,
        // decodable image.
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the chooser's result with the file's URI as data, as a user's pick would.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Reads the toast right after the click without idling, so it only suits checks that toast
     * before any network call.
     */
    private static String toastAfter(Activity screen, int button) {
        click(screen, button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theProfileRefusesWhatTheCodeChecksThenSavesWithAndWithoutANewPicture() throws Exception {
        // Clears the server's gender before the profile loads, so that once picture, email and
        // name pass, the save stops at the gender check.
        rider(MOBILE).addProperty("gender", "");
        ProfileActivity profile = profile();
        // Before any picture is picked, the save stops at the picture check even though the other
        // fields came from the server.
        assertEquals(profile.getString(R.string.error_msg_profile_pic), toastAfter(profile, R.id.save));

        pickPicture(profile);
        type(profile, R.id.email, "not-an-email");
        assertEquals(profile.getString(R.string.invalid_email), toastAfter(profile, R.id.save));
        type(profile, R.id.email, "tara@example.com");
        type(profile, R.id.first_name, "");
        assertEquals(profile.getString(R.string.invalid_first_name), toastAfter(profile, R.id.save));

        type(profile, R.id.first_name, "Tarini");
        assertEquals(profile.getString(R.string.invalid_gender), toastAfter(profile, R.id.save));
        profile.onClickSelectGender(null);
        // Idling lets the gender dialog show; picking its item at position 1 is what leaves the
        // server record reading "FEMALE" below.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The wait checks that the latest dialog has a message view before reading it, since other
        // dialogs may be latest while the save runs.
        click(profile, R.id.save);
        // the server's answer is in once the profile says it is updated
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && profile.getString(R.string.profile_updated).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertEquals("Tarini", rider(MOBILE).get("first_name").getAsString());
        assertEquals("FEMALE", rider(MOBILE).get("gender").getAsString());
        // The uploaded picture ends up under this path on the server.
        assertEquals("user/profile/1.jpg", rider(MOBILE).get("picture").getAsString());

        // A second save changes only the last name and picks no new picture; the test polls the
        // server because the screen gives no check of its own.
        type(profile, R.id.last_name, "Rao");
        click(profile, R.id.save);
        idleUntil(() -> rider(MOBILE).get("last_name").getAsString().equals("Rao"));
    }

    @Test
    public void aNewNumberIsSavedOnceItsCodeIsEntered() throws Exception {
        ProfileActivity profile = profile();
        pickPicture(profile);
        type(profile, R.id.mobile, "9000000006");
        click(profile, R.id.save);
        // A changed number does not save straight away: it sends a code to the new number and
        // opens a code dialog with a verify button, and both are awaited.
        idleUntil(() -> server.lastOtp("+91", "9000000006") != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnVerify) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        String firstCode = server.lastOtp("+91", "9000000006");

        // Once the countdown ends, resend asks for a new code and shows a fresh code screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        first.findViewById(R.id.txt_resend).performClick();
        // A code different from firstCode proves a second code was issued, and a dialog other than
        // first proves a fresh code screen opened.
        idleUntil(() -> !firstCode.equals(server.lastOtp("+91", "9000000006")) && ShadowDialog.getLatestDialog() != first);
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.edt_phone_code)).setText(server.lastOtp("+91", "9000000006"));
        code.findViewById(R.id.btnVerify).performClick();
        // The record under the new number exists only after verification, and it keeps the picture
        // uploaded before the change.
        idleUntil(() -> server.rider("9000000006") != null);
        assertEquals("user/profile/1.jpg", server.rider("9000000006").get("picture").getAsString());
    }

    @Test
    public void aProfileThatDidNotLoadStillChecksANumberBeforeSaving() throws Exception {
        // The profile is built directly rather than through profile(), because that helper waits
        // for details that never arrive once the server is down.
        server.stop(); // the details never come
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        pickPicture(profile);
        type(profile, R.id.email, "tara@example.com");
        type(profile, R.id.first_name, "Tara");
        profile.onClickSelectGender(null);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The number typed is the one registered in setup, and the save is expected to end in the
        // taken-number toast.
        type(profile, R.id.mobile, MOBILE);
        click(profile, R.id.save);
        idleUntil(() -> profile.getString(R.string.phone_number_already_exists).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOne() {
        // Giving the rider a password first; the profile then shows the change-password entry, as
        // the next line asserts.
        server.setPassword(MOBILE, "secret1");
        ProfileActivity profile = profile();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.change_password).getVisibility());
        click(profile, R.id.change_password);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Robolectric only records the started intent, so after checking it the test builds the
        // change-password screen itself.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.old_password, "wrong00");
        type(change, R.id.password, "better22");
        type(change, R.id.password_confirmation, "better22");
        click(change, R.id.change_password);
        // The refusal text is compared literally rather than through a string resource.
        idleUntil(() -> "The old password is not correct.".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old password is retyped; the new password fields keep their earlier values.
        type(change, R.id.old_password, "secret1");
        click(change, R.id.change_password);
        // The screen finishing is taken as success, then the server's stored password confirms the
        // change.
        idleUntil(change::isFinishing);
        assertEquals("better22", rider(MOBILE).get("password").getAsString());
    }

    @Test
    public void loggingOutClearsTheSignInAndOpensSignin() {
        SharedHelper.putKey(RuntimeEnvironment.getApplication(), "KEY_GET_GENDER", "FEMALE");
        ProfileActivity profile = profile();
        // Back on the profile asks for confirmation in a dialog, and its positive button is what
        // logs out.
        profile.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Signin.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Logging out leaves the access token as an empty string rather than removing it.
        assertEquals("", SharedHelper.getKey(profile, "access_token"));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void notificationsAreListedOrSaidToBeNone() {
        NotificationManagerActivity none = openedFromMenu(R.id.action_notifications, NotificationManagerActivity.class);
        // With no notifications on the server, the screen shows its not-found view.
        idleUntil(() -> none.findViewById(R.id.tv_not_found).getVisibility() == View.VISIBLE);

        server.notifyRiders("Monsoon offer", "20% off this week");
        // A fresh screen is built after the notification exists, so it fetches the list again.
        NotificationManagerActivity some = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        RecyclerView list = some.findViewById(R.id.rvNotificationManager);
        assertEquals("Monsoon offer", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anInviteCarriesTheReferralCode() {
        InviteFriendActivity invite = openedFromMenu(R.id.action_invite_friends, InviteFriendActivity.class);
        // The referral code shown comes from the server; the wait ends only when the expected code
        // is on screen.
        idleUntil(() -> ((TextView) invite.findViewById(R.id.referral_code)).getText().toString().equals("RIDE0001"));
        click(invite, R.id.share);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        // Share starts a chooser, and the ACTION_SEND it wraps sits in EXTRA_INTENT and carries
        // the code in its text.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("RIDE0001"));
    }
}
