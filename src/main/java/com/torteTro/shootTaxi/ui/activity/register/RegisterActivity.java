/*
 * Registers a new account in two steps. initView preselects the country that matches the device
 * locale and wires the country picker and the picture picker. A click runs validate and then asks
 * the presenter whether the mobile number is free. onSuccessPhoneNumber builds a multipart form
 * from the fields and the optional picture and calls register, and onSuccess(RegisterResponse)
 * saves the token and opens MainActivity. The loading indicator shown before the first request
 * stays up until the register answer or the phone-number error hides it.
 */
package com.torteTro.shootTaxi.ui.activity.register;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.AlertClass;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.RegisterResponse;
import com.torteTro.shootTaxi.data.network.model.SettingsResponse;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.countrypicker.Country;
import com.torteTro.shootTaxi.ui.countrypicker.CountryPicker;
import com.torteTro.shootTaxi.utils.ValidatorHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Sign-up with email and password: the number is checked to be free, then the account is made and
 * the user enters the app.
 */
public class RegisterActivity extends BaseActivity implements RegisterIView {

    @BindView(R.id.profile_image)
    CircleImageView picture;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.first_name)
    EditText firstName;
    @BindView(R.id.last_name)
    EditText lastName;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_confirmation)
    EditText passwordConfirmation;
    @BindView(R.id.chkTerms)
    CheckBox chkTerms;
    @BindView(R.id.countryImage)
    ImageView countryImage;
    @BindView(R.id.countryNumber)
    TextView countryNumber;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.lnrReferralCode)
    LinearLayout lnrReferralCode;

    /**
     * Attached in initView and detached in onDestroy.
     */
    private final RegisterPresenter<RegisterActivity> presenter = new RegisterPresenter<>();
    /**
     * The chosen country's code; stays empty until the locale or the picker sets it, and validate
     * rejects the phone number while it is empty.
     */
    private String countryCode = "";
    /**
     * The picked profile image; stays null when none is chosen, and then no picture part is sent.
     */
    private File imgFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        List<Country> countries = Country.getAllCountries();
        // Every country whose code matches the locale's country, ignoring case, is applied. With
        // no match the views keep their layout defaults and countryCode stays empty.
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(Locale.getDefault().getCountry())) {
                setCountry(country.getCode(), country.getDialCode(), country.getFlag());
            }
        }
        // One picker instance serves both the dial code and the flag.
        CountryPicker picker = CountryPicker.newInstance(getString(R.string.select_country));
        picker.setCountriesList(countries);
        // A choice replaces the country shown and closes the picker.
        picker.setListener((name, code, dialCode, flag) -> {
            setCountry(code, dialCode, flag);
            picker.dismiss();
        });
        countryNumber.setOnClickListener(v -> picker.show(getSupportFragmentManager(), "COUNTRY_PICKER"));
        countryImage.setOnClickListener(v -> picker.show(getSupportFragmentManager(), "COUNTRY_PICKER"));
        picture.setOnClickListener(v -> pickImage());
    }

    private void setCountry(String code, String dialCode, int flag) {
        countryCode = code;
        countryNumber.setText(dialCode);
        countryImage.setImageResource(flag);
    }

    /**
     * The terms label opens the link in a browser; any other view submits the form.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.lblTerms) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_and_conditions_link))));
        } else if (validate()) {
            showLoading();
            // Passes the dial code text, not countryCode, together with the trimmed number; the
            // form itself is sent only from onSuccessPhoneNumber.
            presenter.verifyCredentials(countryNumber.getText().toString(), phoneNumber.getText().toString().trim());
        }
    }

    /**
     * Stops at the first field that is not right, and says which.
     */
    private boolean validate() {
        // 0 means no error, since Android resource ids are never 0.
        int error = 0;
        if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            error = R.string.invalid_email;
        } else if (firstName.getText().toString().trim().isEmpty()) {
            error = R.string.invalid_first_name;
        } else if (lastName.getText().toString().trim().isEmpty()) {
            error = R.string.invalid_last_name;
        } else if (password.getText().length() < 6) {
            error = R.string.invalid_password;
        } else if (!password.getText().toString().equals(passwordConfirmation.getText().toString())) {
            error = R.string.password_mismatch;
        } else if (countryCode.isEmpty() || !ValidatorHelper.isValidMobile(phoneNumber.getText().toString().trim())) {
            error = R.string.phone_valid;
        } else if (!chkTerms.isChecked()) {
            error = R.string.accept_terms;
        }
        if (error != 0) {
            AlertClass.showErrorToast(this, getString(error));
        }
        return error == 0;
    }

    /**
     * Runs once the number check succeeds, while the loading indicator from onViewClicked is still
     * shown.
     */
    @Override
    public void onSuccessPhoneNumber(Object object) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("email", text(email.getText().toString().trim()));
        map.put("first_name", text(firstName.getText().toString().trim()));
        map.put("last_name", text(lastName.getText().toString().trim()));
        // Both passwords are sent untrimmed, the same way validate checked them.
        map.put("password", text(password.getText().toString()));
        map.put("password_confirmation", text(passwordConfirmation.getText().toString()));
        map.put("mobile", text(phoneNumber.getText().toString().trim()));
        // country_code carries the dial code text, and country_flag carries the chosen country's
        // code.
        map.put("country_code", text(countryNumber.getText().toString()));
        map.put("country_flag", text(countryCode));
        // Looked up here rather than bound; its trimmed text is sent even when it is empty.
        map.put("referral_code", text(((EditText) findViewById(R.id.referral_code)).getText().toString().trim()));
        map.put("login_by", text("manual"));
        map.put("device_type", text("android"));
        map.put("device_token", text(SharedHelper.getKey(this, "device_token")));
        map.put("device_id", text(SharedHelper.getKey(this, "device_id")));
        MultipartBody.Part file = imgFile == null ? null : MultipartBody.Part.createFormData("picture",
                imgFile.getName(), RequestBody.create(MediaType.parse("image/*"), imgFile));
        presenter.register(map, file);
    }

    private static RequestBody text(String value) {
        // Every text field goes as a text/plain part so it can travel in the same multipart
        // request as the picture.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void onVerifyPhoneNumberError(Throwable e) {
        // Any failure of the number check is reported as the number already existing.
        hideLoading();
        AlertClass.showErrorToast(this, getString(R.string.phone_number_already_exists));
    }

    @Override
    public void onSuccess(RegisterResponse registerResponse) {
        hideLoading();
        // The token is stored with the "Bearer " prefix already attached.
        SharedHelper.putKey(this, "access_token", "Bearer " + registerResponse.getAccessToken());
        SharedHelper.putKey(this, "logged_in", "Yes");
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // finishAffinity closes this activity and those below it in the task, so going back does
        // not return to sign-up.
        finishAffinity();
    }

    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onVerifyEmailError(Throwable e) {
    }

    @Override
    public void onSuccess(SettingsResponse settingsResponse) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the picker's result; only onImagesPicked is overridden.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Only the first picked file is kept, replacing any earlier pick, and it is shown
                // in the profile image view.
                imgFile = imageFiles.get(0);
                Glide.with(RegisterActivity.this).load(imgFile).into(picture);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        presenter.onDetach();
        super.onDestroy();
    }
}
