/*
 * Runs each profile request on the io scheduler and delivers its answer to the attached view on
 * the main thread, each request with its own pair of callbacks. All subscriptions join the
 * presenter's composite disposable. Each method reads the view at call time, so attachView must
 * come first. The two update methods differ only in their body, a plain field map or multipart
 * parts with a picture, and both report to onUpdateSuccess and onUpdateFailure.
 */
package com.torteTro.shootTaxi.ui.activity.profile;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePresenter<V extends ProfileIView> extends BasePresenter<V> implements ProfileIPresenter<V> {

    @Override
    public void profile() {
        // Failure here goes to the view's onError, not to onUpdateFailure.
        getCompositeDisposable().add(APIClient.getAPIClient().profile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void update(HashMap<String, String> map) {
        getCompositeDisposable().add(APIClient.getAPIClient().editProfile(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onUpdateSuccess, getMvpView()::onUpdateFailure));
    }

    @Override
    public void updateWithImage(HashMap<String, RequestBody> map, MultipartBody.Part picture) {
        // picture is the image part; the text fields must already be RequestBody values, so they
        // can share the multipart request with it.
        getCompositeDisposable().add(APIClient.getAPIClient().editProfileWithImage(map, picture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onUpdateSuccess, getMvpView()::onUpdateFailure));
    }

    @Override
    public void verifyCredentials(String countryCode, String mobile) {
        // The API takes the mobile number before the country code, the reverse of this method's
        // parameters; changing either order alone would send each value in the other's place.
        getCompositeDisposable().add(APIClient.getAPIClient().verifyCredentials(mobile, countryCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessVerifyCredentials, getMvpView()::onErrorVerifyCredentials));
    }

    @Override
    public void sendOtp(HashMap<String, Object> map) {
        // The map goes to the API as given; the caller chooses its keys.
        getCompositeDisposable().add(APIClient.getAPIClient().sendOtp(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::otpOnSuccess, getMvpView()::otpOnError));
    }

    @Override
    public void verifyOtp(HashMap<String, Object> map) {
        // Failure goes to onVerifyOtpError, separately from the OTP sending errors.
        getCompositeDisposable().add(APIClient.getAPIClient().verifyOtp(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessVerifyOtp, getMvpView()::onVerifyOtpError));
    }
}
