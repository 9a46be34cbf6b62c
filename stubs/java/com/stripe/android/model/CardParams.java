package com.stripe.android.model;

/**
 * Stand-in for Stripe: the card details a token is asked for.
 */
public final class CardParams {

    final String number;
    final int expMonth;
    final int expYear;
    final String cvc;

    public CardParams(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number.replace(" ", "");
    }
}
