package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth: the signed-in user.
 */
public interface FirebaseUser {
    String getPhoneNumber();
}
