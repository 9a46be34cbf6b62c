package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for Google Pay: the payment data an activity result carries, as JSON.
 */
public final class PaymentData {

    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        return data == null || !data.hasExtra(EXTRA) ? null : new PaymentData(data.getStringExtra(EXTRA));
    }

    public String toJson() {
        return json;
    }
}
