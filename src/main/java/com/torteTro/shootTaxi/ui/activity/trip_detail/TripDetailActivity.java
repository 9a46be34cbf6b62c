/*
 * Shows one ride in detail. initView reads the trip cached in MvpApplication.DATUM, hides sections
 * by its status and asks the presenter for the full record. That record comes back in onSuccess,
 * which fills the addresses, map, driver, fare, COVID checklist, payment and times. The same
 * cached trip drives the help menu: its status decides whether completing or cancelling is
 * offered, and the dispute and lost-item flags set in onSuccess switch those entries between
 * filing forms and status sheets. Completing sends an update straight through APIClient and closes
 * the screen on success, onResume closes it after a successful cancel, and a Freshchat support
 * chat is set up on start for the Help entry.
 */
package com.torteTro.shootTaxi.ui.activity.trip_detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.APIClient;
import com.torteTro.shootTaxi.data.network.model.CovidChecklist;
import com.torteTro.shootTaxi.data.network.model.Payment;
import com.torteTro.shootTaxi.data.network.model.Provider;
import com.torteTro.shootTaxi.data.network.model.ServiceType;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the presenter's view and as the dispute form's callback target, so a filed dispute
 * leads to a reload of the record.
 */
public class TripDetailActivity extends BaseActivity implements TripDetailsIView, DisputeCallBack {

    public static final String TAG = "TripDetailActivity";
    @BindView(R.id.booking_id)
    TextView bookingId;
    @BindView(R.id.s_address)
    TextView sAddress;
    @BindView(R.id.d_address)
    TextView dAddress;
    @BindView(R.id.static_map)
    ImageView staticMap;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_total_fare)
    TextView tv_total_fare;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_base_fare)
    TextView tv_base_fare;
    @BindView(R.id.payable)
    TextView payable;
    @BindView(R.id.payment_mode)
    TextView paymentMode;
    @BindView(R.id.payment_image)
    ImageView paymentImage;
    @BindView(R.id.finished_at)
    TextView finishedAt;
    @BindView(R.id.finished_at_time)
    TextView finishedAtTime;
    @BindView(R.id.rl_payment)
    LinearLayout ll_payment;
    @BindView(R.id.driver_temp)
    TextView driverTemp;
    @BindView(R.id.driver_mask)
    TextView driverMask;
    @BindView(R.id.car_sanitized)
    TextView carSanitized;
    @BindView(R.id.ll_covid_list)
    LinearLayout ll_covid_list;
    @BindView(R.id.tv_otp)
    TextView tv_otp;
    @BindView(R.id.ll_provider_info)
    LinearLayout ll_provider_info;
    @BindView(R.id.rl_ride_fare)
    LinearLayout rl_ride_fare;
    @BindView(R.id.tv_label_ride_canceled_at)
    TextView tv_label_ride_canceled_at;

    @BindView(R.id.tv_ride_canceled_at)
    TextView tv_ride_canceled_at;

    @BindView(R.id.tv_ride_created_at)
    TextView tv_ride_created_at;

    @BindView(R.id.tv_label_ride_completed_at)
    TextView tv_label_ride_completed_at;

    @BindView(R.id.tv_ride_completed_at)
    TextView tv_ride_completed_at;

    /**
     * First record of the latest details response; null until onSuccess runs, and handed to the
     * dispute and lost-item status sheets from the menu.
     */
    private TripDetailsModel tripDetailsModel;
    /**
     * Created with the activity, attached in initView and detached in onDestroy.
     */
    private TripDetailsPresenter<TripDetailActivity> presenter = new TripDetailsPresenter<>();

    /**
     * Set in onSuccess from whether the record carries a dispute or a lost item; both false until
     * a response arrives.
     */
    private boolean isDisputeCreated, isLostItemCreated;
    /**
     * Filled lazily by getFreshchatInstance so repeated calls reuse one SDK handle.
     */
    private Freshchat freshchat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_detail;
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them, and the view attached before the
        // request so its answer has somewhere to go.
        ButterKnife.bind(this);
        presenter.attachView(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.trip_details));

        // Without a cached trip no request is made and every section keeps its layout visibility;
        // only the chat setup below still runs.
        if (MvpApplication.DATUM != null) {
            showLoading();
            presenter.getPastTripDetails(MvpApplication.DATUM.getId());
            getSupportActionBar().setTitle(getString(R.string.trip_details) + " - " + MvpApplication.DATUM.getBookingId());
            Log.e(TAG, "STATUS : " + MvpApplication.DATUM.getStatus());
            // The switch compares the status text exactly, unlike the case-insensitive checks in
            // the menu and onSuccess; a status not listed here, or in other casing, leaves the
            // layout as inflated.
            switch (MvpApplication.DATUM.getStatus()) {
                // A scheduled ride has no driver, checklist or fare yet, and neither end time
                // applies.
                case "SCHEDULED":
                    ll_provider_info.setVisibility(View.GONE);
                    ll_covid_list.setVisibility(View.GONE);
                    rl_ride_fare.setVisibility(View.GONE);
                    tv_label_ride_canceled_at.setVisibility(View.GONE);
                    tv_ride_canceled_at.setVisibility(View.GONE);
                    tv_label_ride_completed_at.setVisibility(View.GONE);
                    tv_ride_completed_at.setVisibility(View.GONE);
                    break;
                // Once started the driver is shown but payment, checklist and fare stay hidden;
                // the OTP stays visible.
                case "STARTED":
                    ll_payment.setVisibility(View.GONE);
                    ll_covid_list.setVisibility(View.GONE);
                    rl_ride_fare.setVisibility(View.GONE);
                    tv_label_ride_canceled_at.setVisibility(View.GONE);
                    tv_ride_canceled_at.setVisibility(View.GONE);
                    tv_label_ride_completed_at.setVisibility(View.GONE);
                    tv_ride_completed_at.setVisibility(View.GONE);
                    break;
                // After arrival or pickup the OTP is hidden as well, on top of what the started
                // case hides.
                case "ARRIVED":
                case "PICKEDUP":
                    ll_payment.setVisibility(View.GONE);
                    ll_covid_list.setVisibility(View.GONE);
                    tv_otp.setVisibility(View.GONE);
                    rl_ride_fare.setVisibility(View.GONE);
                    tv_label_ride_canceled_at.setVisibility(View.GONE);
                    tv_ride_canceled_at.setVisibility(View.GONE);
                    tv_label_ride_completed_at.setVisibility(View.GONE);
                    tv_ride_completed_at.setVisibility(View.GONE);
                    break;
                // Only the completion time is shown; the other sections keep their layout
                // visibility until onSuccess adjusts them.
                case "COMPLETED":
                    tv_label_ride_canceled_at.setVisibility(View.GONE);
                    tv_ride_canceled_at.setVisibility(View.GONE);

                    tv_label_ride_completed_at.setVisibility(View.VISIBLE);
                    tv_ride_completed_at.setVisibility(View.VISIBLE);
                    break;
                // The reverse of the completed case: the cancel time shows and the completion time
                // hides.
                case "CANCELLED":
                    Log.e(TAG, "MvpApplication.DATUM.getStatus() : " + MvpApplication.DATUM.getStatus());
                    tv_label_ride_canceled_at.setVisibility(View.VISIBLE);
                    tv_ride_canceled_at.setVisibility(View.VISIBLE);

                    tv_label_ride_completed_at.setVisibility(View.GONE);
                    tv_ride_completed_at.setVisibility(View.GONE);

                    break;
            }
        }

        // Runs whether or not a trip was cached, so the Help entry finds the chat configured
        // either way.
        initialiseFreshchat();
    }

    private Freshchat getFreshchatInstance(Context context) {
        if (freshchat == null) {
            freshchat = Freshchat.getInstance(context);
        }
        return freshchat;
    }

    private void initialiseFreshchat() {
        // Builds the config from app resources, fills the SDK's user from profile values saved in
        // SharedHelper, then inits the SDK before setting the user and a Type property naming the
        // app.
        FreshchatConfig freshchatConfig =
                new FreshchatConfig(getString(R.string.FRESH_CHAT_APP_ID), getString(R.string.FRESH_CHAT_APP_KEY));
        freshchatConfig.setDomain(getString(R.string.FRESH_CHAT_DOMAIN));

        FreshchatUser freshchatUser =
                Freshchat.getInstance(getApplicationContext()).getUser();
        freshchatUser.setFirstName(SharedHelper.getKey(this, "KEY_FIRST_NAME"));
        freshchatUser.setLastName(SharedHelper.getKey(this, "KEY_LAST_NAME"));
        freshchatUser.setEmail(SharedHelper.getKey(this, "KEY_EMAIL"));
        freshchatUser.setPhone(SharedHelper.getKey(this, "KEY_COUNTRY_CODE"), SharedHelper.getKey(this, "KEY_MOBILE"));

        Map<String, String> userProperties = new HashMap<>();
        userProperties.put("Type", getString(R.string.app_name));

        // Configuration is applied to the cached instance before the user is set on it.
        getFreshchatInstance(getApplicationContext()).init(freshchatConfig);

        // If setUser throws, the trace is printed and setUserProperties is skipped; the screen
        // carries on either way.
        try {
            getFreshchatInstance(getApplicationContext()).setUser(freshchatUser);
            getFreshchatInstance(getApplicationContext()).setUserProperties(userProperties);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Gives each attached dispute form this activity as its callback, so filing one ends in
        // onDisputeCreated; the other fragments get no callback here.
        if (fragment instanceof DisputeFragment) {
            DisputeFragment disputeFragment = (DisputeFragment) fragment;
            disputeFragment.setCallBack(this);
        }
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
        // findItem returns null for an id missing from the menu, so all four ids must stay in
        // trip_help_menu for the calls below to work.
        MenuItem disputeMenuItem = menu.findItem(R.id.action_dispute);
        MenuItem lostItemMenuItem = menu.findItem(R.id.action_lost_my_item);
        MenuItem completeRide = menu.findItem(R.id.action_complete_ride);
        MenuItem cancelRide = menu.findItem(R.id.action_cancel);

        // Completing is offered only once the rider is picked up, and cancelling only while the
        // driver is on the way or has arrived. Without a cached trip neither is offered.
        String status = MvpApplication.DATUM == null ? "" : MvpApplication.DATUM.getStatus();
        if (status.equalsIgnoreCase("PICKEDUP")) {
            completeRide.setVisible(true);
        } else {
            completeRide.setVisible(false);
        }
        if (status.equalsIgnoreCase("STARTED") || status.equalsIgnoreCase("ARRIVED")) {
            cancelRide.setVisible(true);
        } else {
            cancelRide.setVisible(false);
        }
        // Titles follow the flags from the last onSuccess; before any response both are false, so
        // the filing titles show.
        if (isDisputeCreated) {
            disputeMenuItem.setTitle(getString(R.string.dispute_status));
        } else {
            disputeMenuItem.setTitle(getString(R.string.dispute));
        }
        if (isLostItemCreated) {
            lostItemMenuItem.setTitle(getString(R.string.lost_item_status));
        } else {
            lostItemMenuItem.setTitle(getString(R.string.lost_item));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // With a dispute on record the status sheet gets the loaded record; otherwise a blank
            // form opens and onAttachFragment hooks its callback.
            case R.id.action_dispute:
                if (isDisputeCreated) {
                    DisputeStatusFragment disputeStatusFragment = DisputeStatusFragment.newInstance(tripDetailsModel);
                    disputeStatusFragment.show(getSupportFragmentManager(), disputeStatusFragment.getTag());
                } else {
                    DisputeFragment disputeFragment = new DisputeFragment();
                    disputeFragment.show(getSupportFragmentManager(), disputeFragment.getTag());
                }
                return true;

            // Same choice for lost items: the status sheet with the loaded record, or a blank
            // form.
            case R.id.action_lost_my_item:
                if (isLostItemCreated) {
                    LostItemStatusFragment lostItemStatusFragment = LostItemStatusFragment.newInstance(tripDetailsModel);
                    lostItemStatusFragment.show(getSupportFragmentManager(), lostItemStatusFragment.getTag());
                } else {
                    LostFragment lostFragment = new LostFragment();
                    lostFragment.show(getSupportFragmentManager(), lostFragment.getTag());
                }

                return true;

            // Opens the support conversations configured by initialiseFreshchat.
            case R.id.action_help:
                Freshchat.showConversations(getApplicationContext());
                return true;
            // Returning from the cancel screen runs onResume, which closes this screen if the
            // shared cancel flag was set.
            case R.id.action_cancel:
                startActivity(new Intent(this, CancelRideActivity.class));
                return true;
            case R.id.action_complete_ride:
                // The dialog cannot be dismissed by back or an outside touch, so the rider must
                // choose; Yes shows the loader, which callCompleteRideApi hides in either
                // callback.
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.txt_complete_ride))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                            showLoading();
                            callCompleteRideApi();
                        })
                        .setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
                            dialog.cancel();
                        })
                        .show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If the shared cancel flag is set when this screen returns to the foreground, the
            // screen closes instead of showing the old trip state, and clears the flag for the
            // next trip's screen.
            if (MvpApplication.isCancelRideSuccess) {
                MvpApplication.isCancelRideSuccess = false;
                finish();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(List<TripDetailsModel> tripDetailsModels) {
        // Loader hiding is guarded so a failure there does not stop the record from being shown.
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first record is used; an empty list throws here before any field is filled.
        tripDetailsModel = tripDetailsModels.get(0);
        Log.e(TAG, "onSuccess : StaticMap : " + tripDetailsModel.getStaticMap());

        if (tripDetailsModel != null) {
            sAddress.setText(tripDetailsModel.getSAddress());
            dAddress.setText(tripDetailsModel.getDAddress());

            Glide.with(baseActivity()).load(tripDetailsModel.getStaticMap())
                    .apply(new RequestOptions().placeholder(R.drawable.ride_map_bg).dontAnimate().error(R.drawable.ride_map_bg))
                    .into(staticMap);


            // Cancelled and completed get fixed colours, with cancelled shown as fixed text rather
            // than the raw status; other statuses show as sent, in the default colour.
            if (tripDetailsModel.getStatus().equalsIgnoreCase("CANCELLED")) {
                bookingId.setText("CANCELED");
                bookingId.setTextColor(getResources().getColor(R.color.crimson));
                tv_otp.setVisibility(View.GONE);
            } else if (tripDetailsModel.getStatus().equalsIgnoreCase("COMPLETED")) {
                bookingId.setText(tripDetailsModel.getStatus());
                bookingId.setTextColor(getResources().getColor(R.color.shooterGreen));
            } else {
                bookingId.setText(tripDetailsModel.getStatus());
            }
            // The OTP text is set for every status, even where the view was hidden above.
            tv_otp.setText("OTP-" + tripDetailsModel.getOtp());
            final Provider provider = tripDetailsModel.getProvider();
            if (provider != null) {
                // One try covers the whole driver block: if the rating text is not a number,
                // parseFloat throws and the car name is left unset too.
                try {
                    Log.e(TAG, "avatar : " + provider.getAvatar());
                    Glide.with(baseActivity()).load(provider.getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.ride_map_bg).dontAnimate().error(R.drawable.ride_map_bg))
                            .into(avatar);
                    name.setText(String.format("%s %s", provider.getFirstName(), provider.getLastName()));
                    rating.setRating(Float.parseFloat(provider.getRating()));
                    ServiceType serviceType = tripDetailsModel.getServiceType();
                    if (serviceType != null) {
                        tv_car_name.setText(serviceType.getName());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess : Exception : " + e.getLocalizedMessage());
                }


            }
        }
        // These flags drive the menu titles and which sheet the dispute and lost-item entries
        // open.
        isDisputeCreated = tripDetailsModel.getDispute() != null;
        isLostItemCreated = tripDetailsModel.getLostitem() != null;

        final Payment payment = tripDetailsModel.getPayment();

        // Example: total 20 and discount 5 show 15.00 as total fare, 5.00 as discount and 20.00 as
        // base fare, and the payable field formats the same 15 through the base activity's number
        // format. With no payment the fare section hides.
        if (payment != null) {

            tv_total_fare.setText(AppConstant.Currency + String.format("%.2f", (payment.getTotal() - payment.getDiscount())));
            tv_discount.setText(AppConstant.Currency + String.format("%.2f", payment.getDiscount()));
            tv_base_fare.setText(AppConstant.Currency + String.format("%.2f", payment.getTotal()));
            payable.setText(getNumberFormat().format(payment.getTotal() - payment.getDiscount()));


        } else {
            rl_ride_fare.setVisibility(View.GONE);
        }
        Log.e(TAG, "tripDetailsModel.getCovidChecklist() : " + tripDetailsModel.getCovidChecklist());
        CovidChecklist covidChecklist = tripDetailsModel.getCovidChecklist();
        // Each line is a label, a newline and a value, with only the label part coloured black;
        // the value keeps the view's colour.
        if (covidChecklist != null) {
            String driver_temp_details = "Driver Temperature" + "\n" + covidChecklist.getDriverTemp();
            SpannableString str = new SpannableString(driver_temp_details);
            // Example: temperature 36.5 gives Driver Temperature, newline, 36.5, which is 23
            // characters; 23 minus 4 leaves 19, the 18-character label plus the newline.
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.black)), 0, driver_temp_details.length() - covidChecklist.getDriverTemp().length(), 0);
            driverTemp.setText(str);

            // Only the value 1 counts as yes; any other number shows No. The span end 12 covers
            // the 11 characters of Driver Mask plus the newline.
            if (covidChecklist.getIsMask() == 1) {
                SpannableString str_mask = new SpannableString("Driver Mask" + "\n" + "Yes");
                str_mask.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.black)), 0, 12, 0);
                driverMask.setText(str_mask);
            } else {
                SpannableString str_mask = new SpannableString("Driver Mask" + "\n" + "No");
                str_mask.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.black)), 0, 12, 0);
                driverMask.setText(str_mask);
            }
            // Same rule; 14 is the 13 characters of Car Sanitized plus the newline.
            if (covidChecklist.getIsSenitized() == 1) {
                SpannableString str_sanitized = new SpannableString("Car Sanitized" + "\n" + "Yes");
                str_sanitized.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.black)), 0, 14, 0);
                carSanitized.setText(str_sanitized);
            } else {
                SpannableString str_sanitized = new SpannableString("Car Sanitized" + "\n" + "No");
                str_sanitized.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.black)), 0, 14, 0);
                carSanitized.setText(str_sanitized);
            }
            ll_covid_list.setVisibility(View.VISIBLE);
        } else {
            ll_covid_list.setVisibility(View.GONE);
        }

        // initPayment sets the mode view and icon first; a non-null mode string then overrides the
        // label text.
        initPayment(tripDetailsModel.getPaymentMode(), paymentMode, paymentImage);

        if (tripDetailsModel.getPaymentMode() != null)
            paymentMode.setText(tripDetailsModel.getPaymentMode());

        // All time fields share one try, so an error in one, such as a null timestamp object
        // failing on intValue, leaves the later fields unset.
        try {

            // finishedAt and finishedAtTime show the start time here; a zero timestamp falls back
            // to a text time chosen by status.
            if (tripDetailsModel.getStartedAtTimestamp().intValue() != 0) {
                String startedTime = String.valueOf(tripDetailsModel.getStartedAtTimestamp());
                String startedTimeString;

                // More than 10 digits means the timestamp is in milliseconds, otherwise in seconds
                if (startedTime.length() > 10) {

                    startedTimeString = Utils.timeInMillis_into_DateTime(startedTime, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    // The formatted string is split at spaces, the first part taken as the date
                    // and the second as the time.
                    String datesAndTimeArray[] = startedTimeString.split(" ");

                    finishedAt.setText(datesAndTimeArray[0]);
                    finishedAtTime.setText(datesAndTimeArray[1]);

                } else {
                    startedTimeString = Utils.timeInSec_into_DateTime(startedTime, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    String datesAndTimeArray[] = startedTimeString.split(" ");

                    finishedAt.setText(datesAndTimeArray[0]);
                    finishedAtTime.setText(datesAndTimeArray[1]);
                }
            } else {
                // In-progress rides show the assignment time, cancelled ones the creation time and
                // others the text start time; each formatted text is read as three space-separated
                // parts, the last two joined as the time.
                String status = tripDetailsModel.getStatus();
                if (status.equalsIgnoreCase("STARTED") || status.equalsIgnoreCase("ARRIVED") || status.equalsIgnoreCase("PICKEDUP")) {
                    Log.e(TAG, "onSuccess: tripDetailsModel.getAssignedAt(): " + tripDetailsModel.getAssignedAt());
                    if (tripDetailsModel.getAssignedAt() != null) {
                        String dateAndTimeStringArray[] = Utils.formatDateTime(tripDetailsModel.getAssignedAt()).split(" ");
                        finishedAt.setText(dateAndTimeStringArray[0]);
                        finishedAtTime.setText(dateAndTimeStringArray[1] + " " + dateAndTimeStringArray[2]);
                    }

                } else if (tripDetailsModel.getStatus().equalsIgnoreCase("CANCELLED")) {
                    Log.e(TAG, "onSuccess: CANCELLED: tripDetailsModel.getCreatedAt(): " + tripDetailsModel.getCreatedAt());
                    if (tripDetailsModel.getCreatedAt() != null) {
                        String dateAndTimeStringArray[] = Utils.formatDateTime(tripDetailsModel.getCreatedAt()).split(" ");
                        finishedAt.setText(dateAndTimeStringArray[0]);
                        finishedAtTime.setText(dateAndTimeStringArray[1] + " " + dateAndTimeStringArray[2]);
                    }

                } else {
                    Log.e(TAG, "onSuccess: tripDetailsModel.getStartedAt(): " + tripDetailsModel.getStartedAt());
                    if (tripDetailsModel.getStartedAt() != null) {
                        String dateAndTimeStringArray[] = Utils.formatDateTime(tripDetailsModel.getStartedAt()).split(" ");
                        finishedAt.setText(dateAndTimeStringArray[0]);
                        finishedAtTime.setText(dateAndTimeStringArray[1] + " " + dateAndTimeStringArray[2]);
                    }
                }
            }

            // Example: 1600000000 has ten digits and is read as seconds; 1600000000000 has
            // thirteen and is read as milliseconds. A zero timestamp falls back to the text
            // creation time.
            if (tripDetailsModel.getCreatedAtTimestamp().intValue() != 0) {
                String createdAt = String.valueOf(tripDetailsModel.getCreatedAtTimestamp());
                String createdTimeString;

                if (createdAt.length() > 10) {

                    createdTimeString = Utils.timeInMillis_into_DateTime(createdAt, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    tv_ride_created_at.setText(createdTimeString);

                } else {
                    createdTimeString = Utils.timeInSec_into_DateTime(createdAt, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    tv_ride_created_at.setText(createdTimeString);
                }
            } else if (tripDetailsModel.getCreatedAt() != null) {
                tv_ride_created_at.setText(Utils.formatDateTime(tripDetailsModel.getCreatedAt()));
            }

            // Completion time follows the same digit rule, falling back to the text finish time.
            if (tripDetailsModel.getFinishedAtTimestamp().intValue() != 0) {
                String finishedAt = String.valueOf(tripDetailsModel.getFinishedAtTimestamp());
                String finishedTimeString;

                if (finishedAt.length() > 10) {

                    finishedTimeString = Utils.timeInMillis_into_DateTime(finishedAt, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    tv_ride_completed_at.setText(finishedTimeString);

                } else {
                    finishedTimeString = Utils.timeInSec_into_DateTime(finishedAt, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    tv_ride_completed_at.setText(finishedTimeString);
                }
            } else if (tripDetailsModel.getFinishedAt() != null) {
                tv_ride_completed_at.setText(Utils.formatDateTime(tripDetailsModel.getFinishedAt()));
            }

            // Cancel time uses the same rule, but its fallback is the record's last update time,
            // as no text cancel field is read.
            if (tripDetailsModel.getCanceledAtTimestamp().intValue() != 0) {
                String canceledAt = String.valueOf(tripDetailsModel.getCanceledAtTimestamp());
                String canceledTimeString;

                if (canceledAt.length() > 10) {

                    canceledTimeString = Utils.timeInMillis_into_DateTime(canceledAt, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    tv_ride_canceled_at.setText(canceledTimeString);

                } else {
                    canceledTimeString = Utils.timeInSec_into_DateTime(canceledAt, new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault()));
                    tv_ride_canceled_at.setText(canceledTimeString);
                }
            } else if (tripDetailsModel.getUpdatedAt() != null) {
                tv_ride_canceled_at.setText(Utils.formatDateTime(tripDetailsModel.getUpdatedAt()));
            }

        } catch (Exception e) {
            Log.e(TAG, "onSuccess: Exception: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are logged and passed to the base activity's handler.
        Log.e(TAG, "onError: " + e.getLocalizedMessage());
        handleError(e);
    }

    @Override
    public void onDisputeCreated() {
        presenter.getPastTripDetails(MvpApplication.DATUM.getId());
    }

    private void callCompleteRideApi() {
        // The body marks the trip dropped by the user, with _method PATCH carried as a form field;
        // location is added only when a last known fix exists.
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", "DROPPED");
        map.put("_method", "PATCH");
        map.put("completed_by_user", "1");
        if (MvpApplication.mLastKnownLocation != null) {
            map.put("latitude", MvpApplication.mLastKnownLocation.getLatitude());
            map.put("longitude", MvpApplication.mLastKnownLocation.getLongitude());
        }

        Log.e(TAG, "callStatusUpdateApi :id :  " + MvpApplication.DATUM.getId());
        Log.e(TAG, "callStatusUpdateApi :map :  " + new Gson().toJson(map));
        // Sent straight through APIClient rather than the presenter, so the presenter's detach in
        // onDestroy does not cover this callback.
        APIClient.getAPIClient().updateTrip(map, MvpApplication.DATUM.getId()).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                hideLoading();
                // Only a successful response closes the screen; the status logging below can fail
                // on JSON without stopping finish.
                if (response.isSuccessful()) {
                    Log.e(TAG, "callStatusUpdateApi : onResponse : " + new Gson().toJson(response.body()));
                    try {
                        Log.e(TAG, "callStatusUpdateApi : onResponse : status : " + new JSONObject(response.body().toString()).getString("status"));
                    } catch (JSONException e) {
                        Log.e(TAG, "callStatusUpdateApi : JSONException : " + e.getLocalizedMessage());
                    }
                    finish();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure, as on a non-success response above, the loader hides and the screen
                // stays open with the menu still available.
                hideLoading();
                Log.e(TAG, "callStatusUpdateApi : onFailure : " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Public wrapper so code holding this activity can close it.
     */
    public void finishActivity() {
        finish();
    }
}
