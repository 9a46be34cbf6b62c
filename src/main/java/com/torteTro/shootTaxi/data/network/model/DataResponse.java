/*
 * Filled by Gson, with is_blocked and block_reason mapped onto camelCase fields; any list or
 * string the reply omits stays null.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of request/check: the rider's current ride, if any, whether the account is blocked, and
 * the SOS number.
 */
public class DataResponse {

    private List<Datum> data;
    /**
     * Text, like MvpApplication.ISBLOCKED, whose default is "0".
     */
    @SerializedName("is_blocked")
    private String isBlocked;
    @SerializedName("block_reason")
    private String blockReason;
    private String sos;

    public List<Datum> getData() {
        return data;
    }

    public String getIsBlocked() {
        return isBlocked;
    }

    public String getBlockReason() {
        return blockReason;
    }

    public String getSos() {
        return sos;
    }
}
