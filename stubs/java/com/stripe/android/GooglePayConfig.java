package com.stripe.android;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for Stripe: the Google Pay tokenization specification, which the app fills in itself.
 */
public final class GooglePayConfig {

    public GooglePayConfig(Context context) {
    }

    public JSONObject getTokenizationSpecification() {
        // Empty, where Stripe's names its gateway and key.
        return new JSONObject();
    }
}
