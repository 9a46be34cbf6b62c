/*
 * Gives every screen one loading dialog, one way to turn a failed request into a toast, and small
 * helpers for permissions, image picking, currency and payment labels. Fragments and bottom sheets
 * hosted here send their loading and error calls to these same methods, so one dialog serves the
 * whole screen. onCreate fixes the order: the layout is set, then initView binds it.
 */
package com.torteTro.shootTaxi.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torteTro.shootTaxi.R;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

import es.dmoral.toasty.Toasty;
import pl.aprilapps.easyphotopicker.EasyImage;
import retrofit2.HttpException;

/**
 * Screens set getLayoutId() as their content and bind their views in initView().
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Built on the first showLoading and reused afterwards, so repeated calls never stack dialogs.
     */
    private Dialog loading;
    /**
     * The last Throwable shown, compared by identity to skip showing it twice.
     */
    private Throwable shownError;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which finds its views in this layout; reversed, those lookups
        // return null.
        setContentView(getLayoutId());
        initView();
    }

    public Activity baseActivity() {
        return this;
    }

    public void showLoading() {
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(new ProgressBar(this));
            loading.setCancelable(false);
            if (loading.getWindow() != null) {
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Skips a finishing activity, whose window can no longer show a dialog, and a dialog
        // already showing.
        if (!isFinishing() && !loading.isShowing()) {
            loading.show();
        }
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    /**
     * Hides the loader and tells the user what went wrong, once per error.
     */
    public void handleError(Throwable e) {
        hideLoading();
        // Identity, not equality: the same exception reported through a fragment and again here
        // toasts once, while a new failure with the same text still shows.
        if (e == shownError) {
            return;
        }
        shownError = e;
        Log.e("BaseActivity", "handleError", e);
        Toasty.error(this, errorMessage(e), Toast.LENGTH_SHORT).show();
    }

    public void handleApiError(Throwable e) {
        handleError(e);
    }

    /**
     * The server's "message" or "error", or its first field error; else the exception's message.
     */
    private String errorMessage(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            try {
                // The error body can be read only once. For {"email":["Already taken"]} there is
                // no message or error key, so the first key's array gives "Already taken".
                JSONObject body = new JSONObject(((HttpException) e).response().errorBody().string());
                if (body.has("message")) return body.getString("message");
                if (body.has("error")) return body.getString("error");
                Iterator<String> keys = body.keys();
                if (keys.hasNext()) {
                    Object value = body.get(keys.next());
                    return value instanceof org.json.JSONArray
                            ? ((org.json.JSONArray) value).getString(0) : String.valueOf(value);
                }
            } catch (Exception ignored) {
                // not JSON: the exception message below says it
            }
        }
        // Reached for non-HTTP errors, an empty JSON object, an empty array, a null body or text
        // that is not JSON; with no exception message either, the generic string is shown.
        return e.getMessage() != null ? e.getMessage() : getString(R.string.something_went_wrong);
    }

    public NumberFormat getNumberFormat() {
        // US currency whatever the device locale: 12.5 formats as "$12.50".
        return NumberFormat.getCurrencyInstance(Locale.US);
    }

    public boolean hasPermission(String permission) {
        // Below Android 6.0 permissions are granted at install, so this is true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // On older versions nothing is requested and no permission result arrives, since
        // hasPermission already reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    protected void pickImage() {
        // EasyImage returns the picked image through onActivityResult, with 0 as the type it hands
        // back.
        EasyImage.openChooserWithGallery(this, getString(R.string.choose_picture), 0);
    }

    /**
     * Shows the payment mode's name and icon; cash for a mode that is not card or wallet.
     */
    public void initPayment(String mode, TextView label, ImageView icon) {
        // equalsIgnoreCase on the literal accepts null, so a null, empty or unknown mode falls
        // through to cash.
        if ("CARD".equalsIgnoreCase(mode)) {
            label.setText(R.string.card);
            icon.setImageResource(R.drawable.ic_card0);
        } else if ("WALLET".equalsIgnoreCase(mode)) {
            label.setText(R.string.wallet);
            icon.setImageResource(R.drawable.ic_wallet);
        } else {
            label.setText(R.string.cash);
            icon.setImageResource(R.drawable.ic_cash);
        }
    }
}
