package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

/**
 * Stand-in for Stripe's client (billing): unpaid, so a card token request fails, unless a test
 * has called answerWithTokens. A token's id then carries the card's brand, from the number's first
 * digit, and its last four digits ("tok_Visa_4242_1"), which the server stand-in reads back.
 */
public class Stripe {

    private static boolean answerWithTokens;
    private static int tokens;

    /** For tests only: card token requests succeed from now on. */
    public static void answerWithTokens(boolean answer) {
        answerWithTokens = answer;
    }

    public Stripe(Context context, String publishableKey) {
    }

    /**
     * The card is never checked and the key never sent, where Stripe's client asks its API and
     * refuses bad cards.
     */
    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answerWithTokens) {
                String number = cardParams.getNumber();
                String last4 = number.substring(number.length() - 4);
                String brand = number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard" : "Unknown";
                callback.onSuccess(new Token("tok_" + brand + "_" + last4 + "_" + ++tokens, new Card(last4)));
            } else {
                callback.onError(new IllegalStateException("Card payments are not available"));
            }
        });
    }
}
