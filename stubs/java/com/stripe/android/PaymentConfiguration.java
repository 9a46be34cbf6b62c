package com.stripe.android;

import android.content.Context;

/**
 * Stand-in for Stripe (billing; the served versions lack CardParams or don't build here): keeps
 * the publishable key the app sets up.
 */
public final class PaymentConfiguration {

    private static String publishableKey;

    private PaymentConfiguration() {
    }

    public static void init(Context context, String key) {
        publishableKey = key;
    }
}
