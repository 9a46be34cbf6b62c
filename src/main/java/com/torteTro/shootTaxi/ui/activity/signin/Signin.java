/*
 * Signs a user in by phone number, Google or Facebook, driving a SigninPresenter and reacting to
 * its SigninIView callbacks. The manual path validates the typed number, requests an OTP, and on
 * the reply asks the presenter to verify credentials; onSuccess(Token) then routes a returned
 * token to the main screen, the tutorial or Signup. The social paths gather account data into the
 * shared map and open a phone dialog. The OTP reply to that dialog opens a code dialog, and a
 * verified code sends the map to loginGoogle or loginFacebook. The string fields signup_type and
 * sendOtpType, set before each request, decide which branch the shared onSuccess(Object) callback
 * takes.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.AlertClass;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.Token;
import com.torteTro.shootTaxi.data.network.model.UserInfo;
import com.torteTro.shootTaxi.ui.activity.TutorialActivity;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.activity.register.RegisterActivity;
import com.torteTro.shootTaxi.ui.countrypicker.Country;
import com.torteTro.shootTaxi.ui.countrypicker.CountryPicker;
import com.torteTro.shootTaxi.utils.ValidatorHelper;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields carry sign-in state across asynchronous callbacks. Both country pickers
 * and both send paths rewrite the dial code, region code and phone, so whichever ran last decides
 * what the next request uses.
 */
public class Signin extends BaseActivity implements SigninIView {

    public static final String TAG = "Signin";
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.countryImage)
    ImageView country_image;
    @BindView(R.id.countryNumber)
    TextView country_number;
    /**
     * Bound as a TextView, but initView attaches a TextWatcher that strips leading zeros, and
     * normalLogin reads its text as the phone number.
     */
    @BindView(R.id.etPhoneNumber)
    TextView edt_phone;
    /**
     * Views of the phone dialog, assigned again each time showAlertDialogPhoneNumber builds it.
     * setListener updates these, not the activity's own country views.
     */
    ImageView countryImage;
    /**
     * txt_resend belongs to the OTP dialog and is null until showAlertDialogVerifyOtp runs.
     * startCountDown and the resend branch of onError both use it.
     */
    TextView countryNumber, txt_resend;
    /**
     * Send button of the phone dialog, made clickable again in onSuccess(Object) before the OTP
     * dialog opens.
     */
    AppCompatButton sendOTP;
    Country country = null;
    /**
     * Verify button of the OTP dialog. startCountDown makes it clickable, so the dialog must be
     * built first.
     */
    Button dialogButton;
    /**
     * social_phone and social_code are copied when the phone dialog sends an OTP and are handed to
     * the OTP dialog. The remaining strings cache profile data from Google or Facebook.
     */
    String social_phone, social_code, personId, name, email, firstName, lastName, userId, profilePicture, gender, birthday;
    View rootView;
    Dialog otpDialog;
    Dialog phoneDialog;
    /**
     * Last number entered on either path. It is read by verifyCredentials, by the UserInfo built
     * in the phone-number callbacks, and by getUserProfile when it saves preferences.
     */
    String phone;
    CountryCodePicker ccp;
    /**
     * Created in initView and given every activity result, which is how the callback registered in
     * fbLogin receives the login outcome.
     */
    private CallbackManager callbackManager;
    private SigninPresenter<Signin> signinPresenter = new SigninPresenter<>();
    /**
     * Request body for loginGoogle and loginFacebook, built in several steps: device fields in
     * initView, provider, token and id on social sign-in, and mobile plus country_code in
     * onSuccessVerifyOtp.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set to true or false by the two phone-number callbacks and packed into the UserInfo passed
     * to SigninPhoneVerification.
     */
    private boolean isPhoneAvailable = true;
    /**
     * Empty until a path sets it: manual in normalLogin, google once the Google token arrives,
     * facebook once the Graph profile arrives. onSuccess(Object) checks it before sendOtpType.
     */
    String signup_type = "";
    /**
     * Holds social for a first OTP request and resend for a request from the OTP dialog's resend
     * link. onSuccess(Object) and onError read it to choose their branch.
     */
    String sendOtpType = "";
    CountryPicker mCountryPicker;
    /**
     * Both start with fixed values that initView replaces; after that, country_name holds a region
     * code rather than a dial code.
     */
    String country_name = "+91";
    String countryName = "IN";
    String sendOTP_type = "";
    /**
     * Dial code and region code of the selected country. They are filled from the device region,
     * replaced by a picker choice, and saved to preferences before OTP requests.
     */
    String get_country_code = "";
    String get_country_name = "";
    /**
     * Cleared and refilled with exactly one entry before each launch of the verification screen.
     */
    ArrayList<UserInfo> user_list = new ArrayList<>();
    /**
     * cTimer is the 30-second resend countdown. isRunningCountDown is true from the first tick
     * until onFinish, and it blocks the resend link.
     */
    CountDownTimer cTimer = null;
    boolean isRunningCountDown = false;
    AppEventsLogger logger;


    @Override
    public int getLayoutId() {
        return R.layout.activity_signin;
    }

    /**
     * Prepares the screen. It binds views, attaches the presenter, starts the Facebook SDK and
     * event logger, preselects the device's country, builds the Google client and records the
     * device fields in map.
     */
    @Override
    public void initView() {
        // Binding must come first because the country loop below writes to the bound country_image
        // and country_number.
        ButterKnife.bind(this);
        // Attaching the view lets the presenter's replies reach the SigninIView callbacks below.
        signinPresenter.attachView(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // Must exist before fbLogin registers its callback and before onActivityResult forwards
        // results to it.
        callbackManager = CallbackManager.Factory.create();
        rootView = findViewById(android.R.id.content);
        country_name = getDeviceCountry();
        List<Country> countryList = Country.getAllCountries();
        // Compares each country's code to the device region ignoring case, so a region of in
        // matches IN and stores its dial code as text and its flag. With no match,
        // get_country_code stays empty and the views keep their layout values.
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCode().equalsIgnoreCase(country_name)) {
                get_country_code = String.valueOf(countryList.get(i).getDialCode());
                get_country_name = countryList.get(i).getCode();
                country_image.setImageResource(countryList.get(i).getFlag());
                country_number.setText(get_country_code);
            }
        }
        Log.e(TAG, "get_country_code : " + get_country_code + ", get_country_name : " + get_country_name);
        // Builds the main screen's country picker and wires its listener to country_image and
        // country_number.
        setCountrySigninList();

        // Device fields are stored once here and go out with every later social login request
        // built from map.
        map.put("device_token", SharedHelper.getKey(this, "device_token"));
        map.put("device_id", SharedHelper.getKey(this, "device_id"));
        map.put("device_type", "android");

        // requestIdToken with the server client id asks Google for an ID token addressed to that
        // client, and requestEmail adds the email scope.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.google_signin_server_client_id))
                        .requestEmail()
                        .build());
        // Signing out clears any cached Google account, so the next tap shows the chooser instead
        // of silently reusing an account.
        mGoogleSignInClient.signOut();

        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the first character edits the Editable, which calls afterTextChanged
                // again, so leading zeros are removed one at a time; typing 0098 leaves 98.
                if (s.toString().startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });
        // Logger used by logSentFriendRequestEvent, so it must be created before that call.
        logger = AppEventsLogger.newLogger(this);
        logSentFriendRequestEvent();
        // The email link opens RegisterActivity without finishing this screen.
        findViewById(R.id.register_with_email).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    /*
     *  Get Device Country Function
     * */
    private String getDeviceCountry() {
        // Returns the network's country ISO code in whatever case TelephonyManager gives it, which
        // is why callers compare ignoring case.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = telephonyManager.getNetworkCountryIso();

        // When the network reports no country, the default time zone decides: the two India zone
        // IDs give IN, and any other zone gives US.
        if (countryIso.equalsIgnoreCase("")) {
            String countryCode = TimeZone.getDefault().getID();

            if (countryCode.equalsIgnoreCase("Asia/Kolkata") || countryCode.equalsIgnoreCase("Asia/Calcutta")) {
                countryIso = "IN";
            } else {
                countryIso = "US";
            }

            Log.e(TAG, "getDeviceCountry : " + countryIso);
        }

        return countryIso;
    }

    /**
     * Sets signin in dialog country signin list.
     */
    private void setCountrySigninList() {

        //Set the country signin pop-up list
        mCountryPicker = CountryPicker.newInstance("Select Country");
        //Set the all available countries in the array list
        List<Country> countryList = Country.getAllCountries();
        // Sorting by display name, ignoring case, puts the picker list in alphabetical order
        // regardless of its source order.
        Collections.sort(countryList, (s1, s2) -> s1.getName().compareToIgnoreCase(s2.getName()));
        mCountryPicker.setCountriesList(countryList);
        // The listener is attached after the list, so a pick updates the main screen's country
        // views.
        setSigninListener();
    }

    /**
     * Sets signin in dialog listener.
     */
    private void setSigninListener() {
        // A pick sets both region fields and both code fields together, so a manual sign-in saves
        // and sends the chosen country.
        mCountryPicker.setListener((name, code, dialCode, flagDrawableResID) -> {

            Log.e(TAG, "setSigninListener : name : " + name);
            Log.e(TAG, "setSigninListener : code : " + code);
            Log.e(TAG, "setSigninListener : dialCode : " + dialCode);

            country_name = code;
            countryName = code;
            get_country_code = dialCode;
            get_country_name = code;
            country_number.setText(dialCode);
            country_image.setImageResource(flagDrawableResID);
            mCountryPicker.dismiss();
        });

        // The flag and the number both open the same picker fragment under one tag.
        country_image.setOnClickListener(v -> {
            mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
        });
        country_number.setOnClickListener(v -> {
            mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
        });

    }

    /**
     * Google starts the sign-in intent with request code 98, which onActivityResult matches.
     * Facebook runs fbLogin, and Next runs the phone-number path. A spinner shown here is hidden
     * when the result arrives or in onResume.
     */
    @OnClick({R.id.img_google, R.id.img_facebook, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_google:
                showLoading();
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 98);
                break;
            case R.id.img_facebook:
                showLoading();
                fbLogin();
                break;
            case R.id.btn_next:
                normalLogin();
                break;
        }
    }

    /**
     * Phone path: validates the number, clears saved social profile data, records a manual login,
     * then requests an OTP. The reply arrives in onSuccess(Object) or onError.
     */
    private void normalLogin() {
        // requireNonNull throws if the view returns null text, rather than sending a request.
        phone = Objects.requireNonNull(edt_phone.getText()).toString();

        // Each failed check shows a snackbar and sends nothing.
        if (!ValidatorHelper.isValidMobile(phone)) {
            AlertClass.showSnakbar(rootView, getResources().getString(R.string.phone_valid));
        } else if (TextUtils.isEmpty(edt_phone.getText())) {
            AlertClass.showSnakbar(rootView, getResources().getString(R.string.phone_required));
        } else {
            sendOtpType = "social";
            // Blanking these keys keeps data from an earlier Google or Facebook attempt out of the
            // manual sign-up.
            SharedHelper.putKey(this, "name", "");
            SharedHelper.putKey(this, "email", "");
            SharedHelper.putKey(this, "social_id", "");
            SharedHelper.putKey(this, "phone", phone);
            SharedHelper.putKey(this, "KEY_COUNTRY_NAME", get_country_name);
            SharedHelper.putKey(this, "KEY_COUNTRY_CODE", get_country_code);
            SharedHelper.putKey(this, "login_by", "manual");
            // signup_type "manual" makes onSuccess(Object) call verifyCredentials once the OTP
            // request succeeds.
            signup_type = "manual";
            showLoading();
            // The dial code is read again from the visible label just before sending, so the
            // request carries what the screen shows. KEY_COUNTRY_CODE above was saved from the
            // field's earlier value.
            get_country_code = country_number.getText().toString();
            HashMap<String, Object> otpParams = new HashMap<>();
            otpParams.put("country_code", get_country_code);
            otpParams.put("mobile", phone);
            signinPresenter.sendOtp(otpParams);
        }
    }

    /**
     * Hides any spinner left by a sign-in flow once the screen is visible again, such as after the
     * Google or Facebook screens close. A failure in hideLoading is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends any previous Facebook session, starts login with the email and public_profile
     * permissions, and registers the result callback. Registering after the login call still works
     * because the result comes back later through onActivityResult and callbackManager.
     */
    void fbLogin() {
        Log.e(TAG, "fbLogin");
        LoginManager.getInstance().logOut();
        SharedHelper.putKey(this, "login_by", "facebook");
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");
        Log.e(TAG, "fbLogin : permissions : " + permissionNeeds);

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        Log.e(TAG, "AccessToken.getCurrentAccessToken : " + AccessToken.getCurrentAccessToken());
                        // Continues only while the SDK holds a current token. The profile request
                        // runs asynchronously while map receives the provider, token and user id
                        // at once.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            getUserProfile(loginResult.getAccessToken());
                            map.put("login_by", "facebook");
                            map.put("accessToken", loginResult.getAccessToken().getToken());
                            map.put("social_unique_id", loginResult.getAccessToken().getUserId());

                            SharedHelper.putKey(Signin.this, "social_id", loginResult.getAccessToken().getUserId());
                            getDeviceCountry();

                            // Ask for the phone number
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showAlertDialogPhoneNumber();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "fbLogin : onCancel : ");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e(TAG, "fbLogin : onError : " + error.getLocalizedMessage());
                        String message = error.getMessage();
                        // Custom alert for the facebook login error message
                        if (error instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        } else if (message.contains("GraphQLHttpFailureDomain")) {
                            AlertClass.showDialog(
                                    Signin.this,
                                    getResources().getString(R.string.shooter_taxi),
                                    message,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                                dialogInterface.dismiss();
                                            }
                                        }
                                    });
                        }

                    }
                });
    }

    /**
     * Shows the dialog for entering the phone number.
     */
    final void showAlertDialogPhoneNumber() {
        // Builds a new full-screen dialog on every call. It preselects the device's country as
        // initView does and wires a new country picker to the dialog's own views. On send it
        // requests an OTP, and onSuccess(Object) answers by opening the OTP dialog.
        phoneDialog = new Dialog(this, R.style.CustomAlertDialog);
        phoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        phoneDialog.setCancelable(true);
        phoneDialog.setContentView(R.layout.activity_phone_number);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's attributes are copied first so that only width and height change to fill
        // the screen.
        lp.copyFrom(phoneDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneDialog.getWindow().setAttributes(lp);
        EditText etPhoneNumber = phoneDialog.findViewById(R.id.etPhoneNumber);
        countryImage = phoneDialog.findViewById(R.id.countryImage);
        countryNumber = phoneDialog.findViewById(R.id.countryNumber);
        sendOTP = phoneDialog.findViewById(R.id.btnSendOTP);
        ImageView img_back = phoneDialog.findViewById(R.id.img_back);
        // Detecting the country again resets get_country_code and get_country_name, replacing any
        // pick made on the main screen.
        country_name = getDeviceCountry();
        List<Country> countryList = Country.getAllCountries();
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCode().equalsIgnoreCase(country_name)) {
                get_country_code = String.valueOf(countryList.get(i).getDialCode());
                get_country_name = countryList.get(i).getCode();
                countryImage.setImageResource(countryList.get(i).getFlag());
                countryNumber.setText(get_country_code);
            }
        }

        Log.e(TAG, "showAlertDialogPhoneNumber : get_country_code : " + get_country_code);
        Log.e(TAG, "showAlertDialogPhoneNumber : get_country_name : " + get_country_name);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });

        // Replaces mCountryPicker, so later picks update this dialog's views instead of the main
        // screen's.
        setCountryList();

        sendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e(TAG, "showAlertDialogPhoneNumber : onClick : get_country_code : " + get_country_code);
                Log.e(TAG, "showAlertDialogPhoneNumber : onClick : get_country_name : " + get_country_name);

                // These keys are saved before validation, so they change even when the number is
                // then rejected.
                SharedHelper.putKey(Signin.this, "KEY_COUNTRY_NAME", get_country_name);
                SharedHelper.putKey(Signin.this, "KEY_COUNTRY_CODE", get_country_code);

                phone = etPhoneNumber.getText().toString().trim();
                // Nothing is sent when the number fails validation.
                if (ValidatorHelper.isValidMobile(Signin.this, phone)) {
                    sendOtpType = "social";
                    // The dial code is read again from the dialog's label, so the request matches
                    // what the dialog shows.
                    get_country_code = countryNumber.getText().toString();
                    // A local map that hides the field of the same name, so the social login body
                    // is not changed by this OTP request.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("country_code", get_country_code);
                    map.put("mobile", etPhoneNumber.getText().toString());
                    signinPresenter.sendOtp(map);

                    // The phone and country_code preferences are what onSuccessVerifyOtp later
                    // copies into the login map. social_phone and social_code go to the OTP
                    // dialog.
                    SharedHelper.putKey(Signin.this, "phone", phone);
                    SharedHelper.putKey(Signin.this, "country_code", get_country_code);
                    social_phone = phone;
                    social_code = get_country_code;
                }
            }
        });
        phoneDialog.show();
    }

    /**
     * Full-screen dialog for the code. It shows the masked number, starts the resend countdown,
     * verifies codes of at least six characters, and resends after the countdown ends. Its
     * listeners capture phone and code, so every request from this dialog uses the values it was
     * opened with.
     */
    private void showAlertDialogVerifyOtp(String phone, String code) {
        otpDialog = new Dialog(this, R.style.CustomAlertDialog);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setCancelable(true);
        otpDialog.setContentView(R.layout.phone_otp_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(otpDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        otpDialog.getWindow().setAttributes(lp);
        dialogButton = otpDialog.findViewById(R.id.btnVerify);
        txt_resend = otpDialog.findViewById(R.id.txt_resend);
        EditText edtVerification_code = otpDialog.findViewById(R.id.edt_phone_code);
        ImageView img_back = otpDialog.findViewById(R.id.img_back);
        TextView txt_verification_note = otpDialog.findViewById(R.id.txt_verification_note);

        // Mask all but the last three characters of the phone number
        String maskphone = social_phone.replaceAll("\\w(?=\\w{3})", "*");
        // For example, 9876543210 is shown as *******210. The mask is applied to social_phone,
        // which the caller also passes in as phone.
        txt_verification_note.setText("A verification OTP has been sent to ".concat(maskphone));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes both dialogs and stops the countdown, so no later tick updates a
                // dismissed dialog.
                otpDialog.dismiss();
                phoneDialog.dismiss();
                if (cTimer != null) {
                    cTimer.cancel();
                }
            }
        });

        // Must run after dialogButton and txt_resend are assigned above, because startCountDown
        // uses both.
        startCountDown();

        dialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Codes shorter than six characters are rejected here; longer ones are sent as
                // typed.
                if (TextUtils.isEmpty(edtVerification_code.getText().toString()) || edtVerification_code.getText().toString().length() < 6) {
                    AlertClass.showSnakbar(rootView, getResources().getString(R.string.code_valid));
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("country_code", code);
                    map.put("mobile", phone);
                    map.put("otp", edtVerification_code.getText().toString());
                    // The verification reply arrives in onSuccessVerifyOtp or onVerifyOtpError.
                    signinPresenter.verifyOtp(map);
                }
            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend does nothing until the countdown has finished. The reply says a code was
                // sent and starts the countdown again.
                if (!isRunningCountDown) {
                    // The old code is cleared so that only the resent one is typed in and
                    // verified.
                    edtVerification_code.setText("");
                    sendOtpType = "resend";
                    HashMap<String, Object> resend = new HashMap<>();
                    resend.put("country_code", code);
                    resend.put("mobile", phone);
                    signinPresenter.sendOtp(resend);
                }
            }
        });

        otpDialog.show();
    }

    /**
     * Sets the country list of the phone number dialog.
     */
    private void setCountryList() {

        //Set the country signin pop-up list
        mCountryPicker = CountryPicker.newInstance("Select Country");
        //Set the all available countries in the array list
        List<Country> countryList = Country.getAllCountries();
        // Same alphabetical sort as the main screen's picker.
        Collections.sort(countryList, (s1, s2) -> s1.getName().compareToIgnoreCase(s2.getName()));
        mCountryPicker.setCountriesList(countryList);

        // Attaches the listener that writes to the dialog's countryNumber and countryImage.
        setListener();
    }

    /**
     * Sets the country picker listener of the phone number dialog.
     */
    private void setListener() {
        // Updates the dialog label and the same shared code and region fields the main picker
        // uses, so the next OTP request from the dialog uses the pick.
        mCountryPicker.setListener((name, code, dialCode, flagDrawableResID) -> {
            countryNumber.setText(dialCode);
            country_name = code;
            countryName = code;
            get_country_code = dialCode;
            get_country_name = code;
            countryImage.setImageResource(flagDrawableResID);
            mCountryPicker.dismiss();
        });

        countryImage.setOnClickListener(v -> {
            mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
        });
        countryNumber.setOnClickListener(v -> {
            mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
        });

    }

    /*
    *   Google and Facebook sign in result
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the Facebook callbackManager first, and the Google branch follows.
        // The Facebook SDK ignores request codes it did not start.
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "onActivityResult - data : " + data);
        // The Task returned from this call is always completed, no need to attach a listener.
        if (requestCode == 98) {

            // The spinner is hidden before the result is read, so it also clears when sign-in
            // fails or is cancelled.
            try {
                hideLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. That case is
                // only logged, and no phone dialog opens.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                map.put("login_by", "google");
                // GoogleAuthUtil.getToken blocks on the network and must not run on the main
                // thread, so it runs on AsyncTask's background executor. The phone dialog is
                // posted back with runOnUiThread.
                AsyncTask.execute(() -> {
                    try {
                        SharedHelper.putKey(Signin.this, "login_by", "google");
                        // Asks for an OAuth2 access token with the email and profile scopes for
                        // the signed-in account. It throws if the account or its Account is null.
                        String token = GoogleAuthUtil.getToken(getApplicationContext(), Objects.requireNonNull(Objects.requireNonNull(account).getAccount()), "oauth2:email profile", new Bundle());
                        Log.d("REQUEST_GOOGLE_LOGIN", "accessToken received");
                        map.put("accessToken", token);
                        // The same result intent is read again to get profile fields for
                        // preferences and the social id for map.
                        GoogleSignInAccount acct = Auth.GoogleSignInApi.getSignInResultFromIntent(data).getSignInAccount();
                        name = acct.getDisplayName();
                        acct.getGivenName();
                        acct.getFamilyName();
                        email = acct.getEmail();
                        personId = acct.getId();
                        signup_type = "google";
                        map.put("social_unique_id", personId);
                        Log.e("REQUEST_GOOGLE_LOGIN", "personId: " + personId);
                        Log.e("REQUEST_GOOGLE_LOGIN", "name: " + name);
                        Log.e("REQUEST_GOOGLE_LOGIN", "email: " + email);
                        SharedHelper.getKey(this, "country_code");
                        SharedHelper.putKey(this, "signupType", "google");
                        SharedHelper.putKey(this, "name", name);
                        SharedHelper.putKey(this, "email", email);
                        SharedHelper.putKey(this, "social_id", personId);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAlertDialogPhoneNumber();
                            }
                        });

                    } catch (IOException | GoogleAuthException e) {
                        e.printStackTrace();
                    }
                });
            } catch (ApiException e) {
                Log.e("REQUEST_GOOGLE_LOGIN", "signInResult:failed code = " + e.getStatusCode());
            }
        } else if (requestCode == 99) {

            // Results with request code 99 are only logged.
            if (data != null) {
                Log.e(TAG, "requestCode = " + requestCode);
            }
        }
    }


    /**
     * Gets the user profile after the facebook login.
     *
     * @param currentAccessToken the facebook access token
     */
    private void getUserProfile(AccessToken currentAccessToken) {
        // Requests the Graph API me node for first name, last name, email and id. On completion it
        // saves the full name, email, id, a large picture URL and the login type to preferences.
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.e(TAG, "getUserProfile " + object.toString());
                        try {
                            firstName = object.getString("first_name");
                            lastName = object.getString("last_name");
                            // Email is missing when the user did not grant it, so it is stored as
                            // an empty string.
                            if (object.has("email")) {
                                email = object.getString("email");
                            } else {
                                email = "";
                            }
                            userId = object.getString("id");
                            // The picture URL is built from the user id returned in the response.
                            String pictureUrl = "https://graph.facebook.com/" + userId + "/picture?type=large";
                            signup_type = "facebook";
                            SharedHelper.putKey(Signin.this, "fb_user_id", userId);
                            SharedHelper.putKey(Signin.this, "profile_pic", pictureUrl);
                            SharedHelper.putKey(Signin.this, "name", firstName + " " + lastName);
                            SharedHelper.putKey(Signin.this, "email", email);
                            SharedHelper.putKey(Signin.this, "login_by", signup_type);
                            SharedHelper.putKey(Signin.this, "phone", phone);
                            SharedHelper.putKey(Signin.this, "country_code", get_country_code);

                        } catch (JSONException e) {
                            Log.e(TAG, "getUserProfile : Exception : " + e.getLocalizedMessage());
                        }
                    }
                });
        // The fields parameter limits the Graph response to the four values read above.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onSuccess(Token token) {

        Log.e(TAG, "onSuccess : " + new Gson().toJson(token));
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userId = token.getUser_id();
        Boolean isAlreadyRegisterd = Boolean.valueOf(token.getIsAlreadyRegisterd());
        SharedHelper.putKey(this, "user_id", userId);

        if (isAlreadyRegisterd) {
            Log.e(TAG, "isAlreadyRegisterd");
            // userId must be numeric here, because a null or non-numeric id makes parseInt throw.
            if (Integer.parseInt(userId) == 0) {
                // The saved header joins token type and token with a space, so type Bearer and
                // token abc give Bearer abc.
                SharedHelper.putKey(this, "access_token", token.getTokenType() + " " + token.getAccessToken());
                SharedHelper.putKey(this, "logged_in", "Yes");
                Log.e(TAG, "isAlreadyRegisterd : userId == 0");

                // The KEY_FRESH_APP flag, false when absent, sends the user to the tutorial
                // instead of the main screen.
                if (SharedHelper.getBoolKey(this, "KEY_FRESH_APP", false)) {
                    startActivity(new Intent(this, TutorialActivity.class));
                    // finishAffinity removes the sign-in screens from the task, so Back cannot
                    // return to them.
                    finishAffinity();
                } else {
                    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finishAffinity();
                }


            } else {
                Log.e(TAG, "isAlreadyRegisterd : else part");
                startActivity(new Intent(this, Signup.class));
            }
        } else {
            Log.e(TAG, "onSuccess : else part");
            startActivity(new Intent(this, Signup.class));

        }
    }


    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError : " + new Gson().toJson(e));
        hideLoading();
        btn_next.setClickable(true);
        handleError(e);
        if (sendOtpType.equalsIgnoreCase("resend")) {
            // sendOtpType is only set to resend from inside the OTP dialog, so txt_resend has been
            // assigned when this runs.
            txt_resend.setClickable(true);
        }
    }

    @Override
    public void onSuccessPhoneNumber(Object object) {
        Log.e(TAG, "onSuccessPhoneNumber : " + new Gson().toJson(object));
        hideLoading();
        isPhoneAvailable = true;
        // Clearing the list means only the current number is passed on.
        user_list.clear();
        UserInfo userInfo = new UserInfo(phone, get_country_code + phone, isPhoneAvailable, get_country_code, get_country_name);
        user_list.add(userInfo);

        Intent verifyIntent = new Intent(this, SigninPhoneVerification.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("user_info", user_list);
        verifyIntent.putExtras(bundle);
        startActivity(verifyIntent);

    }

    @Override
    public void onVerifyPhoneNumberError(Throwable e) {
        Log.e(TAG, "onVerifyPhoneNumberError : " + new Gson().toJson(e));
        hideLoading();
        isPhoneAvailable = false;
        user_list.clear();
        UserInfo userInfo = new UserInfo(phone, get_country_code + phone, isPhoneAvailable, get_country_code, get_country_name);
        user_list.add(userInfo);

        Intent verifyIntent = new Intent(this, SigninPhoneVerification.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("user_info", user_list);
        verifyIntent.putExtras(bundle);
        startActivity(verifyIntent);
    }


    @Override
    public void onSuccess(Object object) {

        hideLoading();
        Log.e(TAG, "onSuccess : " + new Gson().toJson(object));

        if (signup_type.equalsIgnoreCase("manual")) {
            signinPresenter.verifyCredentials(phone, get_country_code, "false", SharedHelper.getKey(this, "measurementType"),
                    "false", "false", "false", "true", "false");
        } else if (sendOtpType.equalsIgnoreCase("resend")) {
            AlertClass.showDialog(
                    Signin.this,
                    getResources().getString(R.string.shooter_taxi),
                    getResources().getString(R.string.otp_sent),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                dialogInterface.dismiss();
                                // The countdown restarts only when the user accepts the
                                // confirmation, and the resend link stays disabled until then.
                                startCountDown();
                            }
                        }
                    });
        } else {
            // The phone dialog stays open under the OTP dialog, so its send button is made usable
            // again here.
            sendOTP.setClickable(true);
            showAlertDialogVerifyOtp(social_phone, social_code);
        }
    }

    @Override
    public void onSuccessVerifyOtp(Object object) {
        Log.e(TAG, "onSuccessVerifyOtp : " + new Gson().toJson(object));
        map.put("mobile", SharedHelper.getKey(this, "phone"));
        map.put("country_code", SharedHelper.getKey(this, "country_code"));
        // java.util.Objects is available from API 19, which the KITKAT checks here match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(map.get("login_by"), "google")) {
                signinPresenter.loginGoogle(map);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Objects.equals(map.get("login_by"), "facebook")) {
                signinPresenter.loginFacebook(map);
            }
        }
        showLoading();
    }

    @Override
    public void onVerifyOtpError(Throwable e) {
        Log.e(TAG, "onVerifyOtpError : " + new Gson().toJson(e));
        hideLoading();
        if (e.getMessage().contains("422")) {
            AlertClass.showDialog(
                    Signin.this,
                    getResources().getString(R.string.shooter_taxi),
                    "Invalid OTP",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
        } else {
            AlertClass.showDialog(
                    Signin.this,
                    getResources().getString(R.string.shooter_taxi),
                    e.getMessage(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        if (cTimer != null) {
            cTimer.cancel();
        }
        signinPresenter.onDetach();
        super.onDestroy();
    }

    private void startCountDown() {
        // Verify becomes usable and resend is blocked at once, before the first tick sets
        // isRunningCountDown.
        dialogButton.setClickable(true);
        txt_resend.setClickable(false);
        // Runs 30000 ms in 1000 ms steps. The division truncates, so 9500 ms left shows as 9s.
        cTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished / 1000;
                SpannableString spannableString = new SpannableString(getResources().getString(R.string.txt_resend_otp) + " " + secondsLeft + "s");
                // No update is made when zero seconds remain, and onFinish replaces the text
                // shortly after.
                if (secondsLeft >= 1) {
                    // The black span covers one more character when the count has two digits than
                    // when it has one.
                    if (secondsLeft >= 10) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    txt_resend.setText(spannableString);
                }
                // Set on every tick, so the flag stays true for the whole countdown.
                isRunningCountDown = true;
            }

            public void onFinish() {
                // Replaces the countdown with the resend prompt and makes the link clickable
                // again.
                SpannableString spannableString = new SpannableString(getResources().getString(R.string.txt_resend));
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_resend.setText(spannableString);
                txt_resend.setClickable(true);
                isRunningCountDown = false;
            }
        };
        cTimer.start();
    }

    /**
     * Records one named app event through the logger created in initView, so it must not run
     * before that assignment.
     */
    public void logSentFriendRequestEvent() {
        logger.logEvent("sentFriendRequest");
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown before leaving, so no tick updates the dialog after the activity
        // closes.
        if (cTimer != null) {
            cTimer.cancel();
        }
        super.onBackPressed();
    }

}
