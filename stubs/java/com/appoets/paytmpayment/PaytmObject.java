package com.appoets.paytmpayment;

/**
 * Stand-in for the Paytm payment library (not served by any registry here): the checksum reply
 * that the server sends for a Paytm payment. The app reads no field of it.
 */
public class PaytmObject {
}
