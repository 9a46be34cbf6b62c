/*
 * Starts each registration request off the main thread and passes its result or error to the
 * attached view on the Android main thread. Each subscription goes into the presenter's composite
 * disposable, so all of them can be disposed together. getMvpView() is evaluated when a request
 * starts, so callbacks go to the view that was attached at that moment.
 */
package com.torteTro.shootTaxi.ui.activity.register;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;

public class RegisterPresenter<V extends RegisterIView> extends BasePresenter<V>
        implements RegisterIPresenter<V> {
    @Override
    public void register(HashMap<String, RequestBody> map, @Part MultipartBody.Part profile_pic) {
        // The order of subscribeOn after observeOn does not matter here: the request still runs on
        // the io scheduler, and results and errors still arrive on the main thread.
        getCompositeDisposable().add(APIClient.getAPIClient().register(map, profile_pic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void verifyEmail(String email) {
        // A successful check goes to the general onSuccess, while a failure has its own callback,
        // onVerifyEmailError.
        getCompositeDisposable().add(APIClient.getAPIClient().verifyEmail(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onVerifyEmailError));
    }

    @Override
    public void verifyCredentials(String code, String number) {
        // The API client takes number first and code second, the reverse of this method's
        // parameters.
        getCompositeDisposable().add(APIClient.getAPIClient().verifyCredentials(number, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessPhoneNumber, getMvpView()::onVerifyPhoneNumberError));
    }

    @Override
    public void getSettings() {
        // Settings are requested on the computation scheduler rather than io, and they report
        // through the same two view callbacks as register.
        getCompositeDisposable().add(APIClient.getAPIClient().getSettings()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
