/*
 * Full details of one trip as Gson reads them: booking id, status, pickup and drop addresses, map
 * image, OTP and payment mode, a string form and a numeric form of each lifecycle time, and nested
 * provider, service type, payment and checklist objects. Snake_case keys map through the
 * annotations, and sAddress and dAddress are exposed as getSAddress and getDAddress. There are no
 * setters, so nothing changes after parsing.
 */
package com.torteTro.shootTaxi.data.network.model.trip_detail;

import com.google.gson.annotations.SerializedName;
import com.torteTro.shootTaxi.data.network.model.CovidChecklist;
import com.torteTro.shootTaxi.data.network.model.Payment;
import com.torteTro.shootTaxi.data.network.model.Provider;
import com.torteTro.shootTaxi.data.network.model.ServiceType;

/**
 * One trip in full. The timestamps are in seconds or milliseconds, 0 when not set.
 */
public class TripDetailsModel {

    @SerializedName("booking_id")
    private String bookingId;
    private String status;
    @SerializedName("s_address")
    private String sAddress;
    @SerializedName("d_address")
    private String dAddress;
    @SerializedName("static_map")
    private String staticMap;
    private String otp;
    @SerializedName("payment_mode")
    private String paymentMode;
    @SerializedName("schedule_at")
    private String scheduleAt;
    /**
     * timestamp has no annotation, so it is matched by its own name.
     */
    private String timestamp;
    @SerializedName("assigned_at")
    private String assignedAt;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("started_at")
    private String startedAt;
    @SerializedName("finished_at")
    private String finishedAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * These are boxed Longs, so a key absent from the reply leaves null, and unboxing that into a
     * long throws NullPointerException; callers must check for null as well as 0.
     */
    @SerializedName("created_at_timestamp")
    private Long createdAtTimestamp;
    @SerializedName("started_at_timestamp")
    private Long startedAtTimestamp;
    @SerializedName("finished_at_timestamp")
    private Long finishedAtTimestamp;
    @SerializedName("canceled_at_timestamp")
    private Long canceledAtTimestamp;
    /**
     * Nested objects stay null when the reply omits them or sends null.
     */
    private Provider provider;
    @SerializedName("service_type")
    private ServiceType serviceType;
    private Payment payment;
    @SerializedName("covid_checklist")
    private CovidChecklist covidChecklist;
    /**
     * Typed as Object, so Gson builds whatever the JSON holds: a map for an object, a list for an
     * array, a Double for a number, a String, a Boolean, or null.
     */
    private Object dispute;
    private Object lostitem;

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

    public String getStaticMap() {
        return staticMap;
    }

    public String getOtp() {
        return otp;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getScheduleAt() {
        return scheduleAt;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAssignedAt() {
        return assignedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Long getCreatedAtTimestamp() {
        return createdAtTimestamp;
    }

    public Long getStartedAtTimestamp() {
        return startedAtTimestamp;
    }

    public Long getFinishedAtTimestamp() {
        return finishedAtTimestamp;
    }

    public Long getCanceledAtTimestamp() {
        return canceledAtTimestamp;
    }

    public Provider getProvider() {
        return provider;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Payment getPayment() {
        return payment;
    }

    public CovidChecklist getCovidChecklist() {
        return covidChecklist;
    }

    public Object getDispute() {
        return dispute;
    }

    public Object getLostitem() {
        return lostitem;
    }
}
