/*
 * Drives phone sign-in, sign-up, social logins, email registration and the input checks through
 * the real screens against the test server. Robolectric only records the activities a screen
 * starts, so each flow launches the next screen from the intent that awaitStarted hands back. The
 * shared state is the app's SharedHelper preferences, where success shows as an access token
 * starting with "Bearer ", and the server's last code sent for each country code and number pair.
 * toCodeScreen and registerThroughTheApp build the two starting points most tests need: a code
 * already sent, or a number already registered. Each success check ends at MainActivity being
 * started.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.ScreenTestBase;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.APIClient;
import com.torteTro.shootTaxi.data.network.model.User;
import com.torteTro.shootTaxi.ui.activity.TutorialActivity;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.activity.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Signing in by phone and code, and signing up, through the real screens.
 */
public class SignInJobsTest extends ScreenTestBase {

    /**
     * The number used in every phone flow, always with country code "+1"; the server's sent codes
     * are looked up by that pair.
     */
    private static final String PHONE = "9876543210";

    /**
     * The application whose preferences, permissions and secure settings the tests read and set.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** From the launcher to the code screen, with the code sent. */
    private SigninPhoneVerification toCodeScreen() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // With nobody signed in, the launcher finishes at once, and the Signin screen it started
        // is launched next.
        assertTrue(main.isFinishing());
        Signin signin = launch(Signin.class, awaitStarted(Signin.class));
        type(signin, R.id.etPhoneNumber, PHONE);
        click(signin, R.id.btn_next);
        // Tapping next sends a code to PHONE, and the code screen is launched from the intent that
        // Signin started.
        return launch(SigninPhoneVerification.class, awaitStarted(SigninPhoneVerification.class));
    }

    /**
     * Registers PHONE through the app's own API client instead of the screens, so the sign-in
     * tests start from a known number.
     */
    private void registerThroughTheApp() {
        HashMap<String, RequestBody> user = new HashMap<>();
        String[][] fields = {{"first_name", "Ada"}, {"last_name", "Byron"}, {"email", "ada@example.com"},
                {"mobile", PHONE}, {"country_code", "+1"}};
        for (String[] field : fields) {
            // Each field is sent as a text/plain body.
            user.put(field[0], RequestBody.create(MediaType.parse("text/plain"), field[1]));
        }
        // No picture part is sent, and blockingFirst waits for the answer, so the number exists
        // before the test goes on.
        APIClient.getAPIClient().register(user, null).blockingFirst();
    }

    @Test
    public void aKnownNumberSignsInWithTheCodeAndReachesHome() {
        registerThroughTheApp();
        SigninPhoneVerification verification = toCodeScreen();
        // The code typed is the one the server recorded as sent, so the sign-in succeeds only if
        // the app sent it to "+1" and PHONE.
        type(verification, R.id.edt_phone_code, server.lastOtp("+1", PHONE));
        click(verification, R.id.btnVerify);
        awaitStarted(MainActivity.class);
        assertTrue(SharedHelper.getKey(app, "access_token").startsWith("Bearer "));
        assertEquals("Yes", SharedHelper.getKey(app, "logged_in"));
        // Once signed in, a freshly launched MainActivity stays open instead of finishing as it
        // did in toCodeScreen.
        assertFalse(launch(MainActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void aNewNumberSignsUpWithPictureAndGender() throws Exception {
        // Gives the secure device id a value, since the sign-up reads it, as the comment inside
        // the loop notes.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0e7b1d4e36");
        SigninPhoneVerification verification = toCodeScreen();
        type(verification, R.id.edt_phone_code, server.lastOtp("+1", PHONE));
        click(verification, R.id.btnVerify);
        // For a number the server does not know, verifying leads to the sign-up screen instead of
        // home.
        Signup signup = launch(Signup.class, awaitStarted(Signup.class));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(signup, R.id.circle_edit_btn);
        // Here the chooser intent is read from the application's shadow, not from the activity's.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        shadowOf(signup).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        type(signup, R.id.edt_signup_email, "ada@example.com");
        type(signup, R.id.edt_signup_fname, "Ada");
        type(signup, R.id.edt_signup_lname, "Byron");
        click(signup, R.id.tv_select_gender);
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item position 1 is what the later profile check sees as "FEMALE".
        genders.getListView().performItemClick(null, 1, 1);
        // the first taps fetch the push token and the device id
        for (int tap = 0; tap < 3; tap++) {
            // Three taps, with a simulated second of main-looper time after each, give the fetches
            // room to finish before a tap can submit.
            signup.findViewById(R.id.btn_signup_finish).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        awaitStarted(MainActivity.class);
        assertTrue(SharedHelper.getKey(app, "access_token").startsWith("Bearer "));
        // Fetching the profile with the new token confirms the server stored the gender, the
        // number and a picture.
        User user = APIClient.getAPIClient().profile().blockingFirst();
        assertEquals("FEMALE", user.getGender());
        assertEquals(PHONE, user.getMobile());
        assertFalse(user.getPicture().isEmpty());
    }

    @Test
    public void facebookThenPhoneAndCodeSignsIn() throws Exception {
        registerThroughTheApp();
        Signin signin = launch(Signin.class, new Intent());
        // The tap starts Facebook's login activity for a result, read back next.
        click(signin, R.id.img_facebook);

        // Facebook's answer to its login screen: a token for the account
        ShadowActivity.IntentForResult login = shadowOf(signin).getNextStartedActivityForResult();
        // The login request is read out of the intent under the SDK's key, because building the
        // result needs the same request.
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user-7",
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is reached through reflection and setAccessible, and it pairs the
        // request with the hand-built token into the SDK's result.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result goes back under the key the SDK reads, as if Facebook's screen had answered.
        shadowOf(signin).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        shadowOf(Looper.getMainLooper()).idle();

        // After the token arrives, the app asks for a phone number in a dialog.
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        ((TextView) phoneDialog.findViewById(R.id.etPhoneNumber)).setText(PHONE);
        phoneDialog.findViewById(R.id.btnSendOTP).performClick();
        // Sending the code replaces that dialog, so a change in the latest dialog means the code
        // dialog is up.
        idleUntil(() -> ShadowDialog.getLatestDialog() != phoneDialog);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        String first = server.lastOtp("+1", PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Unlike the profile flow, the same code dialog stays in use after resending, so its field
        // receives the newest code.
        codeDialog.findViewById(R.id.txt_resend).performClick(); // a new code, once the countdown ends
        idleUntil(() -> !first.equals(server.lastOtp("+1", PHONE)));
        ((TextView) codeDialog.findViewById(R.id.edt_phone_code)).setText(server.lastOtp("+1", PHONE));
        codeDialog.findViewById(R.id.btnVerify).performClick();

        awaitStarted(MainActivity.class);
        assertTrue(SharedHelper.getKey(app, "access_token").startsWith("Bearer "));
        // The account is recorded as a Facebook login even though the phone code finished it.
        assertEquals("facebook", APIClient.getAPIClient().profile().blockingFirst().getLoginBy());
    }

    @Test
    public void googleSignInOpensGooglesAccountChooser() {
        Signin signin = launch(Signin.class, new Intent());
        click(signin, R.id.img_google);
        ShadowActivity.IntentForResult signIn = shadowOf(signin).getNextStartedActivityForResult();
        // The request code and the component class are compared literally, so a change to either
        // in the sign-in screen fails this test.
        assertEquals(98, signIn.requestCode);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.intent.getComponent().getClassName());
    }

    @Test
    public void registerWithEmailAndPassword() {
        Signin signin = launch(Signin.class, new Intent());
        click(signin, R.id.register_with_email);
        RegisterActivity register = launch(RegisterActivity.class, awaitStarted(RegisterActivity.class));
        type(register, R.id.email, "grace@example.com");
        type(register, R.id.first_name, "Grace");
        type(register, R.id.last_name, "Hopper");
        type(register, R.id.password, "cobol1959");
        type(register, R.id.password_confirmation, "cobol1959");
        type(register, R.id.phoneNumber, "5550100200");
        click(register, R.id.chkTerms);
        click(register, R.id.next);

        awaitStarted(MainActivity.class);
        assertTrue(SharedHelper.getKey(app, "access_token").startsWith("Bearer "));
        // A password-grant login made directly through the API client confirms that the registered
        // number and password work together.
        HashMap<String, Object> login = new HashMap<>();
        login.put("grant_type", "password");
        login.put("username", "5550100200");
        login.put("password", "cobol1959");
        login.put("client_id", "2");
        login.put("client_secret", "YOUR_CLIENT_SECRET");
        assertEquals("Bearer", APIClient.getAPIClient().login(login).blockingFirst().getTokenType());
    }

    @Test
    public void registerRefusesATakenNumber() {
        // PHONE is registered first, so the form's number is already taken and the registration is
        // refused with a toast.
        registerThroughTheApp();
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        type(register, R.id.email, "grace@example.com");
        type(register, R.id.first_name, "Grace");
        type(register, R.id.last_name, "Hopper");
        type(register, R.id.password, "cobol1959");
        type(register, R.id.password_confirmation, "cobol1959");
        type(register, R.id.phoneNumber, PHONE);
        click(register, R.id.chkTerms);
        click(register, R.id.next);
        idleUntil(() -> register.getString(R.string.phone_number_already_exists).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signupWithoutAPictureAsksForOne() {
        Signup signup = launch(Signup.class, new Intent());
        // On an empty sign-up screen, the first check to fail is the missing picture.
        click(signup, R.id.btn_signup_finish);
        assertEquals(signup.getString(R.string.image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resendSendsANewCodeOnceTheCountdownEnds() {
        SigninPhoneVerification verification = toCodeScreen();
        String first = server.lastOtp("+1", PHONE);
        // Thirty-one seconds of main-looper time pass the countdown, after which resend becomes
        // clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(verification.findViewById(R.id.txt_resend).isClickable());
        click(verification, R.id.txt_resend);
        // A code different from the first shows the server issued a new one.
        idleUntil(() -> !first.equals(server.lastOtp("+1", PHONE)));
        assertSnackbar(verification, R.string.otp_sent);
    }

    @Test
    public void aWrongCodeIsRefused() {
        SigninPhoneVerification verification = toCodeScreen();
        // Picks a code that cannot match the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        String wrong = "000000".equals(server.lastOtp("+1", PHONE)) ? "111111" : "000000";
        type(verification, R.id.edt_phone_code, wrong);
        click(verification, R.id.btnVerify);
        assertSnackbar(verification, R.string.otp_not_valid);
    }

    @Test
    public void anInvalidNumberIsNotSent() {
        Signin signin = launch(Signin.class, new Intent());
        type(signin, R.id.etPhoneNumber, "12");
        click(signin, R.id.btn_next);
        assertSnackbar(signin, R.string.phone_valid);
        // A two-digit number fails the phone check on the screen, and the server records no code
        // for it.
        assertEquals(null, server.lastOtp("+1", "12"));
    }

    @Test
    public void theTutorialOfAFreshAppLeadsHome() {
        // A fresh-app flag of true sends the launch through the tutorial.
        SharedHelper.putKey(app, "KEY_FRESH_APP", true);
        TutorialActivity tutorial = launch(TutorialActivity.class, new Intent());
        // Three taps of next go through the tutorial's pages to reach home.
        for (int page = 0; page < 3; page++) {
            click(tutorial, R.id.tutorial_next);
        }
        awaitStarted(MainActivity.class);
        // Because the default passed is true, this passes only if the flag was stored as false.
        assertFalse(SharedHelper.getBoolKey(app, "KEY_FRESH_APP", true));
    }

    /**
     * The same 8 by 8 PNG in a temp file as in the account tests, returned so its URI can go back
     * through the chooser.
     */
    private File picture() throws Exception {
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
