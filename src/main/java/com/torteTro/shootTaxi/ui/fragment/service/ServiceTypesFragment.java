/*
 * Shows the ride services available between a chosen source and destination, and lets the rider
 * pick a service, a payment mode, wallet use and an optional scheduled time before booking.
 * initView reads the wallet balance and the fragment arguments, then asks the presenter for
 * services. onSuccess(List) builds the list with a leading "Book Any" entry and selects position 0
 * through mListener. That listener either shows the capacity range or asks for a fare estimate,
 * and onSuccessEstimated then refreshes the adapter or opens BookRideFragment. State is shared
 * through the static RIDE_REQUEST map, SharedHelper keys and fields such as servicePos,
 * isFromAdapter and estimatedFare, and the bottom-sheet schedule values reach RIDE_REQUEST only
 * when Schedule is pressed.
 */
package com.torteTro.shootTaxi.ui.fragment.service;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.common.EqualSpacingItemDecoration;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.EstimateFare;
import com.torteTro.shootTaxi.data.network.model.Service;
import com.torteTro.shootTaxi.ui.activity.location_pick.LocationPick;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.activity.payment.PaymentActivity;
import com.torteTro.shootTaxi.ui.activity.payment_method.PaymentMethodActivity;
import com.torteTro.shootTaxi.ui.adapter.ServiceAdapter;
import com.torteTro.shootTaxi.ui.fragment.RateCardFragment;
import com.torteTro.shootTaxi.ui.fragment.book_ride.BookRideFragment;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static com.torteTro.shootTaxi.MvpApplication.RIDE_REQUEST;
import static com.torteTro.shootTaxi.MvpApplication.isWalletAmountMinus;
import static com.torteTro.shootTaxi.MvpApplication.walletAmountInMinus;

/**
 * Acts as the view the presenter is attached to in initView; the overridden onSuccess,
 * onSuccessEstimated, onError and onErrorEstimated methods receive the results of the services,
 * callEstimatedFairApi and rideNow calls made here.
 */
public class ServiceTypesFragment extends BaseFragment implements ServiceTypesIView {


    public static final String TAG = "ServiceTypesFragment";
    /**
     * Set to this fragment in initView and returned by getInstance, so it holds the fragment whose
     * view was built last and is null until any initView has run.
     */
    private static ServiceTypesFragment instance;
    @BindView(R.id.service_rv)
    RecyclerView serviceRv;
    @BindView(R.id.error_layout)
    TextView errorLayout;
    @BindView(R.id.lay_source)
    LinearLayout lay_source;
    @BindView(R.id.ride_source)
    TextView rideSource;
    @BindView(R.id.lay_destination)
    LinearLayout lay_destination;
    @BindView(R.id.ride_destination)
    TextView rideDest;
    LinearLayout layRideDest;

    @BindView(R.id.surge_value)
    TextView surgeValue;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.payment_type)
    TextView paymentType;
    @BindView(R.id.image_payment)
    ImageView image_payment;
    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    @BindView(R.id.use_wallet)
    CheckBox useWallet;
    @BindView(R.id.parent_layout_service)
    LinearLayout parent_layout_service;
    @BindView(R.id.tv_wallet_amount)
    TextView tv_wallet_amount;
    @BindView(R.id.tv_capacity)
    TextView tv_capacity;
    @BindView(R.id.tv_total_service_count)
    TextView tv_total_service_count;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.checkbox_wallet)
    CheckBox checkbox_wallet;
    @BindView(R.id.txt_now)
    TextView txt_now;
    @BindView(R.id.ll_schedule_ride)
    CardView ll_schedule_ride;
    @BindView(R.id.iv_schedule_wait)
    ImageView iv_schedule_wait;
    Unbinder unbinder;
    ServiceAdapter adapter;
    /**
     * Created with the fragment but given this view only in initView, so no presenter call may
     * happen before initView.
     */
    private ServiceTypesPresenter<ServiceTypesFragment> presenter = new ServiceTypesPresenter<>();
    /**
     * Stored in onAttach; it is cast to MainActivity for changeFragment, mGoogleMap and drawRoute,
     * so the fragment must be hosted by MainActivity or those casts throw ClassCastException.
     */
    private Context thisContext;
    /**
     * Latest estimate from onSuccessEstimated, handed to the adapter; it is still null when the
     * first adapter is built in onSuccess.
     */
    private EstimateFare mEstimateFare;
    Dialog locationPermissionDialog;
    /**
     * Surge flag from the latest estimate; 0 hides the surge value and the demand label, any other
     * value shows them.
     */
    private int surge;
    /**
     * Backing list of the adapter: index 0 is the synthetic "Book Any" service with id 0, followed
     * by the services from the server, so listener positions index straight into this list.
     */
    List<Service> mServices = new ArrayList<>();
    String getServiceName, getDistanceforAny, getRideEta;
    /**
     * Balance parsed from KEY_WALLET_BALANCE in initView; every check that compares the wallet
     * with the fare uses this value, not the balance returned with an estimate.
     */
    private double walletAmount;
    /**
     * Decides what onSuccessEstimated does: true when a tap on a list item asked for the estimate
     * (refresh the list), false when the Next button asked for it (open BookRideFragment).
     */
    private boolean isFromAdapter = true;
    /**
     * Position of the last tapped service; used to detect a second tap for the rate card and to
     * store the ETA on the right list item.
     */
    private int servicePos = 0;
    private String src_city = "", dest_city = "";
    /**
     * Fare of the first returned service after onSuccess, then replaced by each estimate; compared
     * against walletAmount in the checkbox listener and in setPaymentIcon.
     */
    private double estimatedFare = 0;
    /**
     * "min-max" capacity text built in onSuccess, shown again whenever "Book Any" is selected;
     * capacities 4, 6 and 4 give "4-6".
     */
    String capacity_range;
    /**
     * Currency-prefixed "min-max" fare text built in onSuccess and saved under KEY_FARE_RANGE.
     */
    String fare_range;
    String getPriceRange;
    String getCapacityRange;
    TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * The date strings below are reset to today each time the schedule sheet opens, and each one
     * serves a different target: the API, the Now label, the sheet header or the date button.
     */
    private String selectedScheduledTime, selectedTime, selectedScheduledHour, AM_PM;
    private String get_schedule_date_for_display = "", get_schedule_time = "", get_schedule_date_for_api = "", get_schedule_date_for_lable = "", get_schedule_date_for_button = "";
    /**
     * Scheduled moment in epoch milliseconds, written to RIDE_REQUEST as schedule_timestamp when
     * Schedule is pressed.
     */
    private long get_schedule_time_stamp_api = 0;
    private EstimateFare estimateFareModel;
    BottomSheetDialog bottomSheetDatePicker;

    SimpleDateFormat simpleDateFormatForApi = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForDisplay = new SimpleDateFormat("dd MMM", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForLable = new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForButton = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    /**
     * Holds the chosen date and time while the sheet is open; it starts at now plus ten minutes,
     * the date picker changes only year, month and day, and the time picker changes only hour and
     * minute.
     */
    Calendar selectedDateTimeCal = Calendar.getInstance(Locale.getDefault());
    /**
     * Upper bound for the date picker, set in initView to midnight one month after today.
     */
    Calendar calendar_next_month = Calendar.getInstance(Locale.getDefault());
    /**
     * Captured when the fragment object is created and used only as the date picker's initial
     * year, month and day.
     */
    Calendar calendar = Calendar.getInstance(Locale.getDefault());

    /**
     * Request code for both location picks; it defaults to 3 but initView replaces it with the
     * "request" argument, and Bundle.getInt gives 0 when that key is missing.
     */
    int REQUEST_PICK_LOCATION = 3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.thisContext = context;
    }

    public static ServiceTypesFragment getInstance() {
        return instance;
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        instance = this;

        serviceRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        serviceRv.setItemAnimator(new DefaultItemAnimator());
        serviceRv.addItemDecoration(new EqualSpacingItemDecoration(30, 0));

        Log.e(TAG, "initView : RIDE_REQUEST : " + new Gson().toJson(RIDE_REQUEST));
        Log.e(TAG, "initView : KEY_WALLET_BALANCE : " + SharedHelper.getKey(getContext(), "KEY_WALLET_BALANCE"));
        Log.e(TAG, "initView : KEY_SELECTED_PAYMENT : " + SharedHelper.getKey(getContext(), "KEY_SELECTED_PAYMENT"));

        // KEY_WALLET_BALANCE must hold a numeric string here, since Double.parseDouble throws on
        // null or non-numeric text.
        walletAmount = Double.parseDouble(SharedHelper.getKey(getContext(), "KEY_WALLET_BALANCE"));
        Log.e(TAG, "initView : walletAmount in double : " + walletAmount);
        // Locale.US forces a '.' decimal separator, which the "0.00" comparison and the minus
        // split below rely on; for example -12.5 becomes "-12.50".
        String wallet_amount = String.format(Locale.US, "%.2f", walletAmount);
        Log.e(TAG, "initView : wallet_amount in string : " + wallet_amount);

        // A negative balance such as "-12.50" splits into "" and "12.50", so index 1 is the
        // magnitude, stored in the shared walletAmountInMinus with the isWalletAmountMinus flag
        // set.
        if (wallet_amount.contains("-")) {
            String w_amount[] = wallet_amount.split("-");
            Log.e(TAG, "initView : w_amount[0] : " + w_amount[0]);
            Log.e(TAG, "initView : w_amount[1] : " + w_amount[1]);
            isWalletAmountMinus = true;
            walletAmountInMinus = Double.parseDouble(w_amount[1]);
            Log.e(TAG, "initView : walletAmountInMinus : " + walletAmountInMinus);
        }

        // Only an exact "0.00" gets the singular "Credit" label; every other value, negative ones
        // included, gets "Credits".
        if (wallet_amount.equalsIgnoreCase("0.00")) {
            tv_wallet_amount.setText(wallet_amount + " Credit");
        } else {
            tv_wallet_amount.setText(wallet_amount + " Credits");
        }
        Log.e(TAG, "onSuccessEstimated : tv_wallet_amount : " + tv_wallet_amount.getText().toString());

        // The two-decimal string is written back, so onResume later shows the balance in the same
        // format.
        SharedHelper.putKey(thisContext, "KEY_WALLET_BALANCE", wallet_amount);
        SharedHelper.putKey(getActivity(), "KEY_WALLET_AMOUNT", wallet_amount);
        // This runs before any fare is known, so estimatedFare is still 0 in the wallet
        // comparisons inside setPaymentIcon.
        if (SharedHelper.getKey(getContext(), "KEY_SELECTED_PAYMENT") != null) {
            setPaymentIcon(SharedHelper.getKey(getContext(), "KEY_SELECTED_PAYMENT"));
        }

        HashMap<String, Object> data = new HashMap<>();
        Bundle bundle = getArguments();
        // Without arguments no service request is made and the loading indicator is never shown;
        // the coordinates and cities arrive as strings.
        if (null != bundle) {
            data.put("s_latitude", bundle.getString("src_lat"));
            data.put("s_longitude", bundle.getString("src_lng"));
            data.put("d_latitude", bundle.getString("dest_lat"));
            data.put("d_longitude", bundle.getString("dest_lng"));

            data.put("source_city", bundle.getString("src_city"));
            data.put("destination_city", bundle.getString("dest_city"));

            rideSource.setText(bundle.getString("src_add"));
            rideDest.setText(bundle.getString("dest_add"));

            REQUEST_PICK_LOCATION = bundle.getInt("request");

            src_city = bundle.getString("src_city");
            dest_city = bundle.getString("dest_city");
            // Paired with hideLoading in onSuccess or onError, which end the spinner whether the
            // list is empty or the call fails.
            showLoading();
            presenter.services(data);
        }

        // Reacts only to checking the box: with CARD or GOOGLEPAY a wallet that covers the fare
        // (greater or equal) switches the mode to WALLET, while WALLET mode needs strictly more;
        // for example wallet 20.00 and fare 20.00 switch CARD to WALLET. RIDE_REQUEST must already
        // hold payment_mode, or toString throws.
        checkbox_wallet.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    Log.e(TAG, "setOnCheckedChangeListener : isChecked : " + isChecked);
                    Log.e(TAG, "setOnCheckedChangeListener : PAYMENT_MODE : " + RIDE_REQUEST.get("payment_mode").toString());

                    if (isChecked) {
                        Log.e(TAG, "onCheckedChanged : PAYMENT_MODE : " + RIDE_REQUEST.get("payment_mode").toString());
                        Log.e(TAG, "onCheckedChanged : walletAmount : " + walletAmount);
                        Log.e(TAG, "onCheckedChanged : estimatedFare : " + estimatedFare);

                        if (RIDE_REQUEST.get("payment_mode").toString().equalsIgnoreCase("CARD")) {
                            if (walletAmount > estimatedFare || walletAmount == estimatedFare) {
                                setPaymentIcon("WALLET");
                            }
                        } else if (RIDE_REQUEST.get("payment_mode").toString().equalsIgnoreCase("GOOGLEPAY")) {
                            if (walletAmount > estimatedFare || walletAmount == estimatedFare) {
                                setPaymentIcon("WALLET");
                            }
                        } else if (RIDE_REQUEST.get("payment_mode").toString().equalsIgnoreCase("WALLET")) {
                            if (walletAmount > estimatedFare) {
                                setPaymentIcon("WALLET");
                            }
                        }
                    }
                });

        if (!TextUtils.isEmpty(SharedHelper.getKey(getContext(), "KEY_SCHEDULE_RIDE_DATE_TIME"))) {
            txt_now.setText(SharedHelper.getKey(getContext(), "KEY_SCHEDULE_RIDE_DATE_TIME"));
            iv_schedule_wait.setVisibility(View.GONE);
            Log.e(TAG, "get_date_time : " + SharedHelper.getKey(thisContext, "KEY_DATE_N_TIME"));
        }

        // The date of today is formatted and split into numbers to seed the next-month bound.
        String date = new SimpleDateFormat("dd-MM-yyyy",
                Locale.getDefault()).format(new Date());
        String arrr[] = date.split("-");
        // The day, month and year are parsed back out of a "dd-MM-yyyy" string, so MONTH is
        // 1-based. Adding a month to today keeps the day within the next month: the 31st of
        // January gives the 28th (or 29th) of February.
        int DATE = Integer.parseInt(arrr[0]);
        int MONTH = Integer.parseInt(arrr[1]);
        int YEAR = Integer.parseInt(arrr[2]);

        // The time of day is set to 00:00:00, so the maximum date is the start of that day one
        // month ahead.
        calendar_next_month.set(YEAR, MONTH - 1, DATE, 0, 0, 0);
        calendar_next_month.add(Calendar.MONTH, 1);
        Log.e(TAG, "calendar_next_month : " + calendar_next_month.getTime());

        return view;
    }

    /**
     * Callback the adapter receives so it can report the position of a tapped service.
     */
    public interface ServiceListener {
        void whenClicked(int pos);
    }

    /**
     * Invoked by the adapter on taps and directly with position 0 at the end of onSuccess; it
     * records the position, puts the service id into RIDE_REQUEST and requests an estimate unless
     * "Book Any" is selected.
     */
    private ServiceListener mListener = servicePos -> {
        Log.e(TAG, "ServiceListener : pos : " + servicePos);
        // A second tap on the service whose fare was estimated shows its rate card.
        if (servicePos == this.servicePos && RateCardFragment.SERVICE != null
                && RateCardFragment.SERVICE.getId().equals(mServices.get(servicePos).getId())) {
            new RateCardFragment().show(getChildFragmentManager(), "RateCardFragment");
            return;
        }
        // Marks this estimate as coming from a list tap, so onSuccessEstimated refreshes the list
        // instead of navigating.
        isFromAdapter = true;
        this.servicePos = servicePos;
        RIDE_REQUEST.put("service_type", mServices.get(servicePos).getId());

        HashMap<String, Object> estimatedFare = new HashMap<>();
        estimatedFare.put("s_latitude", RIDE_REQUEST.get("s_latitude"));
        estimatedFare.put("s_longitude", RIDE_REQUEST.get("s_longitude"));
        estimatedFare.put("d_latitude", RIDE_REQUEST.get("d_latitude"));
        estimatedFare.put("d_longitude", RIDE_REQUEST.get("d_longitude"));
        estimatedFare.put("service_type", RIDE_REQUEST.get("service_type"));

        Log.e(TAG, "ServiceListener : callEstimatedFairApi");
        // "Book Any" (id 0) needs no estimate: it shows the capacity range computed in onSuccess
        // and saves its name under KEY_SERVICE_NAME.
        if (RIDE_REQUEST.get("service_type").equals(0)) {
            tv_capacity.setText(capacity_range);
            getServiceName = mServices.get(servicePos).getName();
            SharedHelper.putKey(thisContext, "KEY_SERVICE_NAME", getServiceName);
        } else {
            presenter.callEstimatedFairApi(estimatedFare);
        }
    };

    @OnClick({R.id.btn_next, R.id.checkbox_wallet, R.id.lay_source, R.id.payment_type, R.id.image_payment, R.id.lay_destination, R.id.ll_schedule_ride, R.id.ride_now})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_next:

                // Next takes the adapter's current selection rather than servicePos, and clears
                // isFromAdapter so the estimate result opens the booking screen.
                if (adapter != null) {
                    isFromAdapter = false;
                    Service selectedService = adapter.getSelectedService();
                    if (selectedService != null) {
                        RIDE_REQUEST.put("service_type", selectedService.getId());

                        if (RIDE_REQUEST.containsKey("service_type") && RIDE_REQUEST.get("service_type") != null) {
                            HashMap<String, Object> estimatedFare = new HashMap<>();
                            estimatedFare.put("s_latitude", RIDE_REQUEST.get("s_latitude"));
                            estimatedFare.put("s_longitude", RIDE_REQUEST.get("s_longitude"));
                            estimatedFare.put("d_latitude", RIDE_REQUEST.get("d_latitude"));
                            estimatedFare.put("d_longitude", RIDE_REQUEST.get("d_longitude"));
                            estimatedFare.put("service_type", RIDE_REQUEST.get("service_type"));

                            // "Book Any" goes straight to BookRideFragment with estimateFareModel,
                            // which is the first service's estimate from onSuccess or the latest
                            // estimate received.
                            if (RIDE_REQUEST.get("service_type").equals(0)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("service_name", selectedService.getName());
                                bundle.putSerializable("mService", selectedService);
                                bundle.putSerializable("estimate_fare", estimateFareModel);
                                bundle.putDouble("use_wallet", walletAmount);

                                // The wallet choice is persisted so onResume can restore the
                                // checkbox when the fragment returns.
                                if (checkbox_wallet.isChecked()) {
                                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", true);
                                } else {
                                    SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", false);
                                }

                                BookRideFragment fragment = new BookRideFragment();
                                fragment.setArguments(bundle);
                                ((MainActivity) thisContext).changeFragment(fragment);

                            } else {
                                presenter.callEstimatedFairApi(estimatedFare);
                            }
                        }
                    }
                }
                break;

            case R.id.payment_type:
                // onActivityResult here handles only REQUEST_PICK_LOCATION; the payment mode is
                // re-applied in onResume from whatever payment_mode RIDE_REQUEST holds at that
                // time.
                startActivityForResult(new Intent(getActivity(), PaymentActivity.class), PaymentActivity.PICK_PAYMENT_METHOD);
                break;

            case R.id.lay_destination:
                // Source and destination picks share one request code, and the result handler
                // rebuilds everything from RIDE_REQUEST, so it does not need to know which end
                // changed.
                Intent intentDestination = new Intent(getActivity(), LocationPick.class);
                intentDestination.putExtra("actionName", "change_destination");
                intentDestination.putExtra("src_city", src_city);
                intentDestination.putExtra("dest_city", dest_city);
                intentDestination.putExtra("like", "");
                intentDestination.putExtra("service", "service");
                startActivityForResult(intentDestination, REQUEST_PICK_LOCATION);
                break;

            case R.id.lay_source:
                Intent intentSource = new Intent(getActivity(), LocationPick.class);
                intentSource.putExtra("actionName", "select_source");
                intentSource.putExtra("src_city", src_city);
                intentSource.putExtra("dest_city", dest_city);
                intentSource.putExtra("like", "");
                intentSource.putExtra("service", "service");
                startActivityForResult(intentSource, REQUEST_PICK_LOCATION);
                break;

            case R.id.image_payment:
                // Started without a result; any change is picked up in onResume like a change from
                // PaymentActivity.
                startActivity(new Intent(getActivity(), PaymentMethodActivity.class));
                break;

            case R.id.ll_schedule_ride:
                showDatePickerBottomSheet();
                break;

            case R.id.ride_now:
                sendRequest();
                break;
        }
    }

    @Override
    public void onSuccess(List<Service> data) {
        if (data != null && !data.isEmpty()) {

            estimateFareModel = data.get(0).getEstimated_fare();
            Log.e(TAG, "onSuccess : estimateFareModel : " + new Gson().toJson(estimateFareModel));

            double price_min = data.get(0).estimated_fare.getEstimatedFare();
            double price_max = data.get(0).estimated_fare.getEstimatedFare();
            // The first service's fare becomes the working fare until an estimate replaces it.
            estimatedFare = price_min;

            int capacity_min = data.get(0).getCapacity();
            int capacity_max = data.get(0).getCapacity();
            double get_distance = data.get(0).getEstimated_fare().getDistance();
            String getImage = data.get(0).getImage();
            String getMarker = data.get(0).getMarker();

            for (int i = 0; i < data.size(); i++) {

                if (data.get(i).getCapacity() > capacity_max) {
                    capacity_max = data.get(i).getCapacity();
                }
                if (data.get(i).getCapacity() < capacity_min) {
                    capacity_min = data.get(i).getCapacity();
                }

                if (data.get(i).estimated_fare.getEstimatedFare() < price_min) {
                    price_min = data.get(i).estimated_fare.getEstimatedFare();
                }
                if (data.get(i).estimated_fare.getEstimatedFare() > price_max) {
                    price_max = data.get(i).estimated_fare.getEstimatedFare();
                }

                // Always reads element 0, so the ETA put into RIDE_REQUEST is that of the first
                // returned service, whatever the loop index.
                getRideEta = data.get(0).estimated_fare.getTime();

            }

            RIDE_REQUEST.put("eta", getRideEta);

            Log.e(TAG, "onSuccess : capacity_range : " + capacity_min + "-" + capacity_max);
            Log.e(TAG, "onSuccess : fare_range : " + price_min + "-" + price_max);
            Log.e(TAG, "onSuccess : get_distance : " + get_distance);
            Log.e(TAG, "onSuccess : getRideEta : " + getRideEta);

            // String.format without a Locale uses the device default, so the separator may differ
            // from the Locale.US wallet text in initView.
            String price_amount_min = String.format("%.2f", price_min);
            String price_amount_max = String.format("%.2f", price_max);

            capacity_range = capacity_min + "-" + capacity_max;
            // The currency key prefixes both ends; with "$" the range reads "$8.00-$12.00".
            fare_range = SharedHelper.getKey(thisContext, "currency") + price_amount_min + "-" + SharedHelper.getKey(thisContext, "currency") + price_amount_max;

            SharedHelper.putKey(thisContext, "KEY_CAPACITY_RANGE", capacity_range);
            SharedHelper.putKey(thisContext, "KEY_FARE_RANGE", fare_range);
            SharedHelper.putKey(thisContext, "KEY_MIN_FARE", (float) price_min);
            SharedHelper.putKey(thisContext, "KEY_MAX_FARE", (float) price_max);

            // "Book Any" entry placed before the returned services
            Service anyService = new Service();
            anyService.setId(0);
            anyService.setName("Book Any");
            anyService.setProviderName(null);
            anyService.setImage(getImage);
            anyService.setMarker(getMarker);
            anyService.setCapacity(capacity_max);
            anyService.setStatus(1);

            EstimateFare estimateFare = new EstimateFare();
            estimateFare.setDistance(get_distance);
            anyService.setEstimated_fare(estimateFare);

            // This 1 is overwritten at once by the adapter's selection and then by the id of
            // position 0 when mListener.whenClicked(0) runs.
            RIDE_REQUEST.put("service_type", 1);

            // Clearing first keeps repeated loads, such as the reload after a location change,
            // from piling up old entries.
            mServices.clear();
            Log.e(TAG, "onSuccess : mServices.size() : " + mServices.size());
            mServices.add(0, anyService);
            mServices.addAll(data);
            Log.e(TAG, "onSuccess : mServices.size() : " + mServices.size());

            try {
                AsyncTask.execute(() -> {
                    for (Service mService : mServices) {
                        String key = mService.getName() + mService.getId();
                        if (!TextUtils.isEmpty(mService.getMarker()) && TextUtils.isEmpty(SharedHelper.getKey(thisContext, key))) {
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "onSuccess : Service : Exception : " + e.getLocalizedMessage());
            }

            // The count includes "Book Any", so three returned services show "Select Cab (4)".
            tv_total_service_count.setText("Select Cab (" + mServices.size() + ")");
            tv_capacity.setText(capacity_range);

            // A new adapter is built on each load; mEstimateFare is null on the first load and
            // holds the last estimate on later ones.
            adapter = new ServiceAdapter(getActivity(), mServices, mListener, mEstimateFare);
            serviceRv.setAdapter(adapter);

            if (adapter != null) {
                Service selectedService = adapter.getSelectedService();
                if (selectedService != null) {
                    RIDE_REQUEST.put("service_type", selectedService.getId());
                }
            }

            // Selecting position 0 picks "Book Any", so the screen opens with the capacity range
            // and without an estimate call.
            mListener.whenClicked(0);
        }

        // Runs even for a null or empty list, so the spinner from initView always ends; exceptions
        // from hideLoading are swallowed.
        try {
            hideLoading();

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            hideLoading();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
        handleError(e);
    }

    /**
     * Sets the icon and payment_mode in RIDE_REQUEST and adjusts the wallet checkbox; a mode
     * string matching no case changes nothing. Because payment_mode is written before setChecked,
     * the checkbox listener that setChecked may trigger sees the new mode.
     */
    private void setPaymentIcon(String paymentMode) {
        Log.e(TAG, "setpaymentIcon : " + paymentMode);

        switch (paymentMode) {

            case "WALLET":
                image_payment.setImageResource(R.drawable.ic_wallet);
                RIDE_REQUEST.put("payment_mode", "WALLET");
                RIDE_REQUEST.put("use_wallet", 1);

                // With a zero balance the checkbox is disabled and the label forced to "0.00
                // Credit".
                if (walletAmount == 0) {
                    checkbox_wallet.setEnabled(false);
                    tv_wallet_amount.setText("0.00 Credit");
                } else {
                    checkbox_wallet.setEnabled(true);
                }

                break;
            case "GOOGLEPAY":
                image_payment.setImageResource(R.drawable.ic_google_static);
                RIDE_REQUEST.put("payment_mode", "GOOGLEPAY");
                RIDE_REQUEST.put("use_wallet", 1);

                // A checked box stays checked only when the fare exceeds the wallet; fare 15 and
                // wallet 10 keep it, fare 8 and wallet 10 uncheck it.
                if (checkbox_wallet.isChecked()) {
                    if (estimatedFare > walletAmount) {
                        checkbox_wallet.setChecked(true);
                    } else {
                        checkbox_wallet.setChecked(false);
                    }
                }
                break;
            case "CARD":
                image_payment.setImageResource(R.drawable.ic_card_blue);
                RIDE_REQUEST.put("payment_mode", "CARD");
                RIDE_REQUEST.put("use_wallet", 1);
                Log.e(TAG, "setpaymentIcon : estimatedFare : " + estimatedFare);

                if (checkbox_wallet.isChecked()) {
                    if (estimatedFare > walletAmount) {
                        checkbox_wallet.setChecked(true);
                    } else {
                        checkbox_wallet.setChecked(false);
                    }
                }
                break;
            case "CASH":
                image_payment.setImageResource(R.drawable.ic_wallet);
                RIDE_REQUEST.put("payment_mode", "CASH");

                // CASH checks the box whenever the balance is positive and does not set
                // use_wallet; the listener fired by that check does nothing, since CASH matches
                // none of its branches.
                if (walletAmount > 0.00) {
                    checkbox_wallet.setChecked(true);
                } else {
                    checkbox_wallet.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "onActivityResult : " + new Gson().toJson(RIDE_REQUEST));

        if (requestCode == REQUEST_PICK_LOCATION) {
            Log.e(TAG, "SRC_ADD : " + data.getStringExtra("s_address"));
            Log.e(TAG, "SRC_LAT : " + data.getStringExtra("s_latitude"));
            Log.e(TAG, "SRC_LONG : " + data.getStringExtra("s_longitude"));

            HashMap<String, Object> serviceParams = new HashMap<>();
            serviceParams.put("s_latitude", RIDE_REQUEST.get("s_latitude"));
            serviceParams.put("s_longitude", RIDE_REQUEST.get("s_longitude"));
            serviceParams.put("d_latitude", RIDE_REQUEST.get("d_latitude"));
            serviceParams.put("d_longitude", RIDE_REQUEST.get("d_longitude"));

            serviceParams.put("source_city", RIDE_REQUEST.get("s_city"));
            serviceParams.put("destination_city", RIDE_REQUEST.get("d_city"));

            presenter.services(serviceParams);

            rideSource.setText(String.valueOf(RIDE_REQUEST.get("s_address")));
            rideDest.setText(String.valueOf(RIDE_REQUEST.get("d_address")));

            ((MainActivity) thisContext).mGoogleMap.clear();

            // The coordinates are cast from Object to double, so RIDE_REQUEST must store them as
            // Double values or the unboxing cast throws.
            LatLng source = new LatLng((double) RIDE_REQUEST.get("s_latitude"), ((double) RIDE_REQUEST.get("s_longitude")));
            LatLng destination = new LatLng((double) RIDE_REQUEST.get("d_latitude"), ((double) RIDE_REQUEST.get("d_longitude")));

            ((MainActivity) thisContext).drawRoute(source, destination);
        }
    }

    /**
     * Works on a shallow HashMap copy so the use_wallet override set from the checkbox does not
     * change the shared RIDE_REQUEST.
     */
    private void sendRequest() {
        HashMap<String, Object> data = new HashMap<>(RIDE_REQUEST);
        if (checkbox_wallet.isChecked()) {
            data.put("use_wallet", 1);
        } else {
            data.put("use_wallet", 0);
        }

        Log.e(TAG, "Ride Now : sendRequest : " + new Gson().toJson(data));

        presenter.rideNow(data);
    }

    @Override
    public void onSuccess(Object data) {
        baseActivity().sendBroadcast(new Intent("INTENT_FILTER"));
    }

    @Override
    public void onSuccessEstimated(EstimateFare estimateFare) {
        estimateFareModel = estimateFare;
        Log.e(TAG, "onSuccessEstimated : estimateFareModel : " + new Gson().toJson(estimateFareModel));

        Log.e(TAG, "onSuccessEstimated : " + new Gson().toJson(estimateFare));

        estimatedFare = estimateFare.getEstimatedFare();
        Log.e(TAG, "onSuccessEstimated : estimatedFare: " + estimatedFare);

        RateCardFragment.SERVICE = estimateFare.getService();
        Log.e(TAG, "onSuccessEstimated : capacity : " + estimateFare.getService().getCapacity());
        tv_capacity.setText(String.valueOf(estimateFare.getService().getCapacity()));

        Log.e(TAG, "onSuccessEstimated : getWalletBalance() : " + estimateFare.getWalletBalance());
        Log.e(TAG, "onSuccessEstimated : tv_wallet_amount : " + tv_wallet_amount.getText().toString());

        mEstimateFare = estimateFare;

        // A missing time is sent as the string "0" so the request always carries an eta key.
        if (estimateFare.getTime() != null) {
            getRideEta = estimateFare.getTime();
            RIDE_REQUEST.put("eta", getRideEta);
        } else {
            RIDE_REQUEST.put("eta", "0");
        }

        surge = estimateFare.getSurge();
        if (getContext() != null) {
            // The server's balance is saved under "wallet", a different key from
            // KEY_WALLET_BALANCE, and walletAmount itself is not updated.
            SharedHelper.putKey(getContext(), "wallet", String.valueOf(estimateFare.getWalletBalance()));
        }

        if (walletAmount == 0) {
            walletBalance.setVisibility(View.GONE);
        } else {
            walletBalance.setVisibility(View.VISIBLE);
            walletBalance.setText(getNewNumberFormat(Double.parseDouble(String.valueOf(walletAmount))));
        }

        if (surge == 0) {
            surgeValue.setVisibility(View.GONE);
            tvDemand.setVisibility(View.GONE);
        } else {
            surgeValue.setVisibility(View.VISIBLE);
            surgeValue.setText(estimateFare.getSurgeValue());
            tvDemand.setVisibility(View.VISIBLE);
        }

        if (isFromAdapter) {
            // The ETA is attached to the tapped service so the refreshed adapter can show it on
            // that item.
            mServices.get(servicePos).setEstimatedTime(estimateFare.getTime());
            RIDE_REQUEST.put("distance", estimateFare.getDistance());

            adapter.setEstimateFare(mEstimateFare);
            adapter.notifyDataSetChanged();

            if (mServices.isEmpty()) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        } else {
            // Next-button path: builds the same bundle as the "Book Any" path and also saves the
            // estimate's wallet balance to two decimals, so 7.5 is stored as "7.50".
            if (adapter != null) {
                Service selectedService = adapter.getSelectedService();
                if (selectedService != null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("service_name", selectedService.getName());
                    bundle.putSerializable("mService", selectedService);
                    bundle.putSerializable("estimate_fare", estimateFareModel);
                    bundle.putDouble("use_wallet", walletAmount);

                    String wallet_amount = String.format("%.2f", estimateFare.getWalletBalance());
                    SharedHelper.putKey(getContext(), "KEY_UPDATE_WALLET_AMOUNT", wallet_amount);

                    if (checkbox_wallet.isChecked()) {
                        SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", true);
                    } else {
                        SharedHelper.putKey(getContext(), "KEY_IS_WALLET_CHECKED", false);
                    }

                    BookRideFragment fragment = new BookRideFragment();
                    fragment.setArguments(bundle);
                    ((MainActivity) thisContext).changeFragment(fragment);
                }
            }
        }
    }

    @Override
    public void onErrorEstimated(Throwable throwable) {
        Log.e(TAG, "onErrorEstimated : " + throwable.getLocalizedMessage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");

        if (SharedHelper.getBoolKey(getContext(), "KEY_IS_WALLET_CHECKED", false)) {
            checkbox_wallet.setChecked(true);
        }

        if (RIDE_REQUEST.containsKey("payment_mode")) {
            setPaymentIcon(RIDE_REQUEST.get("payment_mode").toString());
        }

        String wallet_amount = SharedHelper.getKey(getContext(), "KEY_WALLET_BALANCE");
        if (!TextUtils.isEmpty(wallet_amount)) {
            // Always uses the plural label, unlike initView, which writes "Credit" for 0.00.
            tv_wallet_amount.setText(wallet_amount + " Credits");
        }
    }


    /**
     * Builds a new sheet on every call and resets the schedule values to today and now plus ten
     * minutes, so pressing Schedule without touching the pickers schedules ten minutes ahead. The
     * local bottomSheetDatePicker shadows the field of the same name.
     */
    private void showDatePickerBottomSheet() {
        BottomSheetDialog bottomSheetDatePicker = new BottomSheetDialog(thisContext, R.style.SheetDialog);
        View sheetViewDatePicker = getLayoutInflater().inflate(R.layout.activity_date_picker, null);
        bottomSheetDatePicker.setContentView(sheetViewDatePicker);
        bottomSheetDatePicker.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        Button btnReset = bottomSheetDatePicker.findViewById(R.id.btn_reset);
        TextView tv_date_n_time = bottomSheetDatePicker.findViewById(R.id.tv_date_n_time);

        Button btn_selected_date = bottomSheetDatePicker.findViewById(R.id.btn_selected_date);
        Button btn_select_time = bottomSheetDatePicker.findViewById(R.id.btn_select_time);
        Button btnSchedule = bottomSheetDatePicker.findViewById(R.id.btn_schedule);

        get_schedule_date_for_api = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        get_schedule_date_for_display = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date());
        get_schedule_date_for_button = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
        get_schedule_date_for_lable = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date());

        // A 12-hour "hh:mm a" pattern in the default locale, so 14:05 is shown as "02:05 PM".
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        Date dateAfterTenMin = new Date();
        // 10 * 60 * 1000 is 600,000 ms, ten minutes past the current time.
        get_schedule_time_stamp_api = Calendar.getInstance().getTimeInMillis() + (10 * 60 * 1000);
        selectedDateTimeCal.setTimeInMillis(get_schedule_time_stamp_api);
        dateAfterTenMin.setTime(get_schedule_time_stamp_api);
        get_schedule_time = dateFormat.format(dateAfterTenMin);

        tv_date_n_time.setText(get_schedule_date_for_lable);
        btn_selected_date.setText(get_schedule_date_for_button);
        btn_select_time.setText(get_schedule_time);
        // Reset is shown only while a scheduled time replaces the "Now" text.
        if (!txt_now.getText().toString().equalsIgnoreCase("Now")) {
            btnReset.setVisibility(View.VISIBLE);
        }
        String current_Date_Time = new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(new Date());
        // Replaces the header set just above with the date plus the default time.
        tv_date_n_time.setText(current_Date_Time + " " + get_schedule_time);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the screen to an immediate ride: the label and wait icon come back and
                // the schedule date and time leave RIDE_REQUEST and the saved keys.
                txt_now.setText(getString(R.string.txt_now));
                iv_schedule_wait.setVisibility(View.VISIBLE);
                RIDE_REQUEST.remove("schedule_date");
                RIDE_REQUEST.remove("schedule_time");

                SharedHelper.putKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME", "");
                SharedHelper.putKey(thisContext, "KEY_DATE_N_TIME", "");
                bottomSheetDatePicker.dismiss();
            }
        });

        btn_selected_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locale.setDefault changes the default locale for the whole process, not only for
                // this dialog.
                Locale.setDefault(new Locale("en", "GB"));
                DatePickerDialog dpd = new DatePickerDialog(thisContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is 0-based like Calendar.MONTH, so it is set
                        // unchanged; the hour and minute already in the calendar are kept.
                        selectedDateTimeCal.set(Calendar.YEAR, year);
                        selectedDateTimeCal.set(Calendar.MONTH, month);
                        selectedDateTimeCal.set(Calendar.DATE, day);
                        get_schedule_date_for_display = simpleDateFormatForDisplay.format(selectedDateTimeCal.getTimeInMillis());
                        get_schedule_date_for_api = simpleDateFormatForApi.format(selectedDateTimeCal.getTimeInMillis());
                        // The timestamp follows the new date at once, before any time is chosen.
                        get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                        get_schedule_date_for_lable = simpleDateFormatForLable.format(selectedDateTimeCal.getTime());

                        tv_date_n_time.setText(simpleDateFormatForLable.format(selectedDateTimeCal.getTimeInMillis()) + " " + get_schedule_time);
                        // After a pick the date button shows the dd-MM-yyyy API form instead of
                        // the dd MMM yyyy form it opened with.
                        btn_selected_date.setText(get_schedule_date_for_api);
                        Log.e(TAG, "get_schedule_date_for_display : " + get_schedule_date_for_display);
                        Log.e(TAG, "get_schedule_date_for_lable : " + get_schedule_date_for_lable);
                        Log.e(TAG, "get_schedule_date_for_api : " + get_schedule_date_for_api);

                        Calendar currentCalendarInstance = Calendar.getInstance();
                        int currentHour = currentCalendarInstance.get(Calendar.HOUR_OF_DAY);
                        int currentMinute = currentCalendarInstance.get(Calendar.MINUTE);

                        // A time picker opens right after the date is set, starting at the current
                        // time in 12-hour mode.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(thisContext, new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                                selectedDateTimeCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                selectedDateTimeCal.set(Calendar.MINUTE, minuteOfHour);
                                Calendar c = Calendar.getInstance();
                                Log.e(TAG, "selectedDateTimeCal : " + selectedDateTimeCal.getTime());
                                Log.e(TAG, "currentCalendarInstance : " + c.getTime());

                                // the ride must be at least ten minutes ahead
                                if (selectedDateTimeCal.getTimeInMillis() - c.getTimeInMillis() >= 10 * 60 * 1000) {
                                    Log.e(TAG, "Time success");
                                    DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                                    Date date = new Date();
                                    date.setTime(selectedDateTimeCal.getTimeInMillis());

                                    get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                                    get_schedule_time = dateFormat.format(date);
                                    Log.e(TAG, "get_schedule_time : " + get_schedule_time);

                                    tv_date_n_time.setText(get_schedule_date_for_lable + " " + get_schedule_time);
                                    btn_selected_date.setText(get_schedule_date_for_api);
                                    btn_select_time.setText(get_schedule_time);

                                } else {
                                    AlertDialogHelper.showDialog(thisContext, getResources().getString(R.string.txt_select_future_date), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                }
                            }
                        }, currentHour, currentMinute, false);

                        timePickerDialog.setTitle("Select Time");
                        timePickerDialog.show();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                // The date range runs from today to the next-month bound computed in initView.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis());
                dpd.getDatePicker().setMaxDate(calendar_next_month.getTimeInMillis());
                dpd.show();
            }
        });

        // Changes only the hour and minute of the date already held in selectedDateTimeCal.
        btn_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar currentCalendarInstance = Calendar.getInstance();
                int currentHour = currentCalendarInstance.get(Calendar.HOUR_OF_DAY);
                int currentMinute = currentCalendarInstance.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(thisContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                        selectedDateTimeCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selectedDateTimeCal.set(Calendar.MINUTE, minuteOfHour);
                        Calendar c = Calendar.getInstance();
                        Log.e(TAG, "selectedDateTimeCal : " + selectedDateTimeCal.getTime());
                        Log.e(TAG, "currentCalendarInstance : " + c.getTime());

                        // A choice 9 minutes ahead differs by 540,000 ms, below 600,000, so the
                        // alert is shown and the displayed values stay unchanged; a choice 10 or
                        // more minutes ahead is accepted.
                        if (selectedDateTimeCal.getTimeInMillis() - c.getTimeInMillis() >= 10 * 60 * 1000) {
                            Log.e(TAG, "Time success");
                            DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                            Date date = new Date();
                            date.setTime(selectedDateTimeCal.getTimeInMillis());
                            get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                            get_schedule_time = dateFormat.format(date);
                            Log.e(TAG, "get_schedule_time : " + get_schedule_time);

                            tv_date_n_time.setText(get_schedule_date_for_lable + " " + get_schedule_time);
                            btn_selected_date.setText(get_schedule_date_for_api);
                            btn_select_time.setText(get_schedule_time);

                        } else {
                            AlertDialogHelper.showDialog(thisContext, getResources().getString(R.string.txt_select_future_date), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    }
                }, currentHour, currentMinute, false);

                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();

            }
        });

        // Commits the schedule: the two-line "dd MMM" and "hh:mm a" label, the saved keys read
        // again by initView, and the schedule date, time and timestamp in RIDE_REQUEST, which
        // enter the request only here.
        btnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_now.setText(get_schedule_date_for_display + "\n" + get_schedule_time);
                iv_schedule_wait.setVisibility(View.GONE);

                SharedHelper.putKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME", get_schedule_date_for_display + "\n" + get_schedule_time);
                SharedHelper.putKey(thisContext, "KEY_DATE_N_TIME", get_schedule_date_for_lable + " " + get_schedule_time);
                bottomSheetDatePicker.dismiss();
                RIDE_REQUEST.put("schedule_date", get_schedule_date_for_api);
                RIDE_REQUEST.put("schedule_time", get_schedule_time);
                RIDE_REQUEST.put("schedule_timestamp", get_schedule_time_stamp_api);
                Log.e(TAG, "RIDE_REQUEST : " + new Gson().toJson(RIDE_REQUEST));
            }
        });

        bottomSheetDatePicker.show();
    }
}
