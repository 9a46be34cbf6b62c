/*
 * The driver fields a trip carries, filled by Gson from snake_case names. All are text, rating
 * included, so a caller must parse rating before any arithmetic, and an absent field is null.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class Provider {

    private String avatar;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String mobile;
    /**
     * Kept apart from mobile; no getter joins the two.
     */
    @SerializedName("country_code")
    private String countryCode;
    private String rating;

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getRating() {
        return rating;
    }
}
