/*
 * Presenter for the main sign-in screen that sends social login, credential login, phone check and
 * one-time code requests through the API client. Each request runs on the io scheduler, its result
 * reaches the attached view on the main thread, and its subscription is kept in the composite
 * disposable. Every method first writes a Log.e line. Most log only the parameter keys, while
 * verifyCredentials logs every argument and sendOtp logs the whole map as JSON.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import android.util.Log;

import com.google.gson.Gson;
import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SigninPresenter<V extends SigninIView> extends BasePresenter<V> implements SigninIPresenter<V> {

    public static final String TAG = "SigninPresenter";

    @Override
    public void loginGoogle(HashMap<String, Object> params) {
        // Logs only the key names, so the values do not appear in this line.
        Log.e(TAG, "loginGoogle : " + params.keySet());
        // The lambdas read getMvpView() when a result arrives, not when the request starts.
        getCompositeDisposable().add(APIClient.getAPIClient().loginGoogle(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> getMvpView().onSuccess(response), throwable -> getMvpView().onError(throwable)));
    }

    @Override
    public void loginFacebook(HashMap<String, Object> params) {
        Log.e(TAG, "loginFacebook : " + params.keySet());
        getCompositeDisposable().add(APIClient.getAPIClient().loginFacebook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getMvpView().onSuccess(response), throwable -> getMvpView().onError(throwable)));
    }

    @Override
    public void verifyCredentials(String phone, String countryCode, String stripeManual, String measurement, String paytm, String payUmoney, String brainTree, String telr, String cash) {
        // Logs each of the nine arguments on its own line, under the labels written here.
        Log.e(TAG, "verifyCredentials : phoneNumber: " + phone + ",\n" + "countryCode: " + countryCode + ",\n" + "isCardAllowed: " + stripeManual + "," + "\n" +
                "measurement: " + measurement + ",\n" +
                "isPaytmAllowed: " + paytm + ",\n" +
                "isPayumoneyAllowed: " + payUmoney + ",\n" +
                "isBrainTreeAllowed: " + brainTree + ",\n" +
                "isTelrAllowed: " + telr + ",\n" +
                "isCashAllowed: " + cash);
        // Success and failure go to the phone-number callbacks instead of onSuccess and onError,
        // so the screen can tell the phone check apart from logins.
        getCompositeDisposable().add(APIClient.getAPIClient().verifyCredentials(phone, countryCode, stripeManual, measurement, paytm, payUmoney, brainTree, telr, cash)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessPhoneNumber, getMvpView()::onVerifyPhoneNumberError));
    }

    @Override
    public void login(HashMap<String, Object> params) {
        Log.e(TAG, "login : " + params.keySet());
        // Success goes to whichever onSuccess overload matches the static type of the response.
        getCompositeDisposable().add(APIClient.getAPIClient().login(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> getMvpView().onSuccess(response), throwable -> getMvpView().onError(throwable)));
    }

    public void sendOtp(HashMap<String, Object> params) {
        // Gson writes the whole map, values included, as JSON.
        Log.e(TAG, "sendOtp : " + new Gson().toJson(params));
        getCompositeDisposable().add(
                APIClient.getAPIClient().sendOtp(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccess,
                                getMvpView()::onError));
    }

    /**
     * This method is not on SigninIPresenter, so callers must hold the concrete presenter type.
     */
    public void verifyOtp(HashMap<String, Object> params) {
        Log.e(TAG, "verifyOtp : " + params.keySet());
        // The method references capture the view returned by getMvpView() when the request is
        // made, so getMvpView() must not be null at that moment.
        getCompositeDisposable().add(
                APIClient.getAPIClient().verifyOtp(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccessVerifyOtp,
                                getMvpView()::onVerifyOtpError));
    }


}
