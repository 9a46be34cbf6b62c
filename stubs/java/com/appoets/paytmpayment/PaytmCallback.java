package com.appoets.paytmpayment;

/**
 * Stand-in for the Paytm payment library (billing, not served): how a payment ends.
 */
public interface PaytmCallback {
    void onPaytmSuccess(String orderId, String txnAmount, String txnId, String status);

    void onPaytmFailure(String message);
}
