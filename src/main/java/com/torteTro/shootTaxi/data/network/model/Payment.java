/*
 * Every amount is a double that Gson sets from the reply and leaves 0.0 when absent. Nothing here
 * combines them, so total and payable are read exactly as sent.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The fare of a finished ride, part by part.
 */
public class Payment {

    private double fixed;
    private double distance;
    private double minute;
    private double tax;
    private double surge;
    @SerializedName("waiting_amount")
    private double waitingAmount;
    @SerializedName("toll_charge")
    private double tollCharge;
    /**
     * Read from round_of; the field and getter are spelled roundOf.
     */
    @SerializedName("round_of")
    private double roundOf;
    /**
     * Double arithmetic on these amounts can leave tiny errors such as 0.30000000000000004, so
     * show them through a two-decimal format such as getNewNumberFormat.
     */
    private double wallet;
    private double tips;
    private double total;
    private double discount;
    private double payable;

    public double getFixed() {
        return fixed;
    }

    public double getDistance() {
        return distance;
    }

    public double getMinute() {
        return minute;
    }

    public double getTax() {
        return tax;
    }

    public double getSurge() {
        return surge;
    }

    public double getWaitingAmount() {
        return waitingAmount;
    }

    public double getTollCharge() {
        return tollCharge;
    }

    public double getRoundOf() {
        return roundOf;
    }

    public double getWallet() {
        return wallet;
    }

    public double getTips() {
        return tips;
    }

    public double getTotal() {
        return total;
    }

    public double getDiscount() {
        return discount;
    }

    public double getPayable() {
        return payable;
    }
}
