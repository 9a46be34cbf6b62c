/*
 * Gson fills id, title, description and the created_at text. The name matches
 * android.app.NotificationManager, so a file using both must write one of them with its package.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * A notification the admin sent the riders.
 */
public class NotificationManager {

    private int id;
    private String title;
    private String description;
    @SerializedName("created_at")
    private String createdAt;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
