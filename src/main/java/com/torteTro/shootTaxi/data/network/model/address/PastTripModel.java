/*
 * Past trips reply: a list of Datum under data, or null when that key is absent.
 */
package com.torteTro.shootTaxi.data.network.model.address;

import com.torteTro.shootTaxi.data.network.model.Datum;

import java.util.List;

public class PastTripModel {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
