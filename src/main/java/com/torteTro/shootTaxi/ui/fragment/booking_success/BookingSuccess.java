/*
 * Shows the booking confirmation screen and loads the selected service type's image from the
 * app-wide MvpApplication.DATUM into iv_car. initView binds the views first, so that iv_car exists
 * before Glide targets it. It then attaches a plain BasePresenter and starts the image load. The
 * bundled car drawable shows while the image loads and if the load fails.
 */
package com.torteTro.shootTaxi.ui.fragment.booking_success;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.model.ServiceType;

public class BookingSuccess extends BaseFragment {

    BasePresenter<BookingSuccess> presenter = new BasePresenter<>();

    @BindView(R.id.iv_car)
    ImageView iv_car;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booking_success;
    }

    @Override
    protected View initView(View view) {
        ButterKnife.bind(BookingSuccess.this, view);
        presenter.attachView(this);

        // DATUM or its service type may be null; in either case no load starts and iv_car keeps
        // whatever image the layout gives it.
        if (MvpApplication.DATUM != null) {
            ServiceType serviceType = MvpApplication.DATUM.getServiceType();
            if (serviceType != null) {
                Glide.with(baseActivity()).load(serviceType.getImage())
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_car_success).dontAnimate().error(R.drawable.ic_car_success))
                        .into(iv_car);

            }
        }

        return view;
    }
}
