/*
 * Shows a ride-now screen whose source and destination inputs are prefilled from the launching
 * intent's src_lat and dest_lat string extras when any extras exist.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;

public class RideNowActivity extends BaseActivity {

    @BindView(R.id.btn_ride_now)
    Button btnRideNow;
    @BindView(R.id.destination)
    AutoCompleteTextView destination;
    @BindView(R.id.source)
    AutoCompleteTextView source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ride_now;
    }

    @Override
    protected void initView() {
        // Binding must come before the extras are read, since source and destination stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Without extras both inputs stay as the layout set them; a missing key yields null from
        // getString.
        if (extras!=null){
            source.setText(extras.getString("src_lat"));
            destination.setText(extras.getString("dest_lat"));
        }
    }


    @OnClick({R.id.btn_ride_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
