package com.torteTro.shootTaxi.ui.activity.location_pick;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;
import com.torteTro.shootTaxi.data.network.model.UserAddress;

/**
 * The older drop picker: the saved home and work addresses; tapping one makes it the drop, and
 * Done returns it in MvpApplication.RIDE_REQUEST.
 */
public class LocationPickActivity extends BaseActivity implements LocationPickIView {

    @BindView(R.id.source)
    AutoCompleteTextView source;
    @BindView(R.id.destination)
    AutoCompleteTextView destination;
    @BindView(R.id.destination_layout)
    LinearLayout destinationLayout;
    @BindView(R.id.home_address_layout)
    LinearLayout homeAddressLayout;
    @BindView(R.id.work_address_layout)
    LinearLayout workAddressLayout;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.dd)
    CoordinatorLayout dd;
    @BindView(R.id.llSource)
    LinearLayout llSource;

    private final LocationPickPresenter<LocationPickActivity> presenter = new LocationPickPresenter<>();
    private UserAddress home;
    private UserAddress work;
    private UserAddress drop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_pick_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        source.setText(String.valueOf(MvpApplication.RIDE_REQUEST.get("s_address")));
        presenter.address(getIntent().getStringExtra("dest_city"));
    }

    @OnClick({R.id.source, R.id.destination, R.id.home_address_layout, R.id.work_address_layout, R.id.img_back,
            R.id.txt_done, R.id.reset_source, R.id.reset_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_address_layout:
                choose(home);
                break;
            case R.id.work_address_layout:
                choose(work);
                break;
            case R.id.reset_source:
                source.setText("");
                break;
            case R.id.reset_destination:
                drop = null;
                destination.setText("");
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_done:
                if (drop != null) {
                    MvpApplication.RIDE_REQUEST.put("d_address", drop.getAddress());
                    MvpApplication.RIDE_REQUEST.put("d_latitude", drop.getLatitude());
                    MvpApplication.RIDE_REQUEST.put("d_longitude", drop.getLongitude());
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    private void choose(UserAddress address) {
        if (address != null) {
            drop = address;
            destination.setText(address.getAddress());
        }
    }

    @Override
    public void onSuccess(AddressResponse response) {
        if (response.getHome() != null && !response.getHome().isEmpty()) {
            home = response.getHome().get(0);
            homeAddress.setText(home.getAddress());
        }
        if (response.getWork() != null && !response.getWork().isEmpty()) {
            work = response.getWork().get(0);
            workAddress.setText(work.getAddress());
        }
    }

    @Override
    public void onSuccessAddress(Object o) {
    }

    @Override
    public void onSuccessAddressUnFavourite(Object o) {
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
