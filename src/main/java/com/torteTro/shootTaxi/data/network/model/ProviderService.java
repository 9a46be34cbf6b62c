/*
 * Holds one provider's vehicle as read from JSON: its number and model, under the service_number
 * and service_model keys.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class ProviderService {

    @SerializedName("service_number")
    private String serviceNumber;
    @SerializedName("service_model")
    private String serviceModel;

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getServiceModel() {
        return serviceModel;
    }
}
