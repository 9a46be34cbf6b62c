/*
 * Lists the callbacks a sign-in screen gets from its presenter, with separate success and error
 * paths for phone checks and one-time code checks.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.Token;

public interface SigninIView extends MvpView {

    /**
     * Which onSuccess overload runs is fixed at compile time by the static type of the response
     * the presenter passes.
     */
    public void onSuccess(Token token);

    public void onSuccess(Object object);

    public void onSuccessPhoneNumber(Object object);

    public void onVerifyPhoneNumberError(Throwable e);

    public void onError(Throwable e);

    public void onSuccessVerifyOtp(Object object);

    public void onVerifyOtpError(Throwable e);
}
