package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay: a payment request, which the unpaid client never reads.
 */
public final class PaymentDataRequest {

    /**
     * The JSON is dropped, where Google Pay keeps it for toJson.
     */
    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
