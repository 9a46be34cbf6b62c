/*
 * Declares the sign-in requests a presenter must offer to a SigninIView: Google and Facebook
 * logins, credential login and a phone check.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface SigninIPresenter<V extends SigninIView> extends MvpPresenter<V> {

    public void loginGoogle(HashMap<String, Object> params);

    public void loginFacebook(HashMap<String, Object> params);

    /**
     * Takes the phone number, its country code and seven more settings as separate strings, which
     * both presenters below pass on unchanged.
     */
    public void verifyCredentials(String phone, String countryCode, String stripeManual, String measurement, String paytm, String payUmoney, String brainTree, String telr, String cash);

    public void login(HashMap<String, Object> params);

}
