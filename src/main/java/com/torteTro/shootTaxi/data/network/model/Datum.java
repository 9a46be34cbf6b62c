/*
 * Gson fills it under the snake_case names below. The nested Provider, ProviderService,
 * ServiceType, Payment and User objects are null when the reply leaves them out, so callers check
 * them before reading their fields. MvpApplication.DATUM holds one trip at a time for screens to
 * share.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One trip in the trip lists.
 */
public class Datum {

    /**
     * Boxed, so a missing id is null, and unboxing it into an int would throw.
     */
    private Integer id;
    @SerializedName("booking_id")
    private String bookingId;
    private String status;
    @SerializedName("s_address")
    private String sAddress;
    @SerializedName("d_address")
    private String dAddress;
    @SerializedName("car_number")
    private String carNumber;
    /**
     * created_at and created_at_timestamp are both kept as the text sent; nothing here parses
     * them.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("created_at_timestamp")
    private String createdAtTimestamp;
    private String timestamp;
    private String otp;
    private Provider provider;
    @SerializedName("provider_service")
    private ProviderService providerService;
    @SerializedName("service_type")
    private ServiceType serviceType;
    private Payment payment;
    private User user;
    /**
     * Text that BaseActivity.initPayment matches: "CARD" or "WALLET" in any case, anything else
     * shown as cash.
     */
    @SerializedName("payment_mode")
    private String paymentMode;
    /**
     * Primitive, so 0.0 when absent; travel_time stays text.
     */
    private double distance;
    @SerializedName("travel_time")
    private String travelTime;

    public Integer getId() {
        return id;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getStatus() {
        return status;
    }

    public String getSAddress() {
        return sAddress;
    }

    public String getDAddress() {
        return dAddress;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtTimestamp() {
        return createdAtTimestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getOtp() {
        return otp;
    }

    public Provider getProvider() {
        return provider;
    }

    public ProviderService getProviderService() {
        return providerService;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Payment getPayment() {
        return payment;
    }

    public User getUser() {
        return user;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public double getDistance() {
        return distance;
    }

    public String getTravelTime() {
        return travelTime;
    }
}
