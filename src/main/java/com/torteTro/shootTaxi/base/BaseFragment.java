/*
 * The layout is inflated and handed to initView, whose returned View becomes the fragment's root,
 * so an initView that returns null leaves the fragment without a view. onError and onErrorBase
 * both go through handleError to the host. Fares are formatted by getNewNumberFormat.
 */
package com.torteTro.shootTaxi.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torteTro.shootTaxi.utils.AppConstant;

import java.util.Locale;

/**
 * Fragments inflate getLayoutId() and bind it in initView(). Loading and errors are shown by the
 * host activity.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    protected abstract int getLayoutId();

    protected abstract View initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return initView(inflater.inflate(getLayoutId(), container, false));
    }

    public Activity baseActivity() {
        return getActivity();
    }

    public void showLoading() {
        // A detached fragment has no activity, and instanceof is false for null, so nothing
        // happens then.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    public void onErrorBase(Throwable e) {
        handleError(e);
    }

    public void handleError(Throwable e) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    /**
     * An amount as the app shows fares: currency and two decimals.
     */
    public String getNewNumberFormat(double value) {
        // 7.5 becomes Currency followed by "7.50".
        return AppConstant.Currency + getTwoDecimalNewNumberFormat(value);
    }

    public String getTwoDecimalNewNumberFormat(double value) {
        // Locale.US keeps the decimal point a dot; a German device would otherwise print "7,50".
        return String.format(Locale.US, "%.2f", value);
    }
}
