/*
 * Shows the where-to screen: a bottom sheet that lists saved and recent addresses, a destination
 * field that opens a location picker, and a control that opens a date and time sheet for
 * scheduling a ride. The presenter fetches addresses and hands them back through
 * onSuccessSavedAddress or onErrorSavedAddress, which build the list. A tapped row or an OK result
 * from the picker writes ride fields into the shared MvpApplication.RIDE_REQUEST map and asks
 * MainActivity to switch to the "RIDE" flow. Pending schedule values live in fields shared by the
 * picker listeners and are saved to RIDE_REQUEST and SharedHelper only when the schedule button is
 * pressed. onResume reads the saved label back from SharedHelper. The host context is cast to
 * MainActivity and to BaseActivity, so the host must be both.
 */
package com.torteTro.shootTaxi.ui.fragment.wher_to;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;
import com.torteTro.shootTaxi.data.network.model.StoreModel;
import com.torteTro.shootTaxi.data.network.model.UserAddress;
import com.torteTro.shootTaxi.ui.activity.location_pick.LocationPick;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.ui.adapter.RecyclerViewAdapter;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;
import com.torteTro.shootTaxi.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class WhereToFragment extends BaseFragment implements WhereToIView {
    public static final String TAG = "WhereToFragment";
    /**
     * Static, so one value is shared by every instance and outlives any single fragment. It is
     * logged in initView and set back to "EMPTY" when the destination field is tapped.
     */
    private static String CURRENT_STATUS = "EMPTY";
    /**
     * Request code for the LocationPick launch; onActivityResult acts only when the returned code
     * equals this value, 3, and the result is OK.
     */
    protected final int REQUEST_PICK_LOCATION = 3;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.ll_schedule_ride)
    CardView ll_schedule_ride;
    @BindView(R.id.txt_now)
    TextView txt_now;
    @BindView(R.id.iv_schedule_wait)
    ImageView iv_schedule_wait;
    @BindView(R.id.places_recycler)
    RecyclerView nearByrecyclerView;
    @BindView(R.id.llDropLocationContainer)
    LinearLayout llDropLocationContainer;
    @BindView(R.id.where_to_bottom_sheet)
    View where_to_bottom_sheet;

    @BindView(R.id.view_extra_space)
    View view_extra_space;

    @BindView(R.id.tv_view_all)
    TextView tv_view_all;

    @BindView(R.id.tv_view_less)
    TextView tv_view_less;

    String address;
    String latLngString;
    private Context thisContext;
    private BottomSheetBehavior bottomSheetWhereToBehavior;
    CoordinatorLayout.LayoutParams wrapContentlayoutParams;
    CoordinatorLayout.LayoutParams matchContentlayoutParams;
    /**
     * Every entry built from the last non-null response, in this order: the first Home, the first
     * Work, all Others, then all Recent.
     */
    List<StoreModel> addressList = new ArrayList<>();
    /**
     * After each non-empty load, holds the first three entries of addressList at most. Because it
     * is a prefix of addressList, a row position from the collapsed list indexes the same entry in
     * addressList.
     */
    List<StoreModel> addressListTwo = new ArrayList<>();


    RecyclerViewAdapter nearByAdapter;

    /**
     * src_lat and src_lng are refreshed from SharedHelper on each successful address load.
     */
    double src_lat = 0.0, src_lng = 0.0, dest_lat = 0.0, dest_lng = 0.0;
    /**
     * Passed unchanged as extras to LocationPick.
     */
    String src_city = "", dest_city = "";

    /**
     * Attached in initView before the first request, so that callbacks reach this view.
     */
    private WhereToPresenter<WhereToFragment> presenter = new WhereToPresenter<>();
    Locale locale = new Locale("en", "IN");
    /**
     * These four formatters are built when the fragment is constructed, so they keep the default
     * locale of that moment. The date listener uses them; for example, "dd-MM-yyyy" gives a
     * two-digit day, a dash, a two-digit month, a dash, then the four-digit year.
     */
    SimpleDateFormat simpleDateFormatForApi = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForDisplay = new SimpleDateFormat("dd MMM", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForLable = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForButton = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    /**
     * The pending scheduled moment. Each opening of the sheet resets it to now plus ten minutes,
     * then the date and time pickers overwrite its fields.
     */
    Calendar selectedDateTimeCal = Calendar.getInstance(Locale.getDefault());
    /**
     * Set in initView to today's midnight plus one month, and used as the date picker's upper
     * bound.
     */
    Calendar calendar_next_month = Calendar.getInstance(Locale.getDefault());
    /**
     * Captured when the fragment is constructed; its year, month and day are the date the picker
     * first shows.
     */
    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    /**
     * Pending schedule strings, one per format: "display" feeds the main label, "api" and "time"
     * go into RIDE_REQUEST, and "lable" and "button" fill the sheet's own views.
     */
    private String get_schedule_date_for_display = "", get_schedule_time = "", get_schedule_date_for_api = "", get_schedule_date_for_lable = "", get_schedule_date_for_button = "";
    /**
     * Pending schedule instant in epoch milliseconds. It is written to RIDE_REQUEST as
     * schedule_timestamp.
     */
    private long get_schedule_time_stamp_api = 0;

    /**
     * Given to every RecyclerViewAdapter created here. A click sets the destination, draws a route
     * from the stored source and switches to the ride flow.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void clickedItem(int position, double latitude, double longitude, String address) {

            Log.e(TAG, "itemClicked : " + position);
            Log.e(TAG, "itemClicked : lat: " + latitude + ", long: " + longitude);
            Log.e(TAG, "itemClicked : " + address);
            // A latitude or longitude of exactly 0 counts as no location, so such a click does
            // nothing at all: no request fields, no route and no flow change.
            if (latitude != 0 && longitude != 0) {
                MvpApplication.RIDE_REQUEST.put("d_latitude", latitude);
                MvpApplication.RIDE_REQUEST.put("d_longitude", longitude);
                MvpApplication.RIDE_REQUEST.put("d_address", address);
                try {
                    // The casts unbox map values as Double. If s_latitude or s_longitude is
                    // missing, or is stored as another type, the cast throws. The catch below then
                    // logs it, so no route is drawn but the flow still switches.
                    LatLng latLngSrc = new LatLng((double) MvpApplication.RIDE_REQUEST.get("s_latitude"), (double) MvpApplication.RIDE_REQUEST.get("s_longitude"));
                    LatLng latLngDes = new LatLng(latitude, longitude);
                    ((MainActivity) thisContext).drawRoute(latLngSrc, latLngDes);
                } catch (Exception e) {
                    Log.e(TAG, "ItemListener : Exception : " + e.getLocalizedMessage());

                }
                // The position indexes addressList, which is valid for both the collapsed and the
                // full list because one is a prefix of the other.
                if (addressList != null && addressList.size() > 0) {
                    MvpApplication.RIDE_REQUEST.put("d_favourite", addressList.get(position).is_favourite);
                    MvpApplication.RIDE_REQUEST.put("d_id", addressList.get(position).id);
                }
                ((MainActivity) thisContext).changeFlow("RIDE");
            }
        }
    };

    public WhereToFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the casts to MainActivity and BaseActivity used throughout; a host of any other
        // type fails with ClassCastException at the first such cast.
        thisContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_where_to;
    }

    @Override
    protected View initView(View rootView) {
        // Must come first, because every bound view used below and in the callbacks is null until
        // binding.
        ButterKnife.bind(this, rootView);
        // Attaching before getSavedAddress ensures the response can be delivered to this view.
        presenter.attachView(this);
        // This changes the process-wide default locale, so every formatter built afterwards with
        // Locale.getDefault() follows it, including sdf below. The field formatters were built
        // before this line and keep the earlier default.
        Locale.setDefault(Locale.US);
        Log.e(TAG, "initView : CURRENT_STATUS : " + CURRENT_STATUS);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout with a BottomSheetBehavior set.
        bottomSheetWhereToBehavior = BottomSheetBehavior.from(where_to_bottom_sheet);
        // The callback only logs state changes and slide offsets.
        bottomSheetWhereToBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                Log.e(TAG, "bottomSheetTargetBehavior : onStateChanged : " + newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e(TAG, "bottomSheetTargetBehavior : onSlide : " + slideOffset);
            }
        });
        // These two parameter sets are swapped on the sheet by "view all" (full height) and "view
        // less" (wrap content). Both anchor it to the bottom.
        wrapContentlayoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        matchContentlayoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        wrapContentlayoutParams.gravity = Gravity.BOTTOM;
        matchContentlayoutParams.gravity = Gravity.BOTTOM;
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        nearByrecyclerView.setLayoutManager(llm);
        nearByrecyclerView.setHasFixedSize(true);
        // Results are delivered to onSuccessSavedAddress or onErrorSavedAddress.
        presenter.getSavedAddress("chandigarh");

        // Today's date is formatted and split on '-' to get its numbers; "05-03-" followed by the
        // year gives day 5, month 3 and that year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        int selectedDayOfMonth = 0, selectedMonth = 0, selectedYear = 0;

        String time = sdf.format(new Date());
        String[] times = time.split("-");

        selectedDayOfMonth = Integer.parseInt(times[0]);
        selectedMonth = Integer.parseInt(times[1]);
        selectedYear = Integer.parseInt(times[2]);

        // the parsed month is 1-based while Calendar months are 0-based; a month is then added,
        // which keeps the day within the next month
        calendar_next_month.set(selectedYear, selectedMonth - 1, selectedDayOfMonth, 0, 0, 0);
        calendar_next_month.add(Calendar.MONTH, 1);

        // In December the month added is January of the next year. The result is the upper bound
        // of the date picker.
        Log.e(TAG, "calendar_next_month : " + calendar_next_month.getTime());

        // The root view is returned already bound; it has no adapter yet, since the list is filled
        // only when the address response arrives.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) thisContext).showToolbar();
        // Reset to false on every resume.
        MvpApplication.isWalletAmountMinus = false;
        // Written by the schedule button as "display\ntime" and set to "" by reset. An empty value
        // leaves txt_now with whatever text it already has.
        String schedule_ride_date_time = SharedHelper.getKey(thisContext,"KEY_SCHEDULE_RIDE_DATE_TIME");
        Log.e(TAG, "onResume: schedule_ride_date_time : "+schedule_ride_date_time );
        if (!TextUtils.isEmpty(schedule_ride_date_time)){
            txt_now.setText(schedule_ride_date_time);
            iv_schedule_wait.setVisibility(View.GONE);
            Log.e(TAG, "onResume: txt_now: "+txt_now.getText().toString());
        }
    }

    @OnClick({R.id.destination, R.id.ll_schedule_ride})
    public void onViewClicked(View view) {
        // The destination tap opens the location picker and the schedule card opens the date and
        // time sheet.
        switch (view.getId()) {
            case R.id.destination:
                Log.e(TAG, "onViewClicked : R.id.destination : CURRENT_STATUS : " + CURRENT_STATUS);
                CURRENT_STATUS = "EMPTY";
                // Because the launch goes through the fragment's startActivityForResult, the
                // result comes back to this fragment's onActivityResult with
                // REQUEST_PICK_LOCATION.
                Intent intent = new Intent(thisContext, LocationPick.class);
                intent.putExtra("actionName", "select_destination");
                intent.putExtra("src_city", src_city);
                intent.putExtra("dest_city", dest_city);
                intent.putExtra("like", "");
                intent.putExtra("service", "");
                startActivityForResult(intent, REQUEST_PICK_LOCATION);
                break;
            case R.id.ll_schedule_ride:
                showDatePickerBottomSheet();
                break;
        }
    }

    @Override
    public void onSuccessSavedAddress(AddressResponse response) {
        Log.e(TAG, "onSuccessSavedAddress : AddressResponse" + new Gson().toJson(response));
        MvpApplication.addressResponse = response;
        Log.e(TAG, "onSuccessSavedAddress : MvpApplication.addressResponse: " + new Gson().toJson(MvpApplication.addressResponse));
        addressList.clear();
        // Runs before the null check on response. A stored value that does not parse as a number
        // makes parseDouble throw here, before any list is built.
        src_lat = Double.parseDouble(SharedHelper.getKey(getContext(), "latitude"));
        src_lng = Double.parseDouble(SharedHelper.getKey(getContext(), "longitude"));
        if (response != null) {
            // Only the first Home entry is listed even when the response holds more; the same is
            // true for Work below.
            if (response.getHome() != null && response.getHome().size() > 0) {
                Log.e(TAG, "Alex 6");
                addressList.add(new StoreModel("Home",
                        response.getHome().get(0).getAddress(),
                        "", "",
                        response.getHome().get(0).getLatitude(),
                        response.getHome().get(0).getLongitude(),
                        response.getHome().get(0).getType(),
                        response.getHome().get(0).getId(),
                        response.getHome().get(0).getIs_favorite()));
            }
            if (response.getWork() != null && response.getWork().size() > 0) {
                Log.e(TAG, "Alex 7");
                addressList.add(new StoreModel("Work",
                        response.getWork().get(0).getAddress(),
                        "", "",
                        response.getWork().get(0).getLatitude(),
                        response.getWork().get(0).getLongitude(),
                        response.getWork().get(0).getType(),
                        response.getWork().get(0).getId(),
                        response.getWork().get(0).getIs_favorite()));
            }
            if (response.getOthers() != null && response.getOthers().size() > 0) {
                Log.e(TAG, "Alex 8");
                // Every Others entry is listed, in response order.
                for (int i = 0; i < response.getOthers().size(); i++) {
                    addressList.add(new StoreModel("Other",
                            response.getOthers().get(i).getAddress(),
                            "", "",
                            response.getOthers().get(i).getLatitude(),
                            response.getOthers().get(i).getLongitude(),
                            response.getOthers().get(i).getType(),
                            response.getOthers().get(i).getId(),
                            response.getOthers().get(i).getIs_favorite()));
                }
            }
            if (response.getRecent() != null && response.getRecent().size() > 0) {
                Log.e(TAG, "Alex 9");
                for (int i = 0; i < response.getRecent().size(); i++) {
                    // Recent entries carry an empty type, id 0 and an empty favourite value, so
                    // tapping one puts id 0 and "" into RIDE_REQUEST.
                    addressList.add(new StoreModel("Recent",
                            response.getRecent().get(i).getAddress(),
                            "", "",
                            response.getRecent().get(i).getLatitude(),
                            response.getRecent().get(i).getLongitude(),
                            "",
                            0,
                            ""));
                }
            }
            Log.e(TAG, "addressList Size = " + addressList.size());
            if (addressList.size() > 0) {
                addressListTwo.clear();
                Log.e(TAG, "Alex 1");
                // Copies entries until index 3, so at most three rows show. "View all" appears
                // only when a fourth entry exists. Example: one Home, one Work and two Recent give
                // four entries; the list shows Home, Work and the first Recent, and "view all"
                // becomes visible.
                for (int i = 0; i < addressList.size(); i++) {
                    if (i == 3) {
                        tv_view_all.setVisibility(View.VISIBLE);
                        Log.e(TAG, "Alex 2");
                        break;
                    } else {
                        addressListTwo.add(addressList.get(i));
                        Log.e(TAG, "onSuccessSavedAddress : i : " + i);
                        Log.e(TAG, "Alex 3");
                    }

                }
                // A new adapter is built for each load rather than an existing one being updated.
                nearByAdapter = new RecyclerViewAdapter(addressListTwo, itemClickListener);
                nearByrecyclerView.setAdapter(nearByAdapter);
                nearByrecyclerView.setVisibility(View.VISIBLE);

                // The spacer shows only when there is nothing to list.
                view_extra_space.setVisibility(View.GONE);

            } else {
                view_extra_space.setVisibility(View.VISIBLE);
            }
            // Expands to the full list: the toolbar is hidden, the sheet takes full height, and a
            // peek height of -1, which equals BottomSheetBehavior.PEEK_HEIGHT_AUTO, is used.
            tv_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) thisContext).hideToolbar();
                    nearByAdapter = new RecyclerViewAdapter(addressList, itemClickListener);
                    nearByrecyclerView.setAdapter(nearByAdapter);
                    nearByrecyclerView.setVisibility(View.VISIBLE);
                    tv_view_all.setVisibility(View.GONE);
                    tv_view_less.setVisibility(View.VISIBLE);
                    where_to_bottom_sheet.setLayoutParams(matchContentlayoutParams);
                    bottomSheetWhereToBehavior.setPeekHeight(-1);
                }
            });
            // Goes back to the first three entries, shows the toolbar again and wraps the sheet's
            // height. setPeekHeight takes pixels, so the sheet peeks by 3 px.
            tv_view_less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) thisContext).showToolbar();
                    nearByAdapter = new RecyclerViewAdapter(addressListTwo, itemClickListener);
                    nearByrecyclerView.setAdapter(nearByAdapter);
                    nearByrecyclerView.setVisibility(View.VISIBLE);
                    llDropLocationContainer.setVisibility(View.VISIBLE);
                    tv_view_all.setVisibility(View.VISIBLE);
                    tv_view_less.setVisibility(View.GONE);
                    where_to_bottom_sheet.setLayoutParams(wrapContentlayoutParams);
                    bottomSheetWhereToBehavior.setPeekHeight(3);

                }
            });
            // After any non-null response, the sheet starts visible and wrapped, with an automatic
            // peek height.
            where_to_bottom_sheet.setVisibility(View.VISIBLE);
            where_to_bottom_sheet.setLayoutParams(wrapContentlayoutParams);
            bottomSheetWhereToBehavior.setPeekHeight(-1);
            Log.e(TAG, "Alex 5");

        } else {
            Log.e(TAG, "Alex 4");

            // With a null response, the container, sheet and spacer are shown while the list stays
            // hidden.
            llDropLocationContainer.setVisibility(View.VISIBLE);
            where_to_bottom_sheet.setVisibility(View.VISIBLE);
            view_extra_space.setVisibility(View.VISIBLE);
            nearByrecyclerView.setVisibility(View.GONE);
        }
        // The no-argument Handler binds to the calling thread's Looper, so this callback must run
        // on a thread that has one. The root layout appears 700 ms after the response is handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                root_layout.setVisibility(View.VISIBLE);
            }
        }, 700);
    }

    @Override
    public void onErrorSavedAddress(Throwable e) {
        // The error is only logged; no view changes on this path.
        Log.e(TAG, "onErrorSavedAddress : " + e.getLocalizedMessage());
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult : RIDE_REQUEST : " + new Gson().toJson(MvpApplication.RIDE_REQUEST));
        Boolean is_source_changed = false;
        if (requestCode == REQUEST_PICK_LOCATION && resultCode == Activity.RESULT_OK) {
            MvpApplication.RIDE_REQUEST.put("is_src_changed", is_source_changed);
            ((MainActivity) thisContext).changeFlow("RIDE");
            // requireNonNull throws when s_address or temp_s_address is absent. The catch then
            // logs it, so the source is kept unchanged.
            try {
                if (!TextUtils.isEmpty(Objects.requireNonNull(MvpApplication.RIDE_REQUEST.get("s_address")).toString()) &&
                        !TextUtils.isEmpty(Objects.requireNonNull(MvpApplication.RIDE_REQUEST.get("temp_s_address")).toString())) {
                    String srcAddress = Objects.requireNonNull(MvpApplication.RIDE_REQUEST.get("s_address")).toString();
                    String tempSrcAddress = Objects.requireNonNull(MvpApplication.RIDE_REQUEST.get("temp_s_address")).toString();
                    Log.e(TAG, "Temp lat long : " + MvpApplication.TEMP_LAT + ", " + MvpApplication.TEMP_LONG);
                    // The comparison ignores case, so two addresses that differ only in letter
                    // case count as the same and no swap happens.
                    if (!(TextUtils.isEmpty(srcAddress)) && !(TextUtils.isEmpty(tempSrcAddress)) && !(srcAddress.equalsIgnoreCase(tempSrcAddress))) {
                        Log.e(TAG, "Both address not same");
                        MvpApplication.RIDE_REQUEST.put("s_address", tempSrcAddress);
                        // The replacement coordinates come from MvpApplication.TEMP_LAT and
                        // TEMP_LONG rather than from the intent data.
                        MvpApplication.RIDE_REQUEST.put("s_latitude", MvpApplication.TEMP_LAT);
                        MvpApplication.RIDE_REQUEST.put("s_longitude", MvpApplication.TEMP_LONG);
                    } else {
                        Log.e(TAG, "Both address same");
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "onActivityResult : Exception : " + e.getLocalizedMessage());
            }
        }
        // Runs for every request and result code, so is_src_changed is false after any result,
        // cancelled ones included.
        MvpApplication.RIDE_REQUEST.put("is_src_changed", is_source_changed);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Implemented by itemClickListener. The position is a row index in the list handed to the
     * adapter, and the other arguments are that row's coordinates and address.
     */
    public interface ItemClickListener {
        void clickedItem(int position, double latitude, double longitude, String address);
    }

    /**
     * Builds a fresh dialog on every call. Pending values are shared through the fields, so only
     * the last edits made in the sheet reach the schedule button.
     */
    private void showDatePickerBottomSheet() {
        final BottomSheetDialog bottomSheetDatePicker = new BottomSheetDialog(thisContext,R.style.SheetDialog);
        View bottomSheet = getLayoutInflater().inflate(R.layout.activity_date_picker, null);
        bottomSheetDatePicker.setContentView(bottomSheet);
        // Opened fully expanded instead of at a peek height.
        bottomSheetDatePicker.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        Button btn_reset = bottomSheetDatePicker.findViewById(R.id.btn_reset);
        TextView tv_date_n_time = bottomSheetDatePicker.findViewById(R.id.tv_date_n_time);
        Button btn_selected_date = bottomSheetDatePicker.findViewById(R.id.btn_selected_date);
        Button btn_select_time = bottomSheetDatePicker.findViewById(R.id.btn_select_time);
        Button btn_schedule = bottomSheetDatePicker.findViewById(R.id.btn_schedule);
        // The pending strings restart at today and now plus ten minutes on every opening, and
        // selectedDateTimeCal with them.
        get_schedule_date_for_api = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        get_schedule_date_for_display = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date());
        get_schedule_date_for_button = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
        get_schedule_date_for_lable = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date());
        // Built without a locale, so it follows the process default at call time, which initView
        // or the date button may have changed; 14:05 formats as "02:05" plus the AM/PM marker.
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        Date date = new Date();
        // default schedule time is ten minutes from now
        get_schedule_time_stamp_api = Calendar.getInstance().getTimeInMillis()+(10 * 60 * 1000);
        // Keeps the calendar on the same instant as the default timestamp, so later picks change
        // only the fields they set.
        selectedDateTimeCal.setTimeInMillis(get_schedule_time_stamp_api);
        Log.e(TAG, "showDatePickerBottomSheet : getTime : "+get_schedule_time_stamp_api);
        Log.e(TAG, "showDatePickerBottomSheet : get_schedule_time_stamp_api : "+get_schedule_time_stamp_api);
        date.setTime(get_schedule_time_stamp_api);
        get_schedule_time = dateFormat.format(date);
        // The month replacement is applied to the label and button strings here; the display
        // string gets it only when the schedule is confirmed.
        get_schedule_date_for_lable = Utils.replaceMonthString(get_schedule_date_for_lable);
        get_schedule_date_for_button = Utils.replaceMonthString(get_schedule_date_for_button);
        btn_selected_date.setText(get_schedule_date_for_button);
        btn_select_time.setText(get_schedule_time);
        Log.e(TAG, "showDatePickerBottomSheet: txt_now: "+txt_now.getText().toString());
        // Reset is shown only when the main label reads something other than "Now", ignoring case,
        // that is, when a schedule is being shown.
        if (!txt_now.getText().toString().equalsIgnoreCase("Now")){
            btn_reset.setVisibility(View.VISIBLE);
        }

        // The header shows today's date with the default time, even though the default time can
        // fall on the next day just before midnight.
        tv_date_n_time.setText(Utils.replaceMonthString(new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date()))+", "+get_schedule_time);

        // Clears the schedule. The two SharedHelper keys are set to "", which onResume treats as
        // no schedule.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_now.setText(getString(R.string.txt_now));
                iv_schedule_wait.setVisibility(View.VISIBLE);
                Log.e(TAG, "btn_reset.setOnClickListener: txt_now: "+txt_now.getText().toString());
                MvpApplication.RIDE_REQUEST.remove("schedule_date");
                MvpApplication.RIDE_REQUEST.remove("schedule_time");
                SharedHelper.putKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME", "");
                SharedHelper.putKey(thisContext, "KEY_DATE_N_TIME", "");

                bottomSheetDatePicker.dismiss();
            }
        });

        btn_selected_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the process-wide default locale before the dialog is built. Every later
                // Locale.getDefault() formatter follows it, including the ones created on the
                // sheet's next opening; the field formatters do not.
                Locale.setDefault(new Locale("en", "GB"));
                DatePickerDialog datePickerDialog = new DatePickerDialog(thisContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        selectedDateTimeCal.set(Calendar.YEAR, year);
                        selectedDateTimeCal.set(Calendar.MONTH, month);
                        selectedDateTimeCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        get_schedule_date_for_button = simpleDateFormatForButton.format(selectedDateTimeCal.getTimeInMillis());
                        get_schedule_date_for_display = simpleDateFormatForDisplay.format(selectedDateTimeCal.getTimeInMillis());
                        get_schedule_date_for_api = simpleDateFormatForApi.format(selectedDateTimeCal.getTimeInMillis());
                        get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                        get_schedule_date_for_lable = simpleDateFormatForLable.format(selectedDateTimeCal.getTime());
                        get_schedule_date_for_lable = Utils.replaceMonthString(get_schedule_date_for_lable);
                        get_schedule_date_for_button = Utils.replaceMonthString(get_schedule_date_for_button);
                        tv_date_n_time.setText(simpleDateFormatForLable.format(selectedDateTimeCal.getTimeInMillis()) +" "+get_schedule_time);
                        btn_selected_date.setText(get_schedule_date_for_button);
                        Log.e(TAG, "get_schedule_date_for_button : " + get_schedule_date_for_button);
                        Log.e(TAG, "get_schedule_date_for_display : " + get_schedule_date_for_display);
                        Log.e(TAG, "get_schedule_date_for_lable : " + get_schedule_date_for_lable);
                        Log.e(TAG, "get_schedule_date_for_api : " + get_schedule_date_for_api);
                        Log.e(TAG, "get_schedule_time_stamp_api : " + get_schedule_time_stamp_api);

                        // This local calendar hides the field of the same name. The time picker
                        // opens at the current hour and minute in 12-hour mode.
                        Calendar calendar =Calendar.getInstance();
                        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        TimePickerDialog timePickerDialog = new TimePickerDialog(thisContext, new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // The calendar is changed before the check. On a rejection it
                                // keeps the rejected time, while the time string and timestamp
                                // keep their earlier values.
                                selectedDateTimeCal.set(Calendar.HOUR_OF_DAY, selectedHour);
                                selectedDateTimeCal.set(Calendar.MINUTE, selectedMinute);
                                Calendar currentCalendarInstance = Calendar.getInstance();
                                Log.e(TAG, "selectedDateTimeCal : " + selectedDateTimeCal.getTime());
                                Log.e(TAG, "currentCalendarInstance : " + currentCalendarInstance.getTime());
                                // the chosen time must be at least ten minutes ahead
                                if (selectedDateTimeCal.getTimeInMillis() - currentCalendarInstance.getTimeInMillis() >= (10 * 60 * 1000)) {
                                    Log.e(TAG, "Time success");

                                    DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                                    Date date = new Date();
                                    date.setTime(selectedDateTimeCal.getTimeInMillis());
                                    get_schedule_time = dateFormat.format(date);
                                    Log.e(TAG, "get_schedule_time : " + get_schedule_time);
                                    tv_date_n_time.setText(get_schedule_date_for_lable + " " + get_schedule_time);
                                    btn_selected_date.setText(get_schedule_date_for_button);
                                    btn_select_time.setText(get_schedule_time);
                                    get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                                } else {
                                    AlertDialogHelper.showDialog(thisContext, getResources().getString(R.string.txt_select_future_date), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }, hour, minute, false);
                        timePickerDialog.setTitle("Select Time");
                        timePickerDialog.show();

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // The picker allows dates from the current moment up to the same day next month,
                // as set in initView.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.getDatePicker().setMaxDate(calendar_next_month.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Changes only the time, on whatever date the calendar already holds. It leaves
        // tv_date_n_time as it was, and the date button is set from the dd-MM-yyyy string.
        btn_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                final int mHour = c.get(Calendar.HOUR_OF_DAY);
                final int mMinute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(thisContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        selectedDateTimeCal.set(Calendar.HOUR_OF_DAY, selectedHour);
                        selectedDateTimeCal.set(Calendar.MINUTE, selectedMinute);
                        Calendar currentCalendarInstance = Calendar.getInstance();
                        Log.e(TAG, "selectedDateTimeCal : " + selectedDateTimeCal.getTime());
                        Log.e(TAG, "currentCalendarInstance : " + currentCalendarInstance.getTime());
                        // Same rule as after a date pick: the chosen instant must be at least
                        // 600000 ms (ten minutes) ahead of now.
                        if (selectedDateTimeCal.getTimeInMillis() - currentCalendarInstance.getTimeInMillis() >= (10 * 60 * 1000)) {
                            Log.e(TAG, "Time success");

                            DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                            Date date = new Date();
                            date.setTime(selectedDateTimeCal.getTimeInMillis());
                            get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                            get_schedule_time = dateFormat.format(date);
                            Log.e(TAG, "get_schedule_time : " + get_schedule_time);
                            btn_selected_date.setText(Utils.replaceMonthString(get_schedule_date_for_api));
                            btn_select_time.setText(get_schedule_time);
                        } else {
                            AlertDialogHelper.showDialog(thisContext, getResources().getString(R.string.txt_select_future_date), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }, mHour, mMinute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });


        // Commits the pending values: the main label, both SharedHelper keys and three
        // RIDE_REQUEST fields.
        btn_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_schedule_date_for_display = Utils.replaceMonthString(get_schedule_date_for_display);
                Log.e(TAG, "btn_schedule.setOnClickListener: "+get_schedule_date_for_display+"\n"+get_schedule_time);
                Log.e(TAG, "btn_schedule.setOnClickListener: txt_now: "+txt_now.getText().toString());
                ((BaseActivity) thisContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label is set both on the views found by id in the activity and on
                        // the bound fields.
                        TextView mainThread_txt_now = ((BaseActivity) thisContext).findViewById(R.id.txt_now);
                        ImageView mainThread_iv_schedule_wait = ((BaseActivity) thisContext).findViewById(R.id.iv_schedule_wait);
                        mainThread_txt_now.setText(get_schedule_date_for_display+"\n"+get_schedule_time);
                        txt_now.setText(get_schedule_date_for_display+"\n"+get_schedule_time);
                        iv_schedule_wait.setVisibility(View.GONE);
                        mainThread_iv_schedule_wait.setVisibility(View.GONE);
                        Log.e(TAG, "btn_schedule.setOnClickListener: runOnUiThread: txt_now: "+txt_now.getText().toString());
                    }
                });

                Log.e(TAG, "btn_schedule.setOnClickListener: txt_now: "+txt_now.getText().toString());
                // This value is what onResume restores into txt_now, for example "display date", a
                // newline, then "02:05 PM".
                SharedHelper.putKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME", get_schedule_date_for_display+"\n"+get_schedule_time);
                SharedHelper.putKey(thisContext, "KEY_DATE_N_TIME", get_schedule_date_for_lable +" "+ get_schedule_time);


                // The date uses the dd-MM-yyyy form, the time the hh:mm a form, and the timestamp
                // epoch milliseconds.
                MvpApplication.RIDE_REQUEST.put("schedule_date", get_schedule_date_for_api);
                MvpApplication.RIDE_REQUEST.put("schedule_time", get_schedule_time);
                MvpApplication.RIDE_REQUEST.put("schedule_timestamp", get_schedule_time_stamp_api);
                Log.e(TAG, "RIDE_REQUEST : "+new Gson().toJson(MvpApplication.RIDE_REQUEST));

                bottomSheetDatePicker.dismiss();
            }
        });
        // Shown only after every listener is attached.
        bottomSheetDatePicker.show();
    }
}
