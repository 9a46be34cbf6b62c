package com.google.firebase;

/**
 * Stand-in for Firebase (a sign-in service, not rebuilt here): a failure of a Firebase call.
 */
public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
