/*
 * Shows a trip's dispute read-only. trip.getDispute() becomes a Gson JSON tree, and its
 * dispute_name, comments, admin_comment and status fields fill three text views. The trip comes
 * only through newInstance, so the fragment must be built that way before onCreateView.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute_status;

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
 * The rider's dispute about a trip, the admin's comment and its status.
 */
public class DisputeStatusFragment extends DialogFragment implements DisputeStatusIView {

    @BindView(R.id.user_dispute)
    TextView userDispute;
    @BindView(R.id.admin_comment)
    TextView adminComment;
    @BindView(R.id.dispute_status)
    TextView disputeStatus;

    /**
     * Set only by newInstance and read in onCreateView.
     */
    private TripDetailsModel trip;

    public static DisputeStatusFragment newInstance(TripDetailsModel trip) {
        DisputeStatusFragment fragment = new DisputeStatusFragment();
        fragment.trip = trip;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispute_status, container, false);
        ButterKnife.bind(this, view);
        // Serialising to a tree lets the fields be read by their JSON names whatever type
        // getDispute returns. getAsJsonObject requires that value to serialise to a JSON object.
        JsonObject dispute = new Gson().toJsonTree(trip.getDispute()).getAsJsonObject();
        // The name and the comments appear on two lines of one view. Every key must be present and
        // non-null, because get returns null for a missing key and getAsString fails on JSON null.
        userDispute.setText(dispute.get("dispute_name").getAsString() + "\n" + dispute.get("comments").getAsString());
        adminComment.setText(dispute.get("admin_comment").getAsString());
        disputeStatus.setText(dispute.get("status").getAsString());
        return view;
    }

    /**
     * Errors are ignored; nothing here makes a request.
     */
    @Override
    public void onError(Throwable e) {
    }
}
