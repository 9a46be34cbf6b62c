/*
 * Gson model for a sign-in reply that holds a single field.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SigninToken {

    @SerializedName("isAlreadyRegisterd")
    @Expose
    private String isAlreadyRegisterd;

    public String getIsAlreadyRegisterd() {
        return isAlreadyRegisterd;
    }

    public void setIsAlreadyRegisterd(String isAlreadyRegisterd) {
        this.isAlreadyRegisterd = isAlreadyRegisterd;
    }

}
