/*
 * One id and name pair per dispute reason, the name read from dispute_name; id is 0 if absent.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One reason a rider may raise a dispute for.
 */
public class DisputeResponse {

    private int id;
    @SerializedName("dispute_name")
    private String disputeName;

    public int getId() {
        return id;
    }

    public String getDisputeName() {
        return disputeName;
    }
}
