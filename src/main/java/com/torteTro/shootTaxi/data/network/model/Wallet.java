/*
 * One passbook row from the wallet reply: a transaction alias, the creation time as the server
 * formats it, the type and the amount.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the wallet passbook: type "C" is a credit, "D" a debit.
 */
public class Wallet {

    @SerializedName("transaction_alias")
    private String transactionAlias;
    @SerializedName("created_at")
    private String createdAt;
    private String type;
    /**
     * A plain double, so a missing amount reads as 0.0.
     */
    private double amount;

    public String getTransactionAlias() {
        return transactionAlias;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }
}
