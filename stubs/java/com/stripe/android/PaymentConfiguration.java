package com.stripe.android;

import android.content.Context;

/**
 * Stand-in for Stripe (billing; the served versions lack CardParams or don't build here): the
 * set-up the app makes, which the unpaid stand-in does not need.
 */
public final class PaymentConfiguration {

    private PaymentConfiguration() {
    }

    /**
     * Keeps nothing, where Stripe's stores the key.
     */
    public static void init(Context context, String key) {
    }
}
