package com.appoets.paytmpayment;

import android.app.Activity;

/**
 * Stand-in for the Paytm payment library (billing, not served): unpaid, so every payment fails.
 */
public class PaytmPayment {

    private final PaytmCallback callback;

    public PaytmPayment(Activity activity, PaytmObject paytmObject, PaytmCallback callback) {
        this.callback = callback;
    }

    public void startPayment() {
        callback.onPaytmFailure("Paytm is not available");
    }
}
