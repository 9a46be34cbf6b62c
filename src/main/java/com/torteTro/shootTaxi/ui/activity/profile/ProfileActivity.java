/*
 * Shows and edits the signed-in user's profile: initView asks the presenter for the profile,
 * onSuccess fills the form, and saving checks the picture, email, first name and gender before
 * sending an update. If the dial code plus mobile differs from the loaded pair, the save first
 * goes through a server check and a six-digit OTP dialog; a passed OTP sets isMobileVerified and
 * runs the save again. The presenter answers through the view callbacks below, and every one of
 * them hides the loading indicator. A country picker, an image picker behind camera and storage
 * permissions, a gender chooser, a logout confirmation and a Firebase phone sign-in dialog supply
 * the other inputs.
 */
package com.torteTro.shootTaxi.ui.activity.profile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.User;
import com.torteTro.shootTaxi.ui.activity.change_password.ChangePasswordActivity;
import com.torteTro.shootTaxi.ui.activity.signin.Signin;
import com.torteTro.shootTaxi.ui.countrypicker.Country;
import com.torteTro.shootTaxi.ui.countrypicker.CountryPicker;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;
import com.torteTro.shootTaxi.utils.ColorsHelper;
import com.torteTro.shootTaxi.utils.ValidatorHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProfileActivity extends BaseActivity implements ProfileIView {
    /**
     * Request code for the camera-plus-storage permission request; onRequestPermissionsResult acts
     * only on this value.
     */
    public static final int REQUEST_PERMISSION = 100;
    public static final String TAG = "ProfileActivity";
    @BindView(R.id.first_name)
    EditText firstName;
    @BindView(R.id.last_name)
    EditText lastName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.picture)
    CircleImageView picture;
    @BindView(R.id.change_password)
    TextView changePassword;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.edit_gender)
    EditText edit_gender;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.iv_country_flag)
    ImageView iv_country_flag;
    @BindView(R.id.tv_error)
    TextView tv_error;
    /**
     * Picture picked in onActivityResult; it is compressed and sent as the multipart "picture"
     * part when the image changed.
     */
    File imgFile = null;
    Boolean isUserImagePresent = true;
    private Dialog dialog;
    /**
     * Firebase verification id stored by onCodeSent and paired with the typed code in
     * verifyPhoneNumber.
     */
    private String codeSend;
    private String qrCodeUrl;
    /**
     * Dial code and mobile of the loaded profile joined with no separator, e.g. "+44" +
     * "7700900123"; updateDetails compares the current pair against it to decide whether OTP is
     * needed.
     */
    private String oldMobileNumber;
    private String old_country_code;
    private String old_flag;
    /**
     * Gender in the form the API uses: "MALE", "FEMALE" or "NOTTOSAY", set from the profile or
     * from onClickSelectGender; an empty value blocks saving.
     */
    private String getGender = "";
    private ProfilePresenter<ProfileActivity> profilePresenter = new ProfilePresenter<>();
    /**
     * get_country_code holds the dial code and get_country_name the two-letter country code; both
     * go into every update payload, the latter under the key "country_flag".
     */
    String get_country_code = "", get_country_name = "", get_login_by = "";
    /**
     * Gender read from shared preferences at start; back navigation compares it with
     * getGenderFromApi.
     */
    String getKeyGenderValue = "";
    FirebaseAuth mAuth;
    CountryPicker mCountryPicker;
    /**
     * isImageAvailable is true once the profile has a picture or one is picked, and saving needs
     * it; isImageChanged is set only by a new pick and selects the multipart upload.
     */
    boolean isImageAvailable = false;
    boolean isImageChanged = false;
    /**
     * Set only after the server accepts an OTP, and cleared each time the profile loads, so a
     * changed number has to be verified again after a reload.
     */
    boolean isMobileVerified = false;
    /**
     * One timer shared by both OTP dialogs; closing a dialog and onDestroy cancel it so it stops
     * updating the resend label.
     */
    CountDownTimer cTimer = null;
    /**
     * While true, the resend link ignores taps; ticks set it and onFinish clears it.
     */
    boolean isRunningCountDown = false;
    Dialog otpDialog;
    /**
     * Resend label in the current OTP screen; startCountDown writes the remaining seconds into it.
     */
    TextView txt_resend;
    /**
     * Gender from the last profile load or update reply, compared with getKeyGenderValue on back
     * navigation.
     */
    String getGenderFromApi = "";

    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            // Keeps the verification id Firebase returns so a later typed code can be turned into
            // a credential.
            super.onCodeSent(s, forceResendingToken);
            codeSend = s;

            Toast.makeText(ProfileActivity.this, "Check your phone for OTP code " , Toast.LENGTH_SHORT).show();
        }
    };

    public ProfileActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initView() {
        // Binding must come before anything touches the bound views, and attaching the view before
        // profile() lets the reply reach onSuccess.
        ButterKnife.bind(this);
        profilePresenter.attachView(this);
        setTitle(getString(R.string.profile));
        ColorsHelper.changeActionBarColorNText(getSupportActionBar());

        try {
            // A failure reading the stored gender is only logged, and getKeyGenderValue stays
            // empty.
            if (SharedHelper.getKey(this, "KEY_GET_GENDER") != null) {
                getKeyGenderValue = SharedHelper.getKey(this, "KEY_GET_GENDER");
                Log.e("ProfileActivity", "initView : getKeyGenderValue : " + getKeyGenderValue);
            }
        } catch (Exception e) {
            Log.e("ProfileActivity", "initView : Exception : " + e.getLocalizedMessage());
        }

        // The spinner stays up until onSuccess or onError hides it.
        showLoading();
        profilePresenter.profile();

        // Shows the cached picture at once; onSuccess loads the server copy into the same view
        // afterwards.
        Glide.with(baseActivity())
                .load(SharedHelper.getKey(baseActivity(), "PROFILE_IMG"))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_user_placeholder).dontAnimate()
                        .error(R.drawable.ic_user_placeholder))
                .into(picture);

        mAuth = FirebaseAuth.getInstance();

        setCountrySigninList();

    }

    private void setCountrySigninList() {
        // Builds the picker with every country sorted by name, ignoring case, so "bahamas" and
        // "Bahamas" sort together.
        mCountryPicker = CountryPicker.newInstance("Select Country");

        List<Country> countryList = Country.getAllCountries();

        Collections.sort(countryList, new Comparator<Country>() {
            @Override
            public int compare(Country s1, Country s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        mCountryPicker.setCountriesList(countryList);

        setSigninListener();
    }

    private void setSigninListener() {
        // A chosen country sets the shown dial code and flag and the two country fields later sent
        // with the update, then closes the picker.
        mCountryPicker.setListener((name, code, dialCode, flagDrawableResID) -> {
            Log.e(TAG, "name : " + name + ", code : " + code + ", dialCode : " + dialCode + ", flagDrawableResID: " + flagDrawableResID);

            tv_country_code.setText(dialCode);
            get_country_code = dialCode;
            get_country_name = code;
            Log.e(TAG, "setSigninListener : get_country_code : " + get_country_code + ", get_country_name : " + get_country_name);
            iv_country_flag.setImageResource(flagDrawableResID);
            mCountryPicker.dismiss();
        });

        // Both the flag and the dial code label open the same picker.
        iv_country_flag.setOnClickListener(view -> mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER"));
        tv_country_code.setOnClickListener(view -> mCountryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER"));
    }

    /**
     * Finds the country by its two-letter code, ignoring case, and shows its dial code and flag.
     * No match leaves the fields unchanged, and the loop does not stop early, so a later match
     * would override an earlier one.
     */
    private void getCountryNameFromApi(String country_name) {
        Log.e(TAG, "getCountryNameFromApi : , country_name=" + country_name);
        List<Country> countryList = Country.getAllCountries();
        for (int i = 0; i < countryList.size(); i++) {

            if (countryList.get(i).getCode().equalsIgnoreCase(country_name)) {
                tv_country_code.setText(countryList.get(i).getDialCode());
                iv_country_flag.setImageResource(countryList.get(i).getFlag());
                get_country_name = countryList.get(i).getCode();
                get_country_code = countryList.get(i).getDialCode();
                Log.e(TAG, "getCountryFromApi : get_country_name = " + get_country_name);
                Log.e(TAG, "getCountryFromApi : get_country_code = " + get_country_code);
            }
        }
    }

    /**
     * Like getCountryNameFromApi, but a country is applied only when both its dial code and its
     * two-letter code match the arguments.
     */
    private void getCountryFromApi(String country_code, String country_name) {
        Log.e(TAG, "getCountryFromApi : country_code=" + country_code + ", country_name=" + country_name);
        List<Country> countryList = Country.getAllCountries();
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getDialCode().equalsIgnoreCase(country_code))
                if (countryList.get(i).getCode().equalsIgnoreCase(country_name)) {
                    tv_country_code.setText(countryList.get(i).getDialCode());
                    iv_country_flag.setImageResource(countryList.get(i).getFlag());
                    get_country_name = countryList.get(i).getCode();
                    get_country_code = countryList.get(i).getDialCode();
                    Log.e(TAG, "getCountryFromApi : get_country_name = " + get_country_name);
                    Log.e(TAG, "getCountryFromApi : get_country_code = " + get_country_code);
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage resolves the picker result; only the first file is used. Setting both flags
        // makes the next save take the multipart path with the new picture.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                imgFile = imageFiles.get(0);
                isImageChanged = true;
                isImageAvailable = true;
                Glide.with(baseActivity())
                        .load(Uri.fromFile(imgFile))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_user_placeholder).dontAnimate()
                                .error(R.drawable.ic_user_placeholder))
                        .into(picture);
            }
        });
    }

    @Override
    public void onSuccessVerifyCredentials(Object data) {
        hideLoading();
        Log.e(TAG, "onSuccessVerifyCredentials : " + new Gson().toJson(data));
        showVerifyOtpScreen(get_country_code, mobile.getText().toString().trim());

    }

    @Override
    public void onErrorVerifyCredentials(Throwable throwable) {
        hideLoading();
        Toasty.error(this, getString(R.string.phone_number_already_exists), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void otpOnSuccess(Object response) {
        hideLoading();
        Log.e(TAG, "otpOnSuccess : " + new Gson().toJson(response));
        Toasty.success(this, "OTP Sent", Toast.LENGTH_SHORT).show();
        showVerifyOtpScreen(get_country_code, mobile.getText().toString().trim());
    }

    @Override
    public void otpOnError(Throwable throwable) {
        hideLoading();
        Log.e(TAG, "otpOnError : " + throwable.getLocalizedMessage());
        Toasty.error(this, "OTP Send Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessVerifyOtp(Object response) {
        hideLoading();
        Log.e(TAG, "onSuccessVerifyOtp : " + new Gson().toJson(response));
        isMobileVerified = true;
        Toasty.success(this, "OTP Verification Succeeded", Toast.LENGTH_SHORT).show();
        otpDialog.dismiss();
        updateProfile();
    }

    @Override
    public void onVerifyOtpError(Throwable throwable) {
        hideLoading();
        Log.e(TAG, "onVerifyOtpError : " + throwable.getLocalizedMessage());
        isMobileVerified = false;
        Toasty.error(this, "OTP Verification Failed", Toast.LENGTH_SHORT).show();
    }

    @OnClick({2131297240, 2131297353, R.id.change_password, R.id.circle_edit_btn_profile})
    public void onViewClicked(View view) {
        // Save runs validation and the update; the pencil button picks an image right away if both
        // permissions are held and otherwise asks for them, and the result comes back in
        // onRequestPermissionsResult.
        switch (view.getId()) {

            case R.id.save:

                updateProfile();

                break;
            case R.id.circle_edit_btn_profile:

                if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pickImage();
                } else {
                    // Permission order matters: onRequestPermissionsResult reads index 0 as camera
                    // and index 1 as storage.
                    requestPermissionsSafely(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                }
                break;

            case R.id.change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));

                break;
        }
    }

    AlertDialog.Builder builder;
    private AlertDialog mDialog;

    /**
     * Shows the QR image from qrCodeUrl in a dialog with a close icon; while the image loads, or
     * if it fails, a stock QR drawable is shown.
     */
    private void showQRCodePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View qrDialogLayout = getLayoutInflater().inflate(R.layout.dialog_qrcode_image, null);

        ImageView iv_qr_code = qrDialogLayout.findViewById(R.id.qr_image);
        ImageView iv_close = qrDialogLayout.findViewById(R.id.ivClose);


        Glide.with(this).load(qrCodeUrl).
                apply(RequestOptions.placeholderOf(R.drawable.ic_qr_code).dontAnimate()
                        .error(R.drawable.ic_qr_code)).into(iv_qr_code);


        builder.setView(qrDialogLayout);
        mDialog = builder.create();
        // A transparent window background lets only the inflated layout show, without the default
        // dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        iv_close.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        mDialog.show();
    }

    /**
     * Builds a full-screen OTP dialog for the given number, starts the resend countdown and wires
     * verify, resend and back. It keeps its resend label in a local, unlike showVerifyOtpScreen,
     * which stores it in the field that startCountDown updates.
     */
    private void showAlertDialogVerifyOtp(String mobileNumber, String country_code) {
        Log.e(TAG, "showAlertDialogVerifyOtp");
        otpDialog = new Dialog(this, R.style.CustomAlertDialog);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        otpDialog.setCancelable(true);
        otpDialog.setContentView(R.layout.phone_otp_dialog);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(otpDialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        otpDialog.getWindow().setAttributes(layoutParams);

        Button btnVerify = otpDialog.findViewById(R.id.btnVerify);
        TextView txt_resend = otpDialog.findViewById(R.id.txt_resend);
        final EditText edtVerification_code = otpDialog.findViewById(R.id.edt_phone_code);
        ImageView img_back = otpDialog.findViewById(R.id.img_back);

        TextView tv_notes = otpDialog.findViewById(R.id.txt_verification_note);
        // The regex hides every word character that has at least three more after it, so
        // "9876543210" becomes "*******210"; a leading "+" is not a word character and is kept.
        tv_notes.setText("A verification OTP has been sent to ".concat(mobileNumber.replaceAll("\\w(?=\\w{3})", "*")));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog also stops the countdown so it does not keep updating the
                // label.
                otpDialog.dismiss();

                if (cTimer != null) {
                    cTimer.cancel();
                }
            }
        });

        startCountDown();

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtVerification_code.getText().toString()) && edtVerification_code.getText().toString().length() < 6) {
                    Toasty.error(ProfileActivity.this, getResources().getString(R.string.code_valid), Toast.LENGTH_SHORT).show();
                } else {
                    // The reply arrives in onSuccessVerifyOtp or onVerifyOtpError.
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("country_code", country_code);
                    data.put("mobile", mobileNumber);
                    data.put("otp", edtVerification_code.getText().toString());
                    showLoading();
                    profilePresenter.verifyOtp(data);
                }
            }
        });


        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRunningCountDown) {

                    edtVerification_code.setText("");

                    // A new code is asked for; its reply says so and opens a fresh code screen.
                    otpDialog.dismiss();
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("country_code", country_code);
                    data.put("mobile", mobileNumber);
                    profilePresenter.sendOtp(data);
                }
            }
        });

        otpDialog.show();
    }

    private void startCountDown() {
        // Counts down 30 seconds in 1-second ticks; until it finishes, the resend link does
        // nothing.
        cTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Whole seconds left, rounded down: 29400 ms gives 29.
                long seconds = (millisUntilFinished / 1000);
                Spannable spannable = new SpannableString(getResources().getString(R.string.txt_resend_otp) + " " + seconds + "s");

                // The last tick can fall under one second, giving 0, and the label is then left as
                // it was.
                if (seconds >= 1) {
                    // Two-digit counts take one more character than one-digit counts, so the span
                    // ends at 17 rather than 16.
                    if (seconds >= 10) {
                        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 14, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    Log.e(TAG, "startCountDown : " + spannable.toString());
                    txt_resend.setText(spannable.toString());
                }
                isRunningCountDown = true;

            }

            public void onFinish() {
                // Swaps in the plain resend text and clears the running flag so the next tap asks
                // for a new code.
                Spannable spannable = new SpannableString(getResources().getString(R.string.txt_resend));
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                txt_resend.setText(spannable);
                txt_resend.setClickable(true);
                isRunningCountDown = false;
            }
        }.start();
    }

    private void updateProfile() {

        // Checks run in this order, and the first failure shows its message and stops: picture,
        // email (non-empty and a valid address), first name, gender. Last name is not checked.
        if (!isImageAvailable) {
            Toasty.error(ProfileActivity.this, getString(R.string.error_msg_profile_pic), Toast.LENGTH_SHORT, true).show();
        } else if (email.getText().toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
            Toasty.error(ProfileActivity.this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
        } else if (firstName.getText().toString().isEmpty()) {
            Toasty.error(ProfileActivity.this, getString(R.string.invalid_first_name), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getGender)) {
            Toasty.error(ProfileActivity.this, getString(R.string.invalid_gender), Toast.LENGTH_SHORT).show();
        } else {
            updateDetails();
        }
    }

    /**
     * Picks the request by two facts: whether the number changed and whether the picture changed.
     * Example: dial code "+1" with mobile "5551234" equals an old "+15551234", so no OTP is
     * needed; with a changed picture the fields go as text parts plus a compressed "picture" part,
     * and otherwise as a plain map.
     */
    private void updateDetails() {
        Log.e(TAG, "updateDetails : get_country_name = " + get_country_name);
        Log.e(TAG, "updateDetails : get_country_code = " + get_country_code);
        if ((get_country_code + mobile.getText().toString().trim()).equalsIgnoreCase(oldMobileNumber)) {
            // updateProfile has already required isImageAvailable, so this branch is reached only
            // when isImageChanged is true.
            if (!isImageAvailable || isImageChanged) {
                HashMap<String, RequestBody> hashMap = new HashMap<>();
                hashMap.put("first_name", RequestBody.create(MediaType.parse("text/plain"), firstName.getText().toString()));
                hashMap.put("last_name", RequestBody.create(MediaType.parse("text/plain"), lastName.getText().toString()));
                hashMap.put("gender", RequestBody.create(MediaType.parse("text/plain"), getGender));
                hashMap.put("email", RequestBody.create(MediaType.parse("text/plain"), email.getText().toString()));
                hashMap.put("mobile", RequestBody.create(MediaType.parse("text/plain"), mobile.getText().toString()));
                hashMap.put("country_code", RequestBody.create(MediaType.parse("text/plain"), get_country_code));
                hashMap.put("country_flag", RequestBody.create(MediaType.parse("text/plain"), get_country_name));

                MultipartBody.Part imagePart = null;

                // A picture marked available but never picked leaves imgFile null, so the
                // profile-picture error is shown instead.
                if (imgFile != null) {
                    File imageFile = null;
                    try {
                        // The picked file is compressed before upload, and the compressed copy's
                        // name becomes the part's file name.
                        imageFile = new Compressor(this).compressToFile(imgFile);
                        imagePart = MultipartBody.Part.createFormData("picture",
                                imageFile.getName(), RequestBody.create(MediaType.parse("image/*"),
                                        imageFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showLoading();
                    profilePresenter.updateWithImage(hashMap, imagePart);
                } else {
                    Toasty.error(ProfileActivity.this, getString(R.string.error_msg_profile_pic), Toast.LENGTH_SHORT, true).show();
                }
            } else if (isImageAvailable) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("first_name", firstName.getText().toString());
                hashMap.put("last_name", lastName.getText().toString());
                hashMap.put("gender", getGender);
                hashMap.put("email", email.getText().toString());
                hashMap.put("mobile", mobile.getText().toString());
                hashMap.put("country_code", get_country_code);
                hashMap.put("country_flag", get_country_name);
                showLoading();
                Log.e(TAG, "updateDetails : " + new Gson().toJson(hashMap));
                profilePresenter.update(hashMap);
            }
        } else {

            // A changed number is saved only after OTP has passed; onSuccessVerifyOtp sets the
            // flag and calls back into this method.
            if (isMobileVerified) {
                if (!isImageAvailable || isImageChanged) {
                    HashMap<String, RequestBody> hashMap = new HashMap<>();
                    hashMap.put("first_name", RequestBody.create(MediaType.parse("text/plain"), firstName.getText().toString()));
                    hashMap.put("last_name", RequestBody.create(MediaType.parse("text/plain"), lastName.getText().toString()));
                    hashMap.put("gender", RequestBody.create(MediaType.parse("text/plain"), getGender));
                    hashMap.put("email", RequestBody.create(MediaType.parse("text/plain"), email.getText().toString()));
                    hashMap.put("mobile", RequestBody.create(MediaType.parse("text/plain"), mobile.getText().toString()));
                    hashMap.put("country_code", RequestBody.create(MediaType.parse("text/plain"), get_country_code));
                    hashMap.put("country_flag", RequestBody.create(MediaType.parse("text/plain"), get_country_name));

                    MultipartBody.Part imagePart = null;

                    if (imgFile != null) {
                        File imageFile = null;
                        try {
                            imageFile = new Compressor(this).compressToFile(imgFile);
                            imagePart = MultipartBody.Part.createFormData("picture",
                                    imageFile.getName(), RequestBody.create(MediaType.parse("image/*"),
                                            imageFile));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        showLoading();
                        profilePresenter.updateWithImage(hashMap, imagePart);
                    } else {
                        Toasty.error(ProfileActivity.this, getString(R.string.error_msg_profile_pic), Toast.LENGTH_SHORT, true).show();
                    }
                } else if (isImageAvailable) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("first_name", firstName.getText().toString());
                    hashMap.put("last_name", lastName.getText().toString());
                    hashMap.put("gender", getGender);
                    hashMap.put("email", email.getText().toString());
                    hashMap.put("mobile", mobile.getText().toString());
                    hashMap.put("country_code", get_country_code);
                    hashMap.put("country_flag", get_country_name);
                    showLoading();

                    profilePresenter.update(hashMap);
                }

            } else if (ValidatorHelper.isValidMobile(ProfileActivity.this, mobile.getText().toString().trim())) {
                showLoading();
                profilePresenter.verifyCredentials(get_country_code, mobile.getText().toString().trim());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Index 0 is camera and index 1 is storage, following the order of the request; picking
        // starts only when both are granted.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0) {
                boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (writeAccepted && cameraAccepted) {
                    pickImage();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_give_permissions, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onSuccess(User user) {
        Log.e(TAG, "onSuccess : " + new Gson().toJson(user));
        // A fresh load starts with the number unverified.
        isMobileVerified = false;
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }


        String login_by = user.getLoginBy();
        SharedHelper.putKey(this, "lang", user.getLanguage());
        // A social sign-in has no password to change, so it hides change password, keeping its
        // space in the layout; a password sign-in shows it.
        if (login_by.equalsIgnoreCase("facebook") || login_by.equalsIgnoreCase("google")) {
            changePassword.setVisibility(View.INVISIBLE);
        } else {
            changePassword.setVisibility(View.VISIBLE);
        }

        // Any non-empty picture name counts as an existing picture, so saving does not demand a
        // new one.
        if (!TextUtils.isEmpty(user.getPicture()) && user.getPicture() != null)
            isImageAvailable = true;

        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        getGender = user.getGender();
        getGenderFromApi = user.getGender();
        // Only the three API codes are turned into labels; any other value leaves the gender field
        // as it was, while getGender still holds the raw value.
        if (!TextUtils.isEmpty(user.getGender())) {
            if (user.getGender().equalsIgnoreCase("MALE") || user.getGender().equalsIgnoreCase("FEMALE") || user.getGender().equalsIgnoreCase("NOTTOSAY")) {
                if (getGender.equalsIgnoreCase("MALE")) {
                    edit_gender.setText("Male");
                } else if (getGender.equalsIgnoreCase("FEMALE")) {
                    edit_gender.setText("Female");
                } else {
                    edit_gender.setText("Prefer not to say");
                }
            }
        }

        // Saved before the field is filled so updateDetails can tell whether the user changed dial
        // code or number.
        oldMobileNumber = user.getCountryCode() + user.getMobile();
        old_country_code = user.getCountryCode();
        old_flag = user.getCountryFlag();
        mobile.setText(user.getMobile());

        email.setText(user.getEmail());

        SharedHelper.putKey(this, "stripe_publishable_key", user.getStripePublishableKey());
        SharedHelper.putKey(this, "measurementType", user.getMeasurement());

        String BASE_URL = "https://taxi-service.example/storage/";
        String mImageUrl = BASE_URL + user.getPicture();

        Glide.with(baseActivity())
                .load(mImageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_user_placeholder).dontAnimate()
                        .error(R.drawable.ic_user_placeholder))
                .into(picture);

        // Ride OTP is turned on only when the profile reports exactly 1.
        MvpApplication.showOTP = user.getRideOtp() == 1;

        Log.e(TAG, "user.getCountryFlag() : " + user.getCountryFlag());
        Log.e(TAG, "user.getCountryCode() : " + user.getCountryCode());
        // A profile marked "US" but with dial code "+91" is shown as "IN"; any other non-empty
        // country code is looked up as it is.
        if (user.getCountryFlag() != null && !TextUtils.isEmpty(user.getCountryFlag())) {
            if (user.getCountryFlag().equalsIgnoreCase("US") && user.getCountryCode().equalsIgnoreCase("+91")) {
                getCountryNameFromApi("IN");
            } else {
                getCountryNameFromApi(user.getCountryFlag());
            }
        }

        // Also kept: whether a picture exists, the sign-in type, and the full QR image address,
        // which is null when the profile has none.
        isUserImagePresent = !TextUtils.isEmpty(user.getPicture());
        get_login_by = user.getLoginBy();
        qrCodeUrl = !TextUtils.isEmpty(user.getQrcodeUrl()) ? "https://taxi-service.example/" + user.getQrcodeUrl() : null;

        // Runs after the country lookup, so the shown dial code and get_country_code always take
        // the profile's own value, even when the lookup found a different one.
        tv_country_code.setText(user.getCountryCode());
        get_country_code = user.getCountryCode();
    }

    @Override
    public void onUpdateSuccess(User user) {
        Log.e(TAG, "onUpdateSuccess : User : " + new Gson().toJson(user));
        try {
            hideLoading();
        } catch (Exception e) {
        }

        // Refreshing this value changes what back navigation compares against, which decides
        // whether the logout prompt appears.
        getGenderFromApi = user.getGender();

        SharedHelper.putKey(this, "lang", user.getLanguage());
        SharedHelper.putKey(this, "stripe_publishable_key", user.getStripePublishableKey());
        SharedHelper.putKey(this, "measurementType", user.getMeasurement());

        try {
            // A missing OTP setting in the reply is ignored, and the previous flag is kept.
            if (user.getRideOtp() == 1) {
                MvpApplication.showOTP = true;
            } else {
                MvpApplication.showOTP = false;
            }

        } catch (Exception ignored) {

        }

        // The confirmation needs a tap to close; the screen stays open afterwards.
        AlertDialogHelper.showDialog(ProfileActivity.this, getResources().getString(R.string.profile_updated), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
    }

    @Override
    public void onUpdateFailure(Throwable throwable) {
        Log.e(TAG, "onUpdateFailure : " + throwable.getLocalizedMessage());
        try {
            hideLoading();
        } catch (Exception e) {
            Log.e(TAG, "onUpdateFailure : Exception : " + e.getLocalizedMessage());
        }
        // Failures of both update calls end here and are reported by the base activity's API error
        // handling.
        handleApiError(throwable);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();

        Log.e(TAG, "onError : " + e.getLocalizedMessage());
        // Errors from the profile load are passed to the base activity's general error handler.
        handleError(e);
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops late presenter replies from reaching this screen, and cancelling
        // the timer stops ticks from touching its views.
        profilePresenter.onDetach();
        if (cTimer != null) cTimer.cancel();
        super.onDestroy();
    }

    /**
     * Asks for a phone number in a dialog kept in mDialog; empty input or fewer than 10 characters
     * shows a message, otherwise sendVerificationCode runs with the dialog's country code.
     */
    private void showPhoneVerificationDialog() {
        builder = new AlertDialog.Builder(ProfileActivity.this);

        View verifyDialogLayout = getLayoutInflater().inflate(R.layout.activity_phone_number, null);

        TextView verifyNow = verifyDialogLayout.findViewById(R.id.verify_your_phone_text);
        AppCompatButton btnSendOTP = verifyDialogLayout.findViewById(R.id.btnSendOTP);
        EditText mobile = verifyDialogLayout.findViewById(R.id.etPhoneNumber);
        TextView countryCode = verifyDialogLayout.findViewById(R.id.countryNumber);

        verifyNow.setVisibility(View.GONE);

        btnSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mobile.getText().toString())) {
                    Toast.makeText(ProfileActivity.this, "Phone number required .", Toast.LENGTH_SHORT).show();
                } else if (mobile.getText().toString().length() < 10) {
                    Toast.makeText(ProfileActivity.this, "Insert valid phone number", Toast.LENGTH_SHORT).show();
                } else {
                    sendVerificationCode(countryCode.getText().toString(), mobile.getText().toString());
                }
            }
        });

        builder.setView(verifyDialogLayout);
        mDialog = builder.create();

        mDialog.show();

    }

    private void sendVerificationCode(String countryCode, String phoneNumber) {
        // Closes the number dialog, writes the number into the profile field, asks the server for
        // an OTP and opens the OTP dialog straight away.
        mDialog.cancel();

        HashMap<String, Object> data = new HashMap<>();
        data.put("country_code", countryCode);
        data.put("mobile", phoneNumber);
        mobile.setText(phoneNumber);
        profilePresenter.sendOtp(data);
        showAlertDialogVerifyOtp(phoneNumber, countryCode);
    }

    /**
     * Full-screen OTP dialog used after a credential check or a successful send; the code typed
     * here goes to the presenter, and the reply arrives in onSuccessVerifyOtp or onVerifyOtpError.
     */
    private void showVerifyOtpScreen(String country_code, String mobileNumber) {
        Log.e(TAG, "showAlertDialogVerifyOtp");

        otpDialog = new Dialog(this, R.style.CustomAlertDialog);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        otpDialog.setCancelable(true);
        otpDialog.setContentView(R.layout.phone_otp_dialog);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(otpDialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        otpDialog.getWindow().setAttributes(layoutParams);

        Button btnVerify = otpDialog.findViewById(R.id.btnVerify);
        // Stored in the field before startCountDown so the ticks update this dialog's label.
        txt_resend = otpDialog.findViewById(R.id.txt_resend);
        final EditText edtVerification_code = otpDialog.findViewById(R.id.edt_phone_code);
        ImageView img_back = otpDialog.findViewById(R.id.img_back);

        final TextView tv_notes = otpDialog.findViewById(R.id.txt_verification_note);
        tv_notes.setText("A verification OTP has been sent to ".concat(mobileNumber.replaceAll("\\w(?=\\w{3})", "*")));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();

                if (cTimer != null) {
                    cTimer.cancel();
                }
            }
        });

        startCountDown();

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input and codes shorter than six characters are rejected before anything
                // is sent; longer codes go as typed.
                if (TextUtils.isEmpty(edtVerification_code.getText().toString())) {
                    Toasty.error(ProfileActivity.this, "Enter Otp", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (edtVerification_code.getText().toString().length() < 6) {
                    Toasty.error(ProfileActivity.this, "Invalid Otp", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, Object> data = new HashMap<>();
                data.put("country_code", country_code);
                data.put("mobile", mobileNumber);
                data.put("otp", edtVerification_code.getText().toString());
                Log.e(TAG, "showVerifyOtpScreen : " + new Gson().toJson(data));
                profilePresenter.verifyOtp(data);
            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRunningCountDown) {
                    edtVerification_code.setText("");
                    // A new code is asked for; its reply says so and opens a fresh code screen.
                    otpDialog.dismiss();
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("country_code", country_code);
                    data.put("mobile", mobileNumber);
                    profilePresenter.sendOtp(data);
                }
            }
        });

        otpDialog.show();
    }

    /**
     * Dialog for a Firebase SMS code; it cannot be dismissed by tapping outside, only by Cancel or
     * by the sign-in result.
     */
    private void showAlertDialog() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.verify_number_dialog);

        Button btnVerify = dialog.findViewById(R.id.btnVerify);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        final EditText edtVerification_code = dialog.findViewById(R.id.edtVerification_code);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtVerification_code.getText().toString())) {
                    Toast.makeText(ProfileActivity.this, "Enter Verification code .", Toast.LENGTH_SHORT).show();
                    return;
                }
                verifyPhoneNumber(edtVerification_code.getText().toString());
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void verifyPhoneNumber(String code) {

        // Builds a credential from the id stored by onCodeSent and the typed code; it needs
        // onCodeSent to have run first.
        PhoneAuthCredential cred = PhoneAuthProvider.getCredential(codeSend, code);
        signInWithPhoneAuthCredential(cred);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        // Both dialog and mDialog are dismissed here, so showAlertDialog and
        // showPhoneVerificationDialog must have run before this is called.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information

                            FirebaseUser user = task.getResult().getUser();
                            System.out.println("Phone_num" + user.getPhoneNumber());
                            Toast.makeText(ProfileActivity.this, "Your number is verified .", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            mDialog.dismiss();
                            // On success the profile field takes Firebase's form of the phone
                            // number.
                            mobile.setText(user.getPhoneNumber());


                        } else {
                            // Sign in failed, display a message
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Toast.makeText(ProfileActivity.this, "Verification failed .", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                mDialog.dismiss();

                            }
                        }

                        // Every failed sign-in also shows "Wrong OTP", whatever the exception
                        // type.
                        if (!task.isSuccessful()) {
                            Toast.makeText(ProfileActivity.this, "Wrong OTP", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    /**
     * Shows the three choices and stores each in the API form that onSuccess recognises: "Male"
     * becomes "MALE", "Female" becomes "FEMALE", and the third becomes "NOTTOSAY".
     */
    public void onClickSelectGender(View view) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Select Gender");
        final String genders[] = new String[]{"Male", "Female", "Prefer not to say"};
        builder.setItems(genders, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:
                        /*which is male*/
                        edit_gender.setText(genders[0]);
                        getGender = genders[0].toUpperCase();
                        Log.e(TAG, "onClickSelectGender : " + (getGender));
                        break;

                    case 1:
                        /*which is female*/
                        edit_gender.setText(genders[1]);
                        getGender = genders[1].toUpperCase();
                        Log.e(TAG, "onClickSelectGender : " + (getGender));
                        break;

                    case 2:
                        /*which is prefer not to say*/
                        edit_gender.setText(genders[2]);
                        getGender = "NOTTOSAY";
                        Log.e(TAG, "onClickSelectGender : " + (getGender));
                        break;
                }
            }
        });
        builder.create().show();
    }

    private void showPopUp() {
        // On confirm: clears all stored preferences, then sets the logout marker so it survives
        // the clear, empties pending ride requests, cancels notifications, opens sign-in and
        // closes every activity in the task. Cancel does nothing.
        AlertDialogHelper.showDialogWithCancel(this, getString(R.string.log_out_title), (dialog, which) -> {
            SharedHelper.clearSharedPreferences(ProfileActivity.this);
            SharedHelper.putKey(this, "isLogout", "Yes");
            MvpApplication.RIDE_REQUEST.clear();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            startActivity(new Intent(ProfileActivity.this, Signin.class));
            finishAffinity();
        }, (dialog, which) -> {

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Log.e(TAG, "onOptionsItemSelected : getKeyGenderValue : " + getKeyGenderValue);
                Log.e(TAG, "onOptionsItemSelected : getGenderFromApi : " + getGenderFromApi);
                // The up arrow follows the same rule as the back button: if the stored gender
                // matches the server's, it asks to log out, otherwise it goes back as usual.
                if (getKeyGenderValue.equalsIgnoreCase(getGenderFromApi)) {
                    showPopUp();
                } else {
                    onBackPressed();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both values start empty, so a profile with no gender and nothing stored also leads to
        // the logout prompt.
        if (getKeyGenderValue.equalsIgnoreCase(getGenderFromApi)) {
            showPopUp();
        } else {
            super.onBackPressed();
        }
    }
}
