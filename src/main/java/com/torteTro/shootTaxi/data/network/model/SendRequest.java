/*
 * Reply carrying a request id, a message and a booking id; the boxed request id stays null when
 * its key is missing.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class SendRequest {

    @SerializedName("request_id")
    private Integer requestId;
    private String message;
    @SerializedName("booking_id")
    private String bookingId;

    public Integer getRequestId() {
        return requestId;
    }

    public String getMessage() {
        return message;
    }

    public String getBookingId() {
        return bookingId;
    }
}
