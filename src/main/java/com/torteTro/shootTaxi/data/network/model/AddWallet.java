/*
 * Gson fills it from the reply by field name; success is text, not a boolean, and balance is 0.0
 * when absent.
 */
package com.torteTro.shootTaxi.data.network.model;

public class AddWallet {

    private String success;
    private String message;
    private double balance;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public double getBalance() {
        return balance;
    }
}
