package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

/**
 * Stand-in for Stripe's client (billing): unpaid, so a card token request fails.
 */
public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new IllegalStateException("Card payments are not available")));
    }
}
