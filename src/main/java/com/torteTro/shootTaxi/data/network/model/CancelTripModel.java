/*
 * Gson fills a list of trips and the total from total_number_of_records; a missing list stays null
 * and a missing total 0.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelTripModel {

    private List<Datum> data;
    @SerializedName("total_number_of_records")
    private int totalNumberOfRecords;

    public List<Datum> getData() {
        return data;
    }

    public int getTotalNumberOfRecords() {
        return totalNumberOfRecords;
    }
}
