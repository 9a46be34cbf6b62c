package com.stripe.android.model;

/**
 * Stand-in for Stripe: a card token.
 */
public final class Token {

    /**
     * Holds only an id and a card, while Stripe's Token also holds its type and livemode flag.
     */
    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
