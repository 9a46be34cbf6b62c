package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth: a verification id and the code the user typed.
 */
public class PhoneAuthCredential {

    final String verificationId;
    final String code;

    PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }
}
