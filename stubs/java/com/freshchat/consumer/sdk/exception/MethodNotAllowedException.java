package com.freshchat.consumer.sdk.exception;

/**
 * Stand-in for the Freshchat SDK (not served): a call made before init.
 */
public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
