/*
 * Wraps the promo_list array; a reply without it leaves the list null.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoResponse {

    @SerializedName("promo_list")
    private List<PromoList> promoList;

    public List<PromoList> getPromoList() {
        return promoList;
    }
}
