/*
 * Shows a trip's lost-item report read-only. trip.getLostitem() becomes a Gson JSON tree, and its
 * lost_item_name, comments and status fields fill three text views. The trip comes only through
 * newInstance, which must be used before onCreateView.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item_status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.network.model.trip_detail.TripDetailsModel;

/**
 * The rider's report of an item lost on a trip, the admin's comment and its status.
 */
public class LostItemStatusFragment extends DialogFragment implements LostItemStatusIView {

    @BindView(R.id.user_dispute)
    TextView userDispute;
    @BindView(R.id.admin_comment)
    TextView adminComment;
    @BindView(R.id.lost_item_status)
    TextView lostItemStatus;

    /**
     * Set only by newInstance and read in onCreateView.
     */
    private TripDetailsModel trip;

    public static LostItemStatusFragment newInstance(TripDetailsModel trip) {
        LostItemStatusFragment fragment = new LostItemStatusFragment();
        fragment.trip = trip;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_item_status, container, false);
        ButterKnife.bind(this, view);
        // Serialising to a tree lets fields be read by JSON name. The value must serialise to a
        // JSON object, or getAsJsonObject fails.
        JsonObject lostItem = new Gson().toJsonTree(trip.getLostitem()).getAsJsonObject();
        // Each key read here must be present and non-null, because get returns null for a missing
        // key and getAsString fails on JSON null.
        userDispute.setText(lostItem.get("lost_item_name").getAsString());
        // The report's "comments" key fills the admin comment view.
        adminComment.setText(lostItem.get("comments").getAsString());
        lostItemStatus.setText(lostItem.get("status").getAsString());
        return view;
    }

    /**
     * Errors are ignored; nothing here makes a request.
     */
    @Override
    public void onError(Throwable e) {
    }
}
