/*
 * Drives the ride-request screen, where the rider picks pickup and drop-off points and can
 * optionally schedule the ride for later. Address picks open LocationPick for a result. The chosen
 * addresses come back through the shared MvpApplication.RIDE_REQUEST map, which the fragment reads
 * to refresh its two labels and to have MainActivity redraw the route. Scheduling happens in a
 * bottom sheet whose date and time pickers edit a draft held in fields and in selectedDateTimeCal.
 * Only the sheet's schedule button copies that draft into RIDE_REQUEST and SharedHelper, and
 * initView restores the stored label the next time the view is created. The host activity must be
 * MainActivity, because the ride-now button and the route redraw cast the context to it.
 */
package com.torteTro.shootTaxi.ui.fragment.ride_now;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.ui.activity.location_pick.LocationPick;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;
import com.torteTro.shootTaxi.utils.AlertDialogHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Fragment view for RideNowIView; the layout's views are bound by ButterKnife in initView, so they
 * are null before that call.
 */
public class RideNowFragment extends BaseFragment implements RideNowIView {
    public static final String TAG = "RideNowFragment";
    @BindView(R.id.ride_source)
    TextView ride_source;
    @BindView(R.id.lay_source)
    LinearLayout lay_source;
    @BindView(R.id.ride_destination)
    TextView ride_destination;
    @BindView(R.id.lay_destination)
    LinearLayout lay_destination;
    @BindView(R.id.ll_schedule_ride)
    CardView ll_schedule_ride;
    @BindView(R.id.iv_schedule_wait)
    ImageView iv_schedule_wait;
    @BindView(R.id.txt_now)
    TextView txt_now;
    /**
     * Both the source and the destination picks use this one request code, so onActivityResult
     * cannot tell which of the two returned.
     */
    protected final int REQUEST_PICK_LOCATION = 3;
    String address, latLngString;
    double src_lat = 0.0, src_lng = 0.0, dest_lat = 0.0, dest_lng = 0.0;
    /**
     * Passed unchanged to LocationPick as extras with every source and destination pick.
     */
    String src_city = "", dest_city = "";
    /**
     * Attached to this fragment in initView, once the views are bound.
     */
    private RideNowPresenter<RideNowFragment> presenter = new RideNowPresenter<>();
    /**
     * Saved in onAttach and used for intents, dialogs and SharedHelper; it is also cast to
     * MainActivity.
     */
    private Context thisContext;
    /**
     * Four formats for one instant: API date such as 05-03-2025, display date 05 Mar, sheet label
     * Wed, 5 Mar 2025, and button date 05 Mar 2025; all use the locale that was default when the
     * fragment was built.
     */
    SimpleDateFormat simpleDateFormatForApi = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForDisplay =
            new SimpleDateFormat("dd MMM", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForLable =
            new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault());
    SimpleDateFormat simpleDateFormatForButton =
            new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    /**
     * Working instant for the schedule sheet; the pickers change its fields in place, and it is
     * reset to now plus ten minutes each time the sheet opens.
     */
    Calendar selectedDateTimeCal = Calendar.getInstance(Locale.getDefault());
    /**
     * Upper bound for the date picker, set in initView to midnight today plus one month.
     */
    Calendar calendar_next_month = Calendar.getInstance(Locale.getDefault());
    /**
     * Captured when the fragment is created and never updated, so the date picker always opens on
     * that day.
     */
    Calendar calendar = Calendar.getInstance(Locale.getDefault());;

    /**
     * Draft schedule values; the sheet's listeners write them, and only the schedule button copies
     * them into RIDE_REQUEST and the stored labels.
     */
    private String get_schedule_date_for_display = "";
    private String get_schedule_time = "";
    private String get_schedule_date_for_api = "";
    private String get_schedule_date_for_lable = "";
    private String get_schedule_date_for_button = "";
    /**
     * Epoch milliseconds of the draft instant; it is sent with the request as schedule_timestamp.
     */
    private long get_schedule_time_stamp_api = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ride_now_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because later callbacks need an Activity-backed context for intents, dialogs and
        // the MainActivity casts.
        thisContext = context;
    }

    @Override
    protected View initView(View view) {
        // Views must be bound before the presenter attaches and before the labels below are
        // filled.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        // Addresses already in the shared request are shown again on view creation; a missing key
        // shows an empty label instead of the text null.
        if (MvpApplication.RIDE_REQUEST.containsKey("s_address")) {
            ride_source.setText(String.valueOf(MvpApplication.RIDE_REQUEST.get("s_address")));
        } else {
            ride_source.setText("");
        }
        if (MvpApplication.RIDE_REQUEST.containsKey("d_address")) {
            ride_destination.setText(String.valueOf(MvpApplication.RIDE_REQUEST.get("d_address")));
        } else {
            ride_destination.setText("");
        }
        // Splits today's date into numbers, so for 15-01-2025 the values are day 15, month 1 and
        // year 2025.
        String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String[] data = currentDateTimeString.split("-");
        int day = Integer.parseInt(data[0]);
        int month = Integer.parseInt(data[1]);
        int year = Integer.parseInt(data[2]);

        // The parsed month is 1-based while Calendar months are 0-based; a month is then added,
        // which keeps the day within the next month
        calendar_next_month.set(year, month - 1, day, 0, 0, 0);
        calendar_next_month.add(Calendar.MONTH, 1);
        Log.e(TAG, "calendar_next_month : " + calendar_next_month.getTime());

        // A non-empty stored label means a schedule was committed earlier; it replaces Now, and
        // the wait icon is hidden to match.
        String schedule_ride_date_time = SharedHelper.getKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME");
        Log.e(TAG, "schedule_ride_date_time : " + schedule_ride_date_time);
        if (!TextUtils.isEmpty(schedule_ride_date_time)) {
            txt_now.setText(schedule_ride_date_time);
            iv_schedule_wait.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick({R.id.lay_source, R.id.lay_destination, R.id.ll_schedule_ride, R.id.btn_ride_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_source:
                Intent sourceIntent = new Intent(thisContext, LocationPick.class);
                sourceIntent.putExtra("actionName", "select_source");
                sourceIntent.putExtra("src_city", src_city);
                sourceIntent.putExtra("dest_city", dest_city);
                sourceIntent.putExtra("like", "like");
                sourceIntent.putExtra("service", "like");
                // LocationPick writes the result into RIDE_REQUEST, and onActivityResult reads it
                // from there; the intent data is not used.
                startActivityForResult(sourceIntent, REQUEST_PICK_LOCATION);
                break;
            case R.id.lay_destination:
                Intent destinationIntent = new Intent(thisContext, LocationPick.class);
                destinationIntent.putExtra("actionName", "change_destination");
                destinationIntent.putExtra("src_city", src_city);
                destinationIntent.putExtra("dest_city", dest_city);
                destinationIntent.putExtra("like", "like");
                destinationIntent.putExtra("service", "like");
                startActivityForResult(destinationIntent, REQUEST_PICK_LOCATION);
                break;
            case R.id.ll_schedule_ride:
                showDatePickerBottomSheet();
                break;
            // Hands control to MainActivity's SERVICE flow using whatever RIDE_REQUEST holds at
            // this point.
            case R.id.btn_ride_now:
                ((MainActivity) thisContext).changeFlow("SERVICE");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult : RIDE_REQUEST : " + new Gson().toJson(MvpApplication.RIDE_REQUEST));
        Log.e(TAG, "onActivityResult : TEMP_SRC_ADD : " + Objects.requireNonNull(MvpApplication.RIDE_REQUEST.get("temp_s_address")).toString());
        // Always false: the flag is written both before and after any handling, so RIDE_REQUEST
        // ends up with is_src_changed false whatever the outcome.
        Boolean is_src_changed = false;

        // The source and destination picks share this code, so the handler reads both addresses
        // back from RIDE_REQUEST.
        if (requestCode == REQUEST_PICK_LOCATION && resultCode == Activity.RESULT_OK) {
            MvpApplication.RIDE_REQUEST.put("is_src_changed", is_src_changed);
            // The labels and the route are refreshed only when both addresses exist and the
            // current status is RIDE (case ignored); a cancelled pick or a single address changes
            // nothing on screen.
            if (MvpApplication.RIDE_REQUEST.containsKey("s_address") && MvpApplication.RIDE_REQUEST.containsKey("d_address") && MvpApplication.RIDE_STATUS_CURRENT.equalsIgnoreCase("RIDE")) {
                if (MvpApplication.RIDE_REQUEST.containsKey("s_address")) {
                    ride_source.setText(String.valueOf(MvpApplication.RIDE_REQUEST.get("s_address")));
                }
                if (MvpApplication.RIDE_REQUEST.containsKey("d_address")) {
                    ride_destination.setText(String.valueOf(MvpApplication.RIDE_REQUEST.get("d_address")));
                }
                try {
                    // Coordinates are unboxed from the map; a missing or non-Double value throws
                    // inside this try and is only logged, leaving the old route on the map.
                    LatLng origin = new LatLng((Double) MvpApplication.RIDE_REQUEST.get("s_latitude"), (Double) MvpApplication.RIDE_REQUEST.get("s_longitude"));
                    LatLng destination = new LatLng((Double) MvpApplication.RIDE_REQUEST.get("d_latitude"), (Double) MvpApplication.RIDE_REQUEST.get("d_longitude"));
                    Log.e(TAG, "onActivityResult : origin : " + origin);
                    Log.e(TAG, "onActivityResult : destination : " + destination);
                    ((MainActivity) thisContext).mGoogleMap.clear();
                    ((MainActivity) thisContext).drawRoute(origin, destination);
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult : Exception : " + e.getLocalizedMessage());
                }
            }
        }
        MvpApplication.RIDE_REQUEST.put("is_src_changed", is_src_changed);
    }

    /**
     * Each call builds a new sheet and resets the draft date and time, selectedDateTimeCal with
     * them, to today at now plus ten minutes.
     */
    private void showDatePickerBottomSheet() {
        BottomSheetDialog bottomSheetDatePicker = new BottomSheetDialog(thisContext, R.style.SheetDialog);
        bottomSheetDatePicker.setContentView(getLayoutInflater().inflate(R.layout.activity_date_picker, null));
        // Opened fully expanded, so the whole picker layout is visible without dragging.
        bottomSheetDatePicker.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        Button reset = bottomSheetDatePicker.findViewById(R.id.btn_reset);
        TextView tv_date_n_time = bottomSheetDatePicker.findViewById(R.id.tv_date_n_time);
        Button btn_selected_date = bottomSheetDatePicker.findViewById(R.id.btn_selected_date);
        Button btn_select_time = bottomSheetDatePicker.findViewById(R.id.btn_select_time);
        Button btn_schedule = bottomSheetDatePicker.findViewById(R.id.btn_schedule);


        // The draft always starts at today, whatever was committed before, so reopening the sheet
        // does not show an earlier schedule.
        get_schedule_date_for_api = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        get_schedule_date_for_display = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date());
        get_schedule_date_for_button = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
        get_schedule_date_for_lable = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date());

        DateFormat time = new SimpleDateFormat("hh:mm a");
        Date dateobj = new Date();
        // Now plus 600000 ms, which is ten minutes; at 14:55:30 the draft becomes 15:05:30 and the
        // time button reads 03:05 PM.
        get_schedule_time_stamp_api = Calendar.getInstance().getTimeInMillis() + 600000;
        selectedDateTimeCal.setTimeInMillis(get_schedule_time_stamp_api);
        dateobj.setTime(get_schedule_time_stamp_api);
        get_schedule_time = time.format(dateobj);

        tv_date_n_time.setText(get_schedule_date_for_lable);
        btn_selected_date.setText(get_schedule_date_for_button);
        btn_select_time.setText(get_schedule_time);

        // Reset is offered only after a schedule was committed, meaning the label no longer reads
        // Now (case ignored).
        if (!txt_now.getText().toString().equalsIgnoreCase("Now"))
            reset.setVisibility(View.VISIBLE);

        // Overwrites the label set above with date and time, such as Wed, 5 Mar 2025 03:05 PM.
        tv_date_n_time.setText(new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(new Date()) + " " + get_schedule_time);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_now.setText(getString(R.string.txt_now));
                iv_schedule_wait.setVisibility(View.VISIBLE);

                // Removes the committed schedule from both the request map and the stored labels,
                // so initView will show Now again.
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
                Locale enLocale = new Locale("en", "GB");
                // Changes the default locale for the whole process, not just this dialog; later
                // formats and pickers that use the default will see en_GB.
                Locale.setDefault(enLocale);
                DatePickerDialog datePickerDialog = new DatePickerDialog(thisContext,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int date) {
                        selectedDateTimeCal.set(Calendar.YEAR, year);
                        selectedDateTimeCal.set(Calendar.MONTH, month);
                        // Only the date fields change; hour, minute, seconds and milliseconds stay
                        // from the draft instant, so the time set earlier is kept.
                        selectedDateTimeCal.set(Calendar.DATE, date);
                        get_schedule_date_for_display = simpleDateFormatForDisplay.format(selectedDateTimeCal.getTimeInMillis());
                        get_schedule_date_for_api = simpleDateFormatForApi.format(selectedDateTimeCal.getTimeInMillis());
                        get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                        get_schedule_date_for_lable = simpleDateFormatForLable.format(selectedDateTimeCal.getTime());
                        tv_date_n_time.setText(simpleDateFormatForLable.format(selectedDateTimeCal.getTimeInMillis()) + " " + get_schedule_time);
                        // After a date pick the button shows the API form, such as 05-03-2025,
                        // instead of the 05 Mar 2025 form it opened with.
                        btn_selected_date.setText(get_schedule_date_for_api);
                        Log.e(TAG, "get_schedule_date_for_display : " + get_schedule_date_for_display);
                        Log.e(TAG, "get_schedule_date_for_lable : " + get_schedule_date_for_lable);
                        Log.e(TAG, "get_schedule_date_for_api : " + get_schedule_date_for_api);
                        Calendar mcurrentTime = Calendar.getInstance();
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);
                        // Picking a date goes straight on to a time picker that opens on the
                        // current hour and minute in 12-hour mode.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(thisContext,new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int sct_hour, int sct_minute) {
                                selectedDateTimeCal.set(Calendar.HOUR_OF_DAY, sct_hour);
                                selectedDateTimeCal.set(Calendar.MINUTE, sct_minute);
                                Calendar currentCalendarInstance = Calendar.getInstance();
                                Log.e(TAG, "selectedDateTimeCal : " + selectedDateTimeCal.getTime());
                                Log.e(TAG, "currentCalendarInstance : " + currentCalendarInstance.getTime());
                                // The chosen instant must be at least ten minutes ahead; seconds
                                // come from the draft, so at 14:00:00 with a draft of 14:10:00,
                                // picking 14:05 fails and 14:10 passes at exactly 600000 ms.
                                if ((selectedDateTimeCal.getTimeInMillis() - currentCalendarInstance.getTimeInMillis()) >= 600000) {
                                    Log.e(TAG, "Time success");
                                    DateFormat time = new SimpleDateFormat("hh:mm a");
                                    Date dateobj = new Date();
                                    dateobj.setTime(selectedDateTimeCal.getTimeInMillis());
                                    get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                                    get_schedule_time = time.format(dateobj);
                                    Log.e(TAG, "get_schedule_time : " + get_schedule_time);
                                    tv_date_n_time.setText(get_schedule_date_for_lable + " " + get_schedule_time);
                                    btn_selected_date.setText(get_schedule_date_for_api);
                                    btn_select_time.setText(get_schedule_time);
                                } else {
                                    // On failure, selectedDateTimeCal keeps the rejected hour and
                                    // minute, but the time strings and timestamp keep their
                                    // previous values.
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
                // Dates range from today up to calendar_next_month, so a ride can be scheduled up
                // to one month ahead.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                // calendar_next_month is computed once in initView, so a view kept open across
                // midnight keeps the old bound.
                datePickerDialog.getDatePicker().setMaxDate(calendar_next_month.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        btn_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(thisContext,new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int sct_hour, int sct_minute) {
                        // Changes only the time of day on the draft date; the same ten-minute rule
                        // as the date path decides whether the draft strings are updated.
                        selectedDateTimeCal.set(Calendar.HOUR_OF_DAY, sct_hour);
                        selectedDateTimeCal.set(Calendar.MINUTE, sct_minute);
                        Calendar currentCalendarInstance = Calendar.getInstance();
                        Log.e(TAG, "selectedDateTimeCal : " + selectedDateTimeCal.getTime());
                        Log.e(TAG, "currentCalendarInstance : " + currentCalendarInstance.getTime());
                        // For a draft date of today at 14:00, picking 14:09 is rejected; if an
                        // earlier day was chosen, every time fails.
                        if ((selectedDateTimeCal.getTimeInMillis() - currentCalendarInstance.getTimeInMillis()) >= 600000) {
                            Log.e(TAG, "Time success");
                            DateFormat time = new SimpleDateFormat("hh:mm a");
                            Date dateobj = new Date();
                            dateobj.setTime(selectedDateTimeCal.getTimeInMillis());
                            get_schedule_time_stamp_api = selectedDateTimeCal.getTimeInMillis();
                            get_schedule_time = time.format(dateobj);
                            Log.e(TAG, "get_schedule_time : " + get_schedule_time);
                            Log.e(TAG, "get_schedule_time_stamp_api : " + get_schedule_time_stamp_api);
                            tv_date_n_time.setText(get_schedule_date_for_lable + " " + get_schedule_time);
                            btn_selected_date.setText(get_schedule_date_for_api);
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
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

        btn_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the draft as two lines, such as 05 Mar and 03:05 PM; this is the same
                // text initView restores from KEY_SCHEDULE_RIDE_DATE_TIME.
                txt_now.setText(get_schedule_date_for_display + "\n" + get_schedule_time);
                iv_schedule_wait.setVisibility(View.GONE);
                SharedHelper.putKey(thisContext, "KEY_SCHEDULE_RIDE_DATE_TIME", get_schedule_date_for_display + "\n" + get_schedule_time);
                SharedHelper.putKey(thisContext, "KEY_DATE_N_TIME", get_schedule_date_for_lable + " " + get_schedule_time);
                // The request now carries the API date, the 12-hour time string and the epoch
                // timestamp for the later service flow.
                MvpApplication.RIDE_REQUEST.put("schedule_date", get_schedule_date_for_api);
                MvpApplication.RIDE_REQUEST.put("schedule_time", get_schedule_time);
                MvpApplication.RIDE_REQUEST.put("schedule_timestamp", get_schedule_time_stamp_api);
                Log.e(TAG, "RIDE_REQUEST : " + new Gson().toJson(MvpApplication.RIDE_REQUEST));
                bottomSheetDatePicker.dismiss();
            }
        });
        bottomSheetDatePicker.show();
    }

}
