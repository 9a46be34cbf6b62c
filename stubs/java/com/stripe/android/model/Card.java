package com.stripe.android.model;

/**
 * Stand-in for Stripe: the card a token stands for.
 */
public final class Card {

    private final String last4;

    public Card(String last4) {
        this.last4 = last4;
    }

    public String getLast4() {
        return last4;
    }
}
