/*
 * Fills the in-ride panel from MvpApplication.DATUM in initView: driver, car, OTP, ETA, distance
 * and addresses. The ride's status then sets the status text and which blocks show. Clicks open
 * the cancel and SOS dialogs as children, ask ServiceFlowPresenter for a voice call, start an SMS
 * to the driver, or open Freshchat conversations. The static covidAskedFor keeps the covid
 * checklist to once per ride id across fragment instances. Voice-call success shows a toast, and
 * errors from the presenter go to handleError.
 */
package com.torteTro.shootTaxi.ui.fragment.service_flow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.common.CancelRequestInterface;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.ui.fragment.cancel_ride.CancelRideDialogFragment;
import com.torteTro.shootTaxi.ui.fragment.covid_list.CovidDialogFragment;
import com.torteTro.shootTaxi.ui.fragment.sos.SosFragment;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Response;

/**
 * The ride of MvpApplication.DATUM while its driver comes (STARTED), waits (ARRIVED) and drives
 * (PICKEDUP): driver, car, OTP, status and ETA; call, chat, cancel, share, SOS and help. Once the
 * rider is picked up, the covid checklist is asked for.
 */
public class ServiceFlowFragment extends BaseFragment implements ServiceFlowIView, CancelRequestInterface {

    /** The ride whose covid checklist was asked for, so it is asked once. */
    private static Integer covidAskedFor;

    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.tv_ride_otp)
    TextView otp;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.first_name)
    TextView firstName;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.share_ride)
    Button sharedRide;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_car_name)
    TextView serviceTypeName;
    @BindView(R.id.tv_car_number)
    TextView serviceNumber;
    @BindView(R.id.service_model)
    TextView serviceModel;
    @BindView(R.id.fab_call)
    ImageView fab_call;
    @BindView(R.id.fab_chat)
    ImageView fab_chat;
    @BindView(R.id.chat)
    FloatingActionButton chat;
    @BindView(R.id.provider_eta)
    TextView providerEta;
    @BindView(R.id.tv_btn_need_help)
    TextView tv_btn_need_help;
    @BindView(R.id.ll_car_info)
    LinearLayout ll_car_info;
    @BindView(R.id.ll_arrived)
    LinearLayout ll_arrived;
    @BindView(R.id.tv_total_fare)
    TextView tv_total_fare;
    @BindView(R.id.tv_car_number_arrived)
    TextView tv_car_number_arrived;
    @BindView(R.id.provider_eta_arrived)
    TextView provider_eta_arrived;
    @BindView(R.id.tv_distance_arrived)
    TextView tv_distance_arrived;
    @BindView(R.id.tv_ride_pickup)
    TextView tv_ride_pickup;
    @BindView(R.id.tv_ride_drop)
    TextView tv_ride_drop;
    @BindView(R.id.iv_shield_sos)
    ImageView iv_shield_sos;
    @BindView(R.id.iv_badge)
    ImageView ivBadge;

    /**
     * Attached in initView and detached in onDestroyView.
     */
    private final ServiceFlowPresenter<ServiceFlowFragment> presenter = new ServiceFlowPresenter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_flow;
    }

    @Override
    protected View initView(View view) {
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        // Read once here and not refreshed later in this fragment. The ride's provider, service
        // type and provider service must all be set.
        Datum ride = MvpApplication.DATUM;
        Glide.with(this).load(ride.getProvider().getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_user_placeholder).error(R.drawable.ic_user_placeholder))
                .into(avatar);
        firstName.setText(ride.getProvider().getFirstName() + " " + ride.getProvider().getLastName());
        // The rating arrives as a string and is parsed. "4.50" gives 4.5, and a non-numeric string
        // throws NumberFormatException.
        rating.setRating(Float.parseFloat(ride.getProvider().getRating()));
        Glide.with(this).load(ride.getServiceType().getImage())
                .apply(RequestOptions.placeholderOf(R.drawable.car_image).error(R.drawable.car_image))
                .into(image);
        serviceTypeName.setText(ride.getServiceType().getName());
        serviceNumber.setText(ride.getProviderService().getServiceNumber());
        tv_car_number_arrived.setText(ride.getProviderService().getServiceNumber());
        serviceModel.setText(ride.getProviderService().getServiceModel());
        // The OTP text is always filled, but MvpApplication.showOTP alone decides whether it is
        // visible.
        otp.setText(getString(R.string.otp_, ride.getOtp()));
        otp.setVisibility(MvpApplication.showOTP ? View.VISIBLE : View.GONE);
        providerEta.setText(ride.getTravelTime());
        provider_eta_arrived.setText(ride.getTravelTime());
        // Joins the distance, a space and MvpApplication.MEASUREMENT.
        tv_distance_arrived.setText(ride.getDistance() + " " + MvpApplication.MEASUREMENT);
        tv_ride_pickup.setText(ride.getSAddress());
        tv_ride_drop.setText(ride.getDAddress());
        // STARTED hides the arrived block and keeps car info and cancel. ARRIVED hides car info.
        // Every other status hides car info and the cancel button and may ask for the checklist.
        switch (ride.getStatus()) {
            case "STARTED":
                status.setText(R.string.driver_on_the_way);
                ll_arrived.setVisibility(View.GONE);
                break;
            case "ARRIVED":
                status.setText(R.string.driver_arrived);
                ll_car_info.setVisibility(View.GONE);
                break;
            default:
                status.setText(R.string.on_the_ride);
                ll_car_info.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                // covidAskedFor is null or another ride's id the first time, so the id is stored
                // and the dialog shown. Take ride 42: the first view shows the dialog, a recreated
                // view finds 42 stored and skips it, and ride 43 shows it again.
                if (!ride.getId().equals(covidAskedFor)) {
                    covidAskedFor = ride.getId();
                    // The dialog receives this fragment, which implements CancelRequestInterface.
                    new CovidDialogFragment(this).show(getChildFragmentManager(), CovidDialogFragment.TAG);
                }
        }
        return view;
    }

    @OnClick({R.id.root_layout, R.id.cancel, R.id.share_ride, R.id.fab_call, R.id.fab_chat, R.id.chat,
            R.id.tv_btn_need_help, R.id.iv_shield_sos, R.id.sos})
    public void onViewClicked(View view) {
        // Country code and mobile are joined into one string, which both the voice call and the
        // SMS use.
        String driver = MvpApplication.DATUM.getProvider().getCountryCode() + MvpApplication.DATUM.getProvider().getMobile();
        // root_layout is bound for clicks but matches no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.cancel:
                // Each tap creates and shows a new cancel dialog as a child of this fragment.
                new CancelRideDialogFragment().show(getChildFragmentManager(), "CancelRideDialogFragment");
                break;
            // Share, the shield icon and sos all open the same SOS dialog.
            case R.id.share_ride:
            case R.id.iv_shield_sos:
            case R.id.sos:
                new SosFragment().show(getChildFragmentManager(), SosFragment.TAG);
                break;
            case R.id.fab_call:
                presenter.callVoiceCallApi(driver, 1);
                break;
            case R.id.fab_chat:
            case R.id.chat:
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the driver's
                // number.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + driver)));
                break;
            case R.id.tv_btn_need_help:
                Freshchat.showConversations(getContext());
                break;
        }
    }

    /** The covid checklist was sent. */
    @Override
    public void cancelRequestMethod() {
    }

    /**
     * A successful checklist post needs no change to the panel.
     */
    @Override
    public void onSuccessCovidCheckList(Object object) {
    }

    @Override
    public void onErrorCovidCheckList(Throwable e) {
        // Checklist failures go to BaseFragment's shared error handling.
        handleError(e);
    }

    @Override
    public void onSuccessVoiceCall(Response<Void> response) {
        // Only confirms that the call request succeeded; the response body is not read.
        Toast.makeText(getContext(), R.string.connecting_your_call, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorVoiceCall(Throwable e) {
        handleError(e);
    }

    @Override
    public void onDestroyView() {
        // Detaches before super destroys the view, pairing with the attachView in initView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
