/*
 * Adds no behaviour of its own; it passes the list and context to CancelTripAdapter, which does
 * all the binding.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.content.Context;

import com.torteTro.shootTaxi.data.network.model.Datum;

import java.util.List;

/**
 * Past trips: the same rows and click as the cancelled trips' list.
 */
public class PastTripAdapter extends CancelTripAdapter {

    public PastTripAdapter(List<Datum> list, Context context) {
        super(list, context);
    }
}
