/*
 * Declares the registration presenter's requests: sending the sign-up form with a profile picture
 * part, checking an email, checking a phone number with its code, and loading settings.
 */
package com.torteTro.shootTaxi.ui.activity.register;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;

public interface RegisterIPresenter<V extends RegisterIView> extends MvpPresenter<V> {
    void register(HashMap<String, RequestBody> map, @Part MultipartBody.Part profile_pic);

    void verifyEmail(String email);

    void verifyCredentials(String code, String number);

    void getSettings();
}
