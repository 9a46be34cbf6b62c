/*
 * A cancel reason with its type, status and id, filled by Gson or the setters; getReason is the
 * only read, and status and id are 0 until set.
 */
package com.torteTro.shootTaxi.data.network.model;

public class CancelResponse {

    private String reason;
    private String type;
    private int status;
    private int id;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }
}
