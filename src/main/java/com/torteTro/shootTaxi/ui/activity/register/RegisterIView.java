/*
 * Callbacks a registration screen implements; each server call reports success or failure through
 * its own method, and the email and number checks have their own error callbacks apart from
 * onError.
 */
package com.torteTro.shootTaxi.ui.activity.register;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.RegisterResponse;
import com.torteTro.shootTaxi.data.network.model.SettingsResponse;

/**
 * Callbacks of RegisterPresenter: sign-up, the email and number checks, and the settings.
 */
public interface RegisterIView extends MvpView {

    /**
     * Overloads are picked by the static type of the argument, so a value typed as Object goes to
     * the email callback.
     */
    void onSuccess(RegisterResponse registerResponse);

    /**
     * The email is free.
     */
    void onSuccess(Object object);

    void onVerifyEmailError(Throwable e);

    /**
     * The number is free.
     */
    void onSuccessPhoneNumber(Object object);

    void onVerifyPhoneNumberError(Throwable e);

    void onSuccess(SettingsResponse settingsResponse);

    void onError(Throwable e);
}
