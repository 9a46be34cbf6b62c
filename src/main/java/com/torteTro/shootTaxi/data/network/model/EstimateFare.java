/*
 * A fare quote filled by Gson. It implements Serializable so it can travel in an Intent or Bundle,
 * which also requires the nested Service to be serializable whenever it is non-null.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EstimateFare implements Serializable {

    @SerializedName("estimated_fare")
    private double estimatedFare;
    private double distance;
    private String time;
    /**
     * surge is a number while surge_value is text; they are read separately.
     */
    private int surge;
    @SerializedName("surge_value")
    private String surgeValue;
    @SerializedName("wallet_balance")
    private double walletBalance;
    private Service service;

    public double getEstimatedFare() {
        return estimatedFare;
    }

    public double getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public int getSurge() {
        return surge;
    }

    public String getSurgeValue() {
        return surgeValue;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public Service getService() {
        return service;
    }

    /**
     * The only setter, so a caller can replace the server's distance after parsing.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }
}
