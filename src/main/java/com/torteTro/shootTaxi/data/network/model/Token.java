/*
 * Sign-in reply: Gson fills access_token, token_type and user_id here, and the fields inherited
 * from SigninToken, all from the same JSON object.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.torteTro.shootTaxi.ui.activity.signin.SigninToken;

/**
 * Reply of the sign-in calls. Whether the number was already registered comes from SigninToken.
 */
public class Token extends SigninToken {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("user_id")
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Exposes the user_id key, kept as a string rather than a number.
     */
    public String getUser_id() {
        return userId;
    }
}
