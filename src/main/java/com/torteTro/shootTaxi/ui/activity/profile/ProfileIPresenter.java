/*
 * Declares the profile screen's requests: fetching and updating the profile, with or without a new
 * picture as a multipart part, checking a mobile number, and sending and verifying an OTP.
 */
package com.torteTro.shootTaxi.ui.activity.profile;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ProfileIPresenter<V extends ProfileIView> extends MvpPresenter<V> {

    void profile();

    void update(HashMap<String, String> map);

    void updateWithImage(HashMap<String, RequestBody> map, MultipartBody.Part picture);

    /**
     * Takes the country code first; ProfilePresenter passes the two to the API in the opposite
     * order.
     */
    void verifyCredentials(String countryCode, String mobile);

    void sendOtp(HashMap<String, Object> map);

    void verifyOtp(HashMap<String, Object> map);
}
