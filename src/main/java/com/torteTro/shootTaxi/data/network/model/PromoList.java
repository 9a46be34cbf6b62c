/*
 * One promo code with its percentage and max_amount, as doubles that Gson sets to 0.0 when absent;
 * PromoResponse carries a list of these.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class PromoList {

    private int id;
    @SerializedName("promo_code")
    private String promoCode;
    private double percentage;
    @SerializedName("max_amount")
    private double maxAmount;

    public int getId() {
        return id;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getMaxAmount() {
        return maxAmount;
    }
}
