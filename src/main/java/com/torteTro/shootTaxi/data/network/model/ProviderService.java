package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class ProviderService {

    @SerializedName("service_number")
    private String serviceNumber;

    public String getServiceNumber() {
        return serviceNumber;
    }
}
