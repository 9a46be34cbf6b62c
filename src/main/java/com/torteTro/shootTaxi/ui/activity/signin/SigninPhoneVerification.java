/*
 * Screen where the user enters the six-digit one-time code sent to their phone. initView reads the
 * phone details from the first UserInfo in the launching intent, masks the number and starts a
 * 30-second countdown that keeps the resend link disabled. Verify sends the code through
 * SigninPhonePresenter. A verified code leads either to Signup or to a password-grant login, whose
 * token is stored before the tutorial or main screen opens. Resend asks for a new code and
 * restarts the countdown once the code has been sent.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.AlertClass;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.Token;
import com.torteTro.shootTaxi.data.network.model.UserInfo;
import com.torteTro.shootTaxi.ui.activity.TutorialActivity;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SigninPhoneVerification extends BaseActivity implements SigninIView {

    public static final String TAG = "SigninPhoneVerification";
    @BindView(R.id.txt_resend)
    TextView txt_phone_resend;
    @BindView(R.id.txt_verification_note)
    TextView txt_verification_note;
    @BindView(R.id.edt_phone_code)
    TextView edt_phone_code;
    @BindView(R.id.btnVerify)
    Button btn_phone_verify;
    /**
     * Created with the activity and attached in initView; every request below depends on that
     * attachment.
     */
    private SigninPhonePresenter<SigninPhoneVerification> signinPhonePresenter = new SigninPhonePresenter<>();
    View rootView;
    /**
     * Overwritten from UserInfo.getRegistered(). When true, a verified code opens Signup;
     * otherwise the user is logged in directly.
     */
    private boolean isPhoneAvailable = true;
    String phoneNumber, phoneNumberCode, country_name, country_code;
    /**
     * True while the countdown ticks and false after it finishes.
     */
    boolean isRunningCountDown = false;
    /**
     * Holds the running countdown so that initView and onBackPressed can cancel it.
     */
    CountDownTimer cTimer = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin_phone_verification;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        signinPhonePresenter.attachView(this);

        Log.e(TAG, "initView");
        rootView = findViewById(android.R.id.content);

        // The resend link stays disabled until the first countdown finishes.
        txt_phone_resend.setClickable(false);

        Bundle extras = getIntent().getExtras();
        // Only the first entry of this list is ever read.
        ArrayList<UserInfo> userInfo = extras.getParcelableArrayList("user_info");

        // With an empty list, the phone fields keep their null defaults and isPhoneAvailable stays
        // true.
        if (userInfo.size() > 0) {
            phoneNumber = userInfo.get(0).getPhone();
            country_code = userInfo.get(0).getCountryCode();
            country_name = userInfo.get(0).getCountryName();
            phoneNumberCode = userInfo.get(0).getPhoneWithCode();
            isPhoneAvailable = userInfo.get(0).getRegistered();
        }

        // Mask all but the last three characters of the phone number
        String hiddenPhone = "A verification OTP has been sent to " + phoneNumber.replaceAll("\\w(?=\\w{3})", "*");
        // For example, 9876543210 becomes *******210. A non-word character such as a space or '+'
        // breaks the run, so "+91 98765" becomes "+91 **765".
        txt_verification_note.setText(hiddenPhone);

        // Cancels a timer left from an earlier run before a new one is created.
        if (cTimer != null) {
            cTimer.cancel();
        }
        startCountDown();
    }

    /**
     * Starts a 30-second timer that ticks once a second, shows the remaining seconds in the resend
     * link and makes the link clickable when the time is up.
     */
    private void startCountDown() {

        txt_phone_resend.setClickable(false);
        cTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29,400 ms remaining shows as 29 and the last
                // partial second as 0.
                long sec = (millisUntilFinished / 1000);
                Spannable span = new SpannableString(getResources().getString(R.string.txt_resend_otp) + " " + sec + "s");

                // Nothing is written when sec is 0, so the text keeps its previous value until
                // onFinish replaces it.
                if (sec >= 1) {
                    // Two-digit counts colour the fixed range 14 to 17, which is three characters.
                    // Single-digit counts colour 14 to 16, one fewer, since the number is one
                    // digit shorter. The built text must reach the span end or setSpan throws.
                    if (sec >= 10) {
                        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    txt_phone_resend.setText(span);
                }
                isRunningCountDown = true;
            }

            public void onFinish() {

                Spannable span = new SpannableString(getResources().getString(R.string.txt_resend));
                // Colours the fixed range 21 to 27 of the txt_resend text, so that string must be
                // at least 27 characters long or setSpan throws.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                txt_phone_resend.setText(span);
                // Only from this point can the user tap resend.
                txt_phone_resend.setClickable(true);
                isRunningCountDown = false;
            }

        }.start();
    }

    @OnClick({R.id.btnVerify, R.id.txt_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                // An empty field and a wrong length both show the same message; only a code of
                // exactly six characters is sent.
                if (!Objects.requireNonNull(edt_phone_code.getText()).toString().isEmpty()) {
                    if ((edt_phone_code.getText().toString().length() == 6)) {
                        showLoading();
                        HashMap<String, Object> credentials = new HashMap<>();
                        // Sends the country code, the unmasked phone number and the typed code;
                        // the answer arrives in onSuccessVerifyOtp or onVerifyOtpError.
                        credentials.put("country_code", country_code);
                        credentials.put("mobile", phoneNumber);
                        credentials.put("otp", edt_phone_code.getText().toString());
                        signinPhonePresenter.verifyOtp(credentials);
                    } else {
                        AlertClass.showSnakbar(rootView, getResources().getString(R.string.code_valid));
                    }
                } else {
                    AlertClass.showSnakbar(rootView, getResources().getString(R.string.code_valid));
                }
                break;
            case R.id.txt_resend:
                // The code field is emptied before the new code is requested.
                edt_phone_code.setText("");
                showLoading();
                resendVerificationCode(phoneNumber, country_code);
                break;
        }
    }

    /**
     * Stores access_token as the token type, a space and the access token (for example "Bearer
     * abc"), and marks the user as logged in.
     */
    @Override
    public void onSuccess(Token response) {
        // hideLoading is wrapped so that a failure there cannot stop the token from being saved.
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedHelper.putKey(this, "access_token", response.getTokenType() + " " + response.getAccessToken());
        SharedHelper.putKey(this, "logged_in", "Yes");
        // If KEY_FRESH_APP is true the user goes to the tutorial, otherwise to MainActivity.
        // finishAffinity closes this activity and those below it in the task, so back does not
        // return to sign-in.
        if (SharedHelper.getBoolKey(this, "KEY_FRESH_APP", false)) {
            startActivity(new Intent(this, TutorialActivity.class));
            finishAffinity();
        } else {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finishAffinity();
        }
    }

    @Override
    public void onSuccessPhoneNumber(Object object) {

    }

    @Override
    public void onVerifyPhoneNumberError(Throwable e) {

    }

    /**
     * Handles a successful sendOtp: it restarts the countdown, which disables resend again for 30
     * seconds.
     */
    @Override
    public void onSuccess(Object object) {
        hideLoading();
        startCountDown();
        AlertClass.showSnakbar(rootView, getResources().getString(R.string.otp_sent));
    }

    @Override
    public void onSuccessVerifyOtp(Object object) {
        hideLoading();
        if (isPhoneAvailable) {
            // Saves the phone and signup type in shared preferences, and also passes them to
            // Signup as extras along with the full number and the country name.
            SharedHelper.putKey(this, "phone", phoneNumber);
            SharedHelper.putKey(this, "signupType", "phone");
            Intent intent = new Intent(this, Signup.class);
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("phoneWithCode", phoneNumberCode);
            intent.putExtra("countryName", country_name);
            intent.putExtra("signupType", "phone");
            startActivity(intent);
        } else {
            // Otherwise logs in with a password grant that uses the phone number as username. The
            // device token and device id fall back to "No device" and "123" when none are stored.
            HashMap<String, Object> credentials = new HashMap<>();
            credentials.put("grant_type", "password");
            credentials.put("username", phoneNumber);
            credentials.put("client_secret", "YOUR_CLIENT_SECRET");
            credentials.put("client_id", "2");
            credentials.put("device_token", SharedHelper.getKey(this, "device_token", "No device"));
            credentials.put("device_id", SharedHelper.getKey(this, "device_id", "123"));
            credentials.put("device_type", "android");
            signinPhonePresenter.login(credentials);
        }
    }

    @Override
    public void onVerifyOtpError(Throwable e) {
        hideLoading();
        // A message containing 422 is treated as a wrong code and shown with the otp_not_valid
        // text; any other message is shown unchanged.
        if (e.getMessage().contains("422")) {
            AlertClass.showSnakbar(rootView, getResources().getString(R.string.otp_not_valid));
        } else {
            AlertClass.showSnakbar(rootView, e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Hides the progress indicator first, then leaves the error display to BaseActivity.
        hideLoading();
        super.onError(e);
    }

    /**
     * Asks the presenter to send a new code to the stored number; the result comes back through
     * the presenter's sendOtp callbacks.
     */
    private void resendVerificationCode(String phone, String countryCode) {

        HashMap<String, Object> credentials = new HashMap<>();
        credentials.put("country_code", countryCode);
        credentials.put("mobile", phone);

        signinPhonePresenter.sendOtp(credentials);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow takes the same path as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled so that it stops updating this screen's views once the screen is
        // left.
        if (cTimer != null) {
            cTimer.cancel();
        }
        Intent intent = new Intent(this, Signin.class);
        // CLEAR_TASK together with NEW_TASK makes Signin the only activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }
}
