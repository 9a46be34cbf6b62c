/*
 * Gson fills message; it is null when the reply has none.
 */
package com.torteTro.shootTaxi.data.network.model;

/**
 * A reply that only says what happened.
 */
public class Message {

    private String message;

    public String getMessage() {
        return message;
    }
}
