/*
 * The rider's profile as the profile call returns it: name and contact details, country and flag,
 * gender, language and login method, measurement, picture, QR code, ride OTP, wallet balance with
 * currency, and referral figures. Gson maps each snake_case key through its annotation, and fields
 * without one match by name. There are no setters, so values change only when a new reply is
 * parsed. A key missing from the reply leaves object fields null and numbers 0, so a rider with no
 * referral data reads as zero friends and 0.0 earned.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String email;
    private String mobile;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("country_flag")
    private String countryFlag;
    private String gender;
    private String language;
    @SerializedName("login_by")
    private String loginBy;
    private String measurement;
    private String picture;
    @SerializedName("qrcode_url")
    private String qrcodeUrl;
    /**
     * AddCardActivity reads a SharedHelper value stored under this same key name to create its
     * Stripe client.
     */
    @SerializedName("stripe_publishable_key")
    private String stripePublishableKey;
    @SerializedName("ride_otp")
    private int rideOtp;
    @SerializedName("wallet_balance")
    private double walletBalance;
    private String currency;
    @SerializedName("referral_unique_id")
    private String referralUniqueId;
    @SerializedName("referral_amount")
    private double referralAmount;
    @SerializedName("referral_count")
    private int referralCount;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public String getLoginBy() {
        return loginBy;
    }

    public String getMeasurement() {
        return measurement;
    }

    public String getPicture() {
        return picture;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public int getRideOtp() {
        return rideOtp;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReferralUniqueId() {
        return referralUniqueId;
    }

    public double getReferralAmount() {
        return referralAmount;
    }

    public int getReferralCount() {
        return referralCount;
    }
}
