package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay: a readiness request, which the unpaid client never reads.
 */
public final class IsReadyToPayRequest {

    /**
     * The JSON is dropped, where Google Pay keeps it for toJson.
     */
    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }
}
