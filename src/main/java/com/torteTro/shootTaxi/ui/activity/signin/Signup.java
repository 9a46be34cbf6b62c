/*
 * Collects the profile details for a new account, prefilled from values already kept in
 * SharedHelper (name, phone, email and country), and sends them with an optional photo to
 * RegisterPresenter. initView binds the views, attaches the presenter, makes two ranges of the
 * terms text clickable and splits the stored name into first and last parts. The photo button goes
 * through EasyPermissions to the EasyImage picker, whose result sets imgFile. The finish button
 * runs validate, and only when it passes does signup build the multipart request. The presenter
 * answers through onSuccess or onError, which hide the loading indicator shown before the request,
 * and it is detached again in onDestroy.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.AlertClass;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.RegisterResponse;
import com.torteTro.shootTaxi.data.network.model.SettingsResponse;
import com.torteTro.shootTaxi.ui.activity.TutorialActivity;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.activity.register.RegisterIView;
import com.torteTro.shootTaxi.ui.activity.register.RegisterPresenter;
import com.torteTro.shootTaxi.ui.countrypicker.Country;
import com.torteTro.shootTaxi.utils.AppConstant;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements RegisterIView so that RegisterPresenter can report registration, settings,
 * email-check and phone-check results back to this screen.
 */
public class Signup extends BaseActivity implements RegisterIView {

    public static final int REQUEST_PERMISSION = 100;
    public static final String TAG = "Signup";
    @BindView(R.id.countryImage)
    ImageView countryImage;
    @BindView(R.id.profile_image)
    CircleImageView picture;
    @BindView(R.id.edt_signup_email)
    TextInputEditText edt_signup_email;
    @BindView(R.id.edt_signup_fname)
    TextInputEditText edt_signup_fname;
    @BindView(R.id.edt_signup_lname)
    TextInputEditText edt_signup_lname;
    @BindView(R.id.edt_signup_phone)
    TextInputEditText edt_signup_phone;
    @BindView(R.id.tv_select_gender)
    TextInputEditText tv_select_gender;
    @BindView(R.id.btn_signup_finish)
    Button btn_signup_finish;
    @BindView(R.id.termsText)
    TextView termsText;
    /**
     * Photo chosen in the EasyImage picker. It stays null until the user picks one, and validate
     * refuses to submit while it is null.
     */
    File imgFile = null;
    /**
     * Dial code and country code read in initView. signup sends them as country_code and
     * country_flag.
     */
    String get_country_code = "";
    String get_country_name = "";
    View rootView;
    SpannableString termsSpannable;
    String termstext;
    String referral;
    /**
     * Upper-case gender value set by onClickSelectGender. It stays empty until the user chooses
     * one, and validate rejects an empty value.
     */
    String getGender = "";
    /**
     * Created together with the activity, attached in initView and detached in onDestroy, so it
     * only calls back into a live view.
     */
    private RegisterPresenter<Signup> signupPresenter = new RegisterPresenter<>();
    /**
     * Reset to true on every focus change of the email field and in onVerifyEmailError. The
     * generic onSuccess(Object) callback sets it to false.
     */
    private boolean isEmailAvailable = true;


    String name;
    String firstName;
    String lastName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initView() {
        // Binding has to happen first, because every @BindView field used below is null until
        // then.
        ButterKnife.bind(this);
        rootView = findViewById(android.R.id.content);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        signupPresenter.attachView(this);
        termstext = getResources().getString(R.string.terms_and_conditions_welcome);

        // Make the terms and privacy policy parts of the text clickable links
        termsSpannable = new SpannableString(termstext);
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Uri webpage = Uri.parse(getResources().getString(R.string.terms_and_conditions_link));
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                super.updateDrawState(ds);
                // Runs after the default link styling, so the link text is drawn black and bold
                // instead of in the theme's link colour.
                ds.setColor(getResources().getColor(R.color.black));
                ds.setFakeBoldText(true);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Uri webpage = Uri.parse(getResources().getString(R.string.privacy_policy_link));
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black));
                ds.setFakeBoldText(true);
            }
        };
        // These are fixed character offsets into terms_and_conditions_welcome. If that string or
        // one of its translations changes length, these ranges must be moved, and an end offset
        // past the string's length makes setSpan throw.
        termsSpannable.setSpan(termsSpan, 31, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpannable.setSpan(privacySpan, 54, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(termsSpannable);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // handlers.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        name = SharedHelper.getKey(this, "name");
        lastName = "";
        firstName = "";
        // Splitting on runs of word characters leaves one piece per gap between words. For "John
        // Smith" there are two pieces, the last space is at index 4, so lastName becomes "Smith"
        // and firstName "John". A single word such as "John" falls to the else branch and becomes
        // the whole first name.
        int len = name.split("\\w+").length;
        if (len > 1 && name.lastIndexOf(' ') >= 0) {
            lastName = name.substring(name.lastIndexOf(" ") + 1);
            firstName = name.substring(0, name.lastIndexOf(' '));
        } else {
            firstName = name;
        }
        get_country_code = SharedHelper.getKey(this, "KEY_COUNTRY_CODE");
        get_country_name = SharedHelper.getKey(this, "KEY_COUNTRY_NAME");

        Log.e(TAG, "initView : get_country_code : " + get_country_code);
        Log.e(TAG, "initView : get_country_name : " + get_country_name);
        List<Country> allCountries = Country.getAllCountries();
        // Finds the country whose dial code and code both match the stored values, ignoring case.
        // On a match, the stored strings are replaced by the list's own spelling and that
        // country's flag is shown. With no match, the flag keeps its layout image and the stored
        // strings are used unchanged.
        for (int i = 0; i < allCountries.size(); i++) {
            if (allCountries.get(i).getDialCode().equalsIgnoreCase(get_country_code) && allCountries.get(i).getCode().equalsIgnoreCase(get_country_name)) {
                get_country_code = String.valueOf(allCountries.get(i).getDialCode());
                get_country_name = allCountries.get(i).getCode();
                countryImage.setImageResource(allCountries.get(i).getFlag());
            }

        }

        // Shows the dial code, a space and the stored number. signup sends the stored phone value,
        // not this field's text, so edits made here are not submitted.
        edt_signup_phone.setText(get_country_code + " " + SharedHelper.getKey(this, "phone"));
        edt_signup_fname.setText(firstName);
        edt_signup_lname.setText(lastName);
        edt_signup_email.setText(SharedHelper.getKey(this, "email"));
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after the stored fb_user_id into a folder
     * under the public Pictures directory, creating that folder if needed. It returns the absolute
     * path, or null when the folder cannot be created. A failed write is only printed, and the
     * path is still returned.
     */
    private String saveImage(Bitmap myImage) {
        String user_id = SharedHelper.getKey(this, "fb_user_id");
        String name = user_id + ".jpg";
        String dirpath = null;

        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Shooter Taxi");
        boolean success = true;
        if (!path.exists()) {
            success = path.mkdirs();
        }
        if (success) {
            File file = new File(path, name);
            dirpath = file.getAbsolutePath();

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                myImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dirpath;
    }


    private void ClickFunctions() {


        // Each focus change marks the email as available. Leaving a field that holds a well-formed
        // address asks the presenter to check it, and the answer arrives in onSuccess(Object) or
        // onVerifyEmailError.
        edt_signup_email.setOnFocusChangeListener((v, hasFocus) -> {
            isEmailAvailable = true;
            if (!hasFocus && !TextUtils.isEmpty(edt_signup_email.getText().toString()) && Patterns.EMAIL_ADDRESS.matcher(edt_signup_email.getText().toString()).matches()) {
                signupPresenter.verifyEmail(edt_signup_email.getText().toString().trim());
            }
        });

    }

    @OnClick({R.id.btn_signup_finish, R.id.circle_edit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_signup_finish:
                // Nothing is sent unless every check in validate passes. A false result has
                // already shown its message or started fetching a missing device value.
                if (validate()) {
                    signup();
                }

                break;

            case R.id.circle_edit_btn:
                MultiplePermissionTask();
                break;

        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested with code 12224 is
     * granted, so the code passed to requestPermissions below must stay equal to it.
     */
    @AfterPermissionGranted(12224)
    void MultiplePermissionTask() {


        if (hasMultiplePermission()) {
            pickImage();
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(this, getString(R.string.please_accept_permission), 12224, AppConstant.MULTIPLE_PERMISSION);
        }

    }


    private boolean hasMultiplePermission() {

        return EasyPermissions.hasPermissions(this, AppConstant.MULTIPLE_PERMISSION);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result is what lets EasyPermissions trigger the @AfterPermissionGranted
        // method after the user grants access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Only the first returned file is kept. Setting imgFile here is what satisfies the
                // photo check in validate.
                imgFile = imageFiles.get(0);

                // The placeholder is shown while the image loads and again if Glide fails to load
                // the file.
                Glide.with(Signup.this).load(Uri.fromFile(imgFile)).apply(RequestOptions.placeholderOf(R.drawable.ic_user_placeholder).dontAnimate().error(R.drawable.ic_user_placeholder)).into(picture);
            }
        });


    }


    private void signup() {

        // Every field goes as a text/plain part keyed by the form name the server reads. The
        // optional picture travels separately as filePart.
        HashMap<String, RequestBody> user_data = new HashMap<>();
        user_data.put("app_version", RequestBody.create(MediaType.parse("text/plain"), "1.5.2"));
        user_data.put("first_name", RequestBody.create(MediaType.parse("text/plain"), edt_signup_fname.getText().toString()));
        user_data.put("last_name", RequestBody.create(MediaType.parse("text/plain"), edt_signup_lname.getText().toString()));
        user_data.put("email", RequestBody.create(MediaType.parse("text/plain"), edt_signup_email.getText().toString()));
        user_data.put("gender", RequestBody.create(MediaType.parse("text/plain"), getGender));
        user_data.put("device_token", RequestBody.create(MediaType.parse("text/plain"), SharedHelper.getKey(this, "device_token")));
        user_data.put("device_id", RequestBody.create(MediaType.parse("text/plain"), SharedHelper.getKey(this, "device_id")));
        user_data.put("mobile", RequestBody.create(MediaType.parse("text/plain"), SharedHelper.getKey(this, "phone")));
        user_data.put("country_code", RequestBody.create(MediaType.parse("text/plain"), get_country_code));
        user_data.put("country_flag", RequestBody.create(MediaType.parse("text/plain"), get_country_name));
        user_data.put("device_type", RequestBody.create(MediaType.parse("text/plain"), "android"));

        user_data.put("login_by", RequestBody.create(MediaType.parse("text/plain"), SharedHelper.getKey(this, "login_by")));
        user_data.put("client_id", RequestBody.create(MediaType.parse("text/plain"), "2"));
        user_data.put("client_secret", RequestBody.create(MediaType.parse("text/plain"), "YOUR_CLIENT_SECRET"));

        referral = SharedHelper.getKey(this, "referral");
        // A stored referral of "0" or an empty value is sent as an empty referral_code.
        if (!referral.equalsIgnoreCase("0") && !referral.isEmpty()) {
            user_data.put("referral_code", RequestBody.create(MediaType.parse("text/plain"), referral));
        } else {
            user_data.put("referral_code", RequestBody.create(MediaType.parse("text/plain"), ""));
        }

        user_data.put("social_unique_id", RequestBody.create(MediaType.parse("text/plain"), SharedHelper.getKey(this, "social_id")));

        String device_id = SharedHelper.getKey(this, "user_id");
        // A null stored user_id is sent as an empty string rather than being left out.
        if (device_id != null) {
            user_data.put("user_id", RequestBody.create(MediaType.parse("text/plain"), device_id));
        } else {
            user_data.put("user_id", RequestBody.create(MediaType.parse("text/plain"), ""));
        }
        MultipartBody.Part filePart = null;
        // The photo is compressed before upload. If compression throws, filePart stays null and
        // the registration goes out without a picture.
        if (imgFile != null) {
            try {
                File compressedImageFile = new Compressor(this).compressToFile(imgFile);
                filePart = MultipartBody.Part.createFormData("picture", compressedImageFile.getName(), RequestBody.create(MediaType.parse("image/*"), compressedImageFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The loading indicator shown here is hidden in onSuccess or onError when the presenter
        // replies.
        showLoading();
        System.out.println("" + user_data);
        signupPresenter.register(user_data, filePart);

    }

    /**
     * Checks run in order and stop at the first failure with a toast: photo present, email filled
     * and well-formed, first name filled and a single word, gender chosen. The last two branches
     * fill in a missing device token or device id and still return false, so the user has to tap
     * finish again.
     */
    private boolean validate() {
        String name1 = edt_signup_fname.getText().toString();
        // A first name such as "Mary Ann" splits into two words and is rejected below.
        String[] words = name1.split(" ");

        if (imgFile == null) {
            AlertClass.showErrorToast(this, getResources().getString(R.string.image));
            return false;

        } else if (edt_signup_email.getText().toString().isEmpty()) {
            AlertClass.showErrorToast(this, getResources().getString(R.string.enter_your_email));
            return false;

        } else if (!Patterns.EMAIL_ADDRESS.matcher(edt_signup_email.getText().toString()).matches()) {
            AlertClass.showErrorToast(this, getResources().getString(R.string.invalid_email));
            return false;
        } else if (edt_signup_fname.getText().toString().isEmpty()) {
            AlertClass.showErrorToast(this, getResources().getString(R.string.invalid_first_name));
            return false;
        } else if (words.length > 1) {
            AlertClass.showErrorToast(this, getResources().getString(R.string.invalid_first_name));
            return false;
        }
        if (TextUtils.isEmpty(getGender)) {
            AlertClass.showErrorToast(this, "Please select gender");
            return false;
        } else if (SharedHelper.getKey(this, "device_token").isEmpty()) {
            // The token is fetched asynchronously and stored when it arrives. This call returns
            // false at once, and a later tap passes this check once the token is saved.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());

                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();

                    Log.d("FCM_TOKEN", token);

                    SharedHelper.putKey(Signup.this, "device_token", token);
                }
            });
            return false;
        } else if (SharedHelper.getKey(this, "device_id").isEmpty()) {
            // Stores the Android secure ID as the device id. Returning false means the next tap
            // runs the checks again with the id now present.
            SharedHelper.putKey(this, "device_id", android.provider.Settings.Secure.getString(this.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID));
            return false;
        }

        return true;
    }


    /**
     * Shows the message in a dialog, then moves focus to the field and clears its text so the user
     * types a new value.
     */
    private void showErrorMessage(EditText v, String m) {
        AlertClass.showDialog(this, getResources().getString(R.string.shooter_taxi), m, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                }
            }
        });
        v.requestFocus();
        v.setText(null);
    }


    @Override
    public void onSuccess(RegisterResponse registerResponse) {
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a fresh install the tutorial opens without storing the access token. Otherwise the
        // token is saved with a "Bearer " prefix, the user is marked logged in, and finishAffinity
        // removes the sign-in screens behind MainActivity.
        if (SharedHelper.getBoolKey(this, "KEY_FRESH_APP", false)) {
            Intent intent = new Intent(this, TutorialActivity.class);
            startActivity(intent);
        } else {

            SharedHelper.putKey(this, "access_token", "Bearer " + registerResponse.getAccessToken());
            SharedHelper.putKey(this, "logged_in", "Yes");
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finishAffinity();
        }
    }

    @Override
    public void onError(Throwable e) {
        // hideLoading balances the showLoading in signup before the base activity's error handling
        // runs.
        Log.e(TAG, "onError : " + e.getLocalizedMessage());
        hideLoading();
        super.onError(e);
        handleApiError(e);

    }

    @Override
    public void onSuccess(Object object) {
        isEmailAvailable = false;
    }

    @Override
    public void onVerifyEmailError(Throwable throwable) {
        isEmailAvailable = true;
        showErrorMessage(edt_signup_email, getString(R.string.email_already_exist));
    }

    @Override
    protected void onDestroy() {

        // The presenter is detached before the activity is torn down, so late replies do not reach
        // a destroyed view.
        signupPresenter.onDetach();
        super.onDestroy();
    }

    public boolean isValidName(String name) {
        // The whole input must be letters, dots or whitespace followed by the literal " - ". For
        // example "Ann - " matches and "Ann" does not.
        String expression = "[a-zA-Z.\\s]+ - ";
        CharSequence inputStr = name;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Unlike showErrorMessage, this keeps the field's text and moves focus to it only after the
     * positive button dismisses the dialog.
     */
    private void ShowErrorAlert(TextInputEditText view, String message) {

        AlertClass.showDialog(this, this.getResources().getString(R.string.shooter_taxi)
                , message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialog.dismiss();
                            view.requestFocus();

                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Clearing the task returns the user to a fresh Signin screen instead of whatever screens
        // were beneath this one. The toolbar's home button routes here as well.
        Intent intent = new Intent(this, Signin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    protected void pickImage() {
        // The final argument is the type value EasyImage passes back to onImagesPicked.
        EasyImage.openChooserWithGallery(this, "", 0);
    }

    @Override
    public void onSuccess(SettingsResponse settingsResponse) {

    }

    @Override
    public void onSuccessPhoneNumber(Object object) {

    }

    @Override
    public void onVerifyPhoneNumberError(Throwable throwable) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Maps the chosen item to the value stored in getGender: MALE, FEMALE or NOTTOSAY. The shown
     * field keeps the readable label.
     */
    public void onClickSelectGender(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Gender");
        final String[] genderStrings = {"Male", "Female", "Prefer not to say"};
        builder.setItems(genderStrings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        tv_select_gender.setText(genderStrings[0]);
                        getGender = genderStrings[0].toUpperCase();
                        Log.e(TAG, "onClickSelectGender : " + getGender);
                        break;
                    case 1:
                        tv_select_gender.setText(genderStrings[1]);
                        getGender = genderStrings[1].toUpperCase();
                        Log.e(TAG, "onClickSelectGender : " + getGender);
                        break;
                    case 2:
                        tv_select_gender.setText(genderStrings[2]);
                        getGender = "NOTTOSAY";
                        Log.e(TAG, "onClickSelectGender : " + getGender);
                        break;

                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
