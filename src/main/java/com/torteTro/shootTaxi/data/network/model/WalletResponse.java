/*
 * Wallet page reply: the passbook rows, the current balance, and a record count under
 * total_number_of_records. If the reply has no wallets key, getWallets returns null rather than an
 * empty list.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletResponse {

    @SerializedName("total_number_of_records")
    private int totalNumberOfRecords;
    private List<Wallet> wallets;
    @SerializedName("wallet_balance")
    private double walletBalance;

    public int getTotal_number_of_records() {
        return totalNumberOfRecords;
    }

    public List<Wallet> getWallets() {
        return wallets;
    }

    public double getWalletBalance() {
        return walletBalance;
    }
}
