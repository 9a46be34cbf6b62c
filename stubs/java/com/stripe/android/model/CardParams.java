package com.stripe.android.model;

/**
 * Stand-in for Stripe: the card details a token is asked for; the stand-in reads the number.
 */
public final class CardParams {

    private final String number;

    public CardParams(String number, int expMonth, int expYear, String cvc) {
        // Expiry and CVC are dropped, where Stripe keeps them.
        this.number = number;
    }

    public String getNumber() {
        return number.replace(" ", "");
    }
}
