/*
 * Shows the details of a scheduled trip and offers help actions for it. initView binds the views,
 * attaches the presenter and, when MvpApplication.DATUM holds a trip, requests that trip's details
 * by id; the presenter answers through onSuccess or onError. onSuccess fills the screen from the
 * first record, keeps it in datum and sets the dispute and lost-item flags, which the options menu
 * reads to choose between creating a report and showing its status. Freshchat is configured with
 * user details from SharedHelper so the help item can open conversations. onDestroy detaches the
 * presenter.
 */
package com.torteTro.shootTaxi.ui.activity.upcoming_trip_detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.common.CancelRequestInterface;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.data.network.model.Payment;
import com.torteTro.shootTaxi.data.network.model.Provider;
import com.torteTro.shootTaxi.data.network.model.trip_detail.TripDetailsModel;
import com.torteTro.shootTaxi.ui.activity.cancel_ride.CancelRideActivity;
import com.torteTro.shootTaxi.ui.fragment.dispute.DisputeCallBack;
import com.torteTro.shootTaxi.ui.fragment.dispute.DisputeFragment;
import com.torteTro.shootTaxi.ui.fragment.dispute_status.DisputeStatusFragment;
import com.torteTro.shootTaxi.ui.fragment.lost_item.LostFragment;
import com.torteTro.shootTaxi.ui.fragment.lost_item_status.LostItemStatusFragment;
import com.torteTro.shootTaxi.utils.AppConstant;
import com.torteTro.shootTaxi.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UpcomingTripDetailActivity extends BaseActivity implements CancelRequestInterface, UpcomingTripDetailsIView, DisputeCallBack {

    public static final String TAG = "UpcomingTripDetail";

    @BindView(R.id.static_map)
    ImageView staticMap;
    @BindView(R.id.booking_id)
    TextView bookingId;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.schedule_at)
    TextView scheduleAt;
    @BindView(R.id.s_address)
    TextView sAddress;
    @BindView(R.id.d_address)
    TextView dAddress;
    @BindView(R.id.payment_mode)
    TextView paymentMode;
    @BindView(R.id.payment_image)
    ImageView paymentImage;
    @BindView(R.id.rl_upcoming)
    RelativeLayout rl_upcoming;
    @BindView(R.id.tv_car_name_upcoming)
    TextView tv_car_name_upcoming;
    @BindView(R.id.tv_schedule_at_upcoming)
    TextView tv_schedule_at_upcoming;

    @BindView(R.id.payable)
    TextView payable;
    @BindView(R.id.tv_ride_created_at)
    TextView tv_ride_created_at;

    private CancelRequestInterface callback;
    /**
     * First record from the most recent successful fetch; stays null until onSuccess runs, and is
     * handed to the status dialogs.
     */
    private TripDetailsModel datum;
    /*Freshchat*/
    private Freshchat freshchat;

    /**
     * True once a fetched record carries a dispute; selects the status dialog over the create
     * dialog. It is only ever set in onSuccess right after datum, so whenever it is true datum is
     * non-null.
     */
    private boolean isDisputeCreated;
    /**
     * Same rule as isDisputeCreated, for a lost-item report.
     */
    private boolean isLostItemCreated;

    /**
     * Attached in initView before the details request and detached in onDestroy.
     */
    private UpcomingTripDetailsPresenter<UpcomingTripDetailActivity> presenter = new UpcomingTripDetailsPresenter<>();

    /**
     * Set from the provider's mobile in onSuccess; a null or empty value makes callProvider do
     * nothing.
     */
    String providerPhoneNumber = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upcoming_trip_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.trip_details));

        callback = this;

        // MvpApplication.DATUM is shared static state filled outside this screen; when it is null
        // no request is made, the loader is not shown and the views keep their layout defaults.
        if (MvpApplication.DATUM != null) {
            final Datum datum = MvpApplication.DATUM;
            showLoading();
            presenter.getUpcomingTripDetails(datum.getId());
            // The title becomes the trip_details string, then " - ", then the booking id.
            getSupportActionBar().setTitle(getString(R.string.trip_details)+" - "+MvpApplication.DATUM.getBookingId());

            Log.e(TAG, "STATUS : " + MvpApplication.DATUM.getStatus());
        }

        /*Freshchat*/
        initialiseFreshchat();

    }

    /**
     * Creates the Freshchat instance on first use and returns the cached one after that, so later
     * calls through this method share it.
     */
    private Freshchat getFreshchatInstance(Context context){
        if (freshchat == null){
            freshchat = Freshchat.getInstance(context);
        }

        return freshchat;
    }

    /**
     * Builds the config from the app id, key and domain string resources and fills the Freshchat
     * user from SharedHelper keys. It then calls init before setUser and setUserProperties; a
     * MethodNotAllowedException from either is printed and the screen carries on.
     */
    private void initialiseFreshchat() {
        FreshchatConfig freshchatConfig = new FreshchatConfig(getString(R.string.FRESH_CHAT_APP_ID), getString(R.string.FRESH_CHAT_APP_KEY));
        freshchatConfig.setDomain(getString(R.string.FRESH_CHAT_DOMAIN));
        /*Setting User Details*/
        FreshchatUser freshchatUser = Freshchat.getInstance(getApplicationContext()).getUser();
        freshchatUser.setFirstName(SharedHelper.getKey(this,"KEY_FIRST_NAME"));
        freshchatUser.setLastName(SharedHelper.getKey(this,"KEY_LAST_NAME"));
        freshchatUser.setEmail(SharedHelper.getKey(this,"KEY_EMAIL"));
        freshchatUser.setPhone(SharedHelper.getKey(this,"KEY_COUNTRY_CODE"),SharedHelper.getKey(this,"KEY_MOBILE"));
        Map<String, String> userProperties = new HashMap<>();
        userProperties.put("Type",getString(R.string.app_name));
        /*by getting the instance from the application context.*/
        getFreshchatInstance(getApplicationContext()).init(freshchatConfig);
        try {
            getFreshchatInstance(getApplicationContext()).setUser(freshchatUser);
            getFreshchatInstance(getApplicationContext()).setUserProperties(userProperties);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Registering this activity as the DisputeFragment's callback on each attach is what lets
        // onDisputeCreated reach this screen.
        if (fragment instanceof DisputeFragment) {
            ((DisputeFragment) fragment).setCallBack(this);
        }
    }

    /**
     * Dials only when a provider number is known. With CALL_PHONE granted it starts the call
     * straight away; otherwise it asks for the permission under request code 4 and does not dial.
     */
    private void callProvider() {
        if (providerPhoneNumber != null && !providerPhoneNumber.isEmpty()){
            if (ActivityCompat.checkSelfPermission(baseActivity(), Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + providerPhoneNumber)));
            } else {
                ActivityCompat.requestPermissions(baseActivity(),
                        new String[]{Manifest.permission.CALL_PHONE}, 4);
            }
        }

    }

    @Override
    public void cancelRequestMethod() {
        // Finishes this screen when a cancellation is reported through CancelRequestInterface.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 4 matches the permission request made in callProvider.
            case 4: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int permCallStatus = grantResults[0];
                }
            }
        }
    }


    @Override
    public void onSuccess(List<TripDetailsModel> list) {
        // A failure in hideLoading is printed and ignored, so the details are still shown.
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first record is used; an empty list throws IndexOutOfBoundsException here,
        // before any view is filled.
        datum = list.get(0);

        TripDetailsModel upcomingTripDetailModel = list.get(0);

        // A null first record leaves every view unchanged and both flags as they were.
        if (upcomingTripDetailModel != null) {

            bookingId.setText(upcomingTripDetailModel.getBookingId());
            scheduleAt.setText(upcomingTripDetailModel.getScheduleAt());

            // The map image falls back to ride_map_bg both while loading and on failure.
            Glide.with(this).load(upcomingTripDetailModel.getStaticMap()).apply(RequestOptions.placeholderOf(R.drawable.ride_map_bg)
                    .dontAnimate().error(R.drawable.ride_map_bg)).into(staticMap);

            initPayment(upcomingTripDetailModel.getPaymentMode(), paymentMode, paymentImage);

            sAddress.setText(upcomingTripDetailModel.getSAddress());

            dAddress.setText(upcomingTripDetailModel.getDAddress());

            Provider provider = upcomingTripDetailModel.getProvider();
            // Without a provider, the avatar, name and rating keep their defaults and
            // providerPhoneNumber keeps its previous value.
            if (provider != null) {
                providerPhoneNumber = provider.getMobile();
                Glide.with(this).load(provider.getAvatar()).apply(RequestOptions.placeholderOf(R.drawable.ic_user_placeholder)
                        .dontAnimate().error(R.drawable.ic_user_placeholder)).into(avatar);

                // Joined with one space, e.g. first name A and last name B show as "A B"; a null
                // part prints as "null".
                name.setText(String.format("%s %s", provider.getFirstName(), provider.getLastName()));

                // The rating text must parse as a float, e.g. "4.5" gives 4.5f; Float.parseFloat
                // throws on null or non-numeric text.
                rating.setRating(Float.parseFloat(provider.getRating()));
            }

            // getServiceType() must be non-null here, since its name is read directly.
            tv_car_name_upcoming.setText(upcomingTripDetailModel.getServiceType().getName());
            // The schedule time goes through timeInMillis_into_DateTime, while the creation time
            // is passed as a string to timeInSec_into_DateTime; both use the
            // AppConstant.yyyy_MM_dd_time pattern in the device locale.
            tv_schedule_at_upcoming.setText(Utils.timeInMillis_into_DateTime(upcomingTripDetailModel.getTimestamp(),
                    new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault())));
            tv_ride_created_at.setText(Utils.timeInSec_into_DateTime(String.valueOf(upcomingTripDetailModel.getCreatedAtTimestamp()),
                    new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault())));

            Payment payment = upcomingTripDetailModel.getPayment();

            // Without a payment object, the payable text keeps its layout value.
            if (payment != null) {
                payable.setText(getNumberFormat().format(payment.getTotal()));
            }

            // After initPayment sets the mode views, a non-null payment mode string overwrites the
            // paymentMode text with the raw value.
            initPayment(upcomingTripDetailModel.getPaymentMode(), paymentMode, paymentImage);
            if (upcomingTripDetailModel.getPaymentMode() != null) {
                paymentMode.setText(upcomingTripDetailModel.getPaymentMode());
            }

            // The flags record only whether a dispute or lost-item object exists; the menu reads
            // them the next time it is prepared.
            isDisputeCreated = upcomingTripDetailModel.getDispute()!=null;
            isLostItemCreated = upcomingTripDetailModel.getLostitem()!= null;
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: "+ e.getLocalizedMessage());
        handleError(e);
    }

    @Override
    protected void onDestroy() {
        // A details request still out no longer reaches the closed screen.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trip_help_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem disputeMenuItem = menu.findItem(R.id.action_dispute);
        MenuItem lostItemMenuItem = menu.findItem(R.id.action_lost_my_item);
        MenuItem cancelItem = menu.findItem(R.id.action_cancel);

        // Cancel is made visible for every upcoming trip, whatever its state.
        cancelItem.setVisible(true);

        // Titles switch between creating and checking a report, e.g. a fetched dispute turns the
        // dispute title into the dispute_status string.
        if (isDisputeCreated){
            disputeMenuItem.setTitle(getString(R.string.dispute_status));
        }else {
            disputeMenuItem.setTitle(getString(R.string.dispute));
        }

        if (isLostItemCreated){
            lostItemMenuItem.setTitle(getString(R.string.lost_item_status));
        }else {
            lostItemMenuItem.setTitle(getString(R.string.lost_item));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_cancel:
                startActivity(new Intent(this, CancelRideActivity.class));
                return true;
            case R.id.action_dispute:
                // The status dialog gets datum, which is set whenever this flag is true; the
                // create dialog starts empty and is wired to this activity in onAttachFragment.
                if (isDisputeCreated){
                    DisputeStatusFragment disputeStatusFragment = DisputeStatusFragment.newInstance(datum);
                    disputeStatusFragment.show(getSupportFragmentManager(), disputeStatusFragment.getTag());
                }else {
                    DisputeFragment disputeFragment = new DisputeFragment();
                    disputeFragment.show(getSupportFragmentManager(), disputeFragment.getTag());
                }
                return true;
            case R.id.action_help:
                Freshchat.showConversations(getApplicationContext());
                return true;
            case R.id.action_lost_my_item:
                // Same choice as for disputes: the status dialog with datum when a lost item
                // exists, otherwise a new LostFragment.
                if (isLostItemCreated){
                    LostItemStatusFragment lostItemStatusFragment = LostItemStatusFragment.newInstance(datum);
                    lostItemStatusFragment.show(getSupportFragmentManager(), lostItemStatusFragment.getTag());
                }else {
                    LostFragment lostFragment = new LostFragment();
                    lostFragment.show(getSupportFragmentManager(), lostFragment.getTag());
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDisputeCreated() {
        // Refetches so the new dispute shows in the flags. This relies on MvpApplication.DATUM
        // still holding the trip opened in initView, and it does not show the loader.
        presenter.getUpcomingTripDetails(MvpApplication.DATUM.getId());
    }
}
