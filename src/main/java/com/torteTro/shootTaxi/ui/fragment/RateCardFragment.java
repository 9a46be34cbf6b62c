/*
 * Fills a fare card from the static SERVICE, which must be set before the dialog is created, since
 * onCreateView dereferences it at once. Prices are shown as the stored currency text followed by
 * the raw number, with no number formatting.
 */
package com.torteTro.shootTaxi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.Service;

/**
 * The fare rules of SERVICE, the service of the last fare estimate; done closes it.
 */
public class RateCardFragment extends DialogFragment {

    /**
     * Shared static state: whoever shows this dialog sets it first, and it keeps its last value
     * between dialogs.
     */
    public static Service SERVICE;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.capacity)
    TextView capacity;
    @BindView(R.id.base_fare)
    TextView baseFare;
    @BindView(R.id.fare_type)
    TextView fareType;
    @BindView(R.id.fare_km)
    TextView fareKm;
    @BindView(R.id.tvFareDistance)
    TextView tvFareDistance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_card, container, false);
        ButterKnife.bind(this, view);
        // Read from shared preferences under the key currency and put unchanged in front of each
        // price.
        String currency = SharedHelper.getKey(getContext(), "currency");
        getDialog().setTitle(SERVICE.getName());
        // Glide ties the load to this fragment's lifecycle; the car image is shown while loading
        // and if the load fails.
        Glide.with(this).load(SERVICE.getImage())
                .apply(RequestOptions.placeholderOf(R.drawable.car_image).error(R.drawable.car_image))
                .into(image);
        capacity.setText(String.valueOf(SERVICE.getCapacity()));
        baseFare.setText(currency + SERVICE.getFixed());
        fareType.setText(SERVICE.getCalculator());
        fareKm.setText(currency + SERVICE.getPrice());
        // The distance is labelled with the app-wide measurement unit.
        tvFareDistance.setText(SERVICE.getDistance() + " " + MvpApplication.MEASUREMENT);
        return view;
    }

    @OnClick(R.id.done)
    public void onViewClicked() {
        dismiss();
    }
}
