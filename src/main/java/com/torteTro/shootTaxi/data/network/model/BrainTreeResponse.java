/*
 * Carries one token string, filled by Gson from the reply's token field.
 */
package com.torteTro.shootTaxi.data.network.model;

public class BrainTreeResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
