/*
 * Receives the profile screen's results on the main thread. Each request has its own success and
 * failure callback, except profile(), which reports failures through onError.
 */
package com.torteTro.shootTaxi.ui.activity.profile;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.User;

public interface ProfileIView extends MvpView {

    void onSuccess(User user);

    void onUpdateSuccess(User user);

    void onUpdateFailure(Throwable throwable);

    void onSuccessVerifyCredentials(Object data);

    void onErrorVerifyCredentials(Throwable throwable);

    void otpOnSuccess(Object response);

    void otpOnError(Throwable throwable);

    void onSuccessVerifyOtp(Object response);

    void onVerifyOtpError(Throwable throwable);
}
