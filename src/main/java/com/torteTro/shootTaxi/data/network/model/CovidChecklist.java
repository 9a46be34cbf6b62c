/*
 * The driver's checklist as Gson reads it. The two flags are boxed Integer, so an absent field is
 * null rather than 0, and getDriverTemp returns the driver_temperature text unparsed.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class CovidChecklist {

    @SerializedName("driver_temperature")
    private String driverTemperature;
    @SerializedName("is_mask")
    private Integer isMask;
    @SerializedName("is_senitized")
    private Integer isSenitized;

    public String getDriverTemp() {
        return driverTemperature;
    }

    public Integer getIsMask() {
        return isMask;
    }

    public Integer getIsSenitized() {
        return isSenitized;
    }
}
