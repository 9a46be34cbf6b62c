/*
 * Shows a bottom sheet that cannot be dismissed while a ride request is being searched for. A
 * background thread steps a progress bar from 1 to 100 and posts each step to the main thread,
 * swapping the message text at 25, 50 and 75. The cancel button asks for confirmation and passes
 * the stored request id to the presenter, which answers through onSuccess or onError. Both answers
 * clear temporary trip fields held statically on MvpApplication, send the "INTENT_FILTER"
 * broadcast, switch MainActivity to the "EMPTY" flow and close the sheet.
 */
package com.torteTro.shootTaxi.ui.fragment.searching;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseBottomSheetDialogFragment;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;

import java.util.HashMap;

public class SearchingFragment extends BaseBottomSheetDialogFragment implements SearchingIView {

    public static final String TAG = "SearchingFragment";
    @BindView(R.id.tv_ride_txt)
    TextView tv_ride_txt;
    /**
     * Kept from onAttach and later cast to MainActivity, so the host must be a MainActivity or
     * those casts throw ClassCastException.
     */
    private Context thisContext;
    private SearchingPresenter<SearchingFragment> presenter = new SearchingPresenter<>();
    Unbinder unbinder;
    @BindView(R.id.progress_bar_horizontal)
    ProgressBar progress_bar_horizontal;
    /**
     * The no-argument Handler takes the looper of the thread that builds the fragment, so
     * runnables posted from the worker thread run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Shared by the worker thread and the posted runnables; each runnable reads the value current
     * when it runs, not when it was posted.
     */
    private int progressStatus = 0;
    /**
     * Stays null until startCountDown runs, which is why onDestroyView checks it before
     * cancelling.
     */
    CountDownTimer cTimer = null;


    public SearchingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        thisContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the dialog is built, so the custom bottom-sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_searching;
    }

    @Override
    public void initView(View view) {
        // Back presses and outside touches do nothing, so the sheet closes only through the cancel
        // flow or the presenter callbacks.
        setCancelable(false);

        // Expands the sheet on show so the whole layout is visible instead of only the default
        // peek height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        // Views must be bound before the worker thread posts updates that use them.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        // 100 steps with a 400 ms pause each take about 40 seconds to fill the bar.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus < 100) {
                    progressStatus += 1;

                    // Update the progress bar
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                progress_bar_horizontal.setProgress(progressStatus);
                                // With 400 ms per step, the messages change after about 10, 20 and
                                // 30 seconds.
                                if (progressStatus == 25) {
                                    tv_ride_txt.setText("Your driver will wear a mask at all times during the ride");
                                } else if (progressStatus == 50) {
                                    tv_ride_txt.setText("Drivers are equipped with sanitisers and disinfectant");
                                } else if (progressStatus == 75) {
                                    tv_ride_txt.setText("Looking for safe and hygienic ride nearby");
                                }
                            } catch (Exception e) {

                            }
                        }
                    });

                    try {
                        // An interrupt is only logged; the loop carries on with the next step.
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "" + e.getLocalizedMessage());
                    }
                }
            }
        }).start();
    }

    private void startCountDown() {

        // Runs for 20 seconds with a tick each second; onTick divides by 60000, so with 19000 ms
        // left it logs 0.
        cTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "onTick - " + millisUntilFinished / (1000 * 60));
            }

            public void onFinish() {
                // When the 20 seconds are up, it runs the same reset that view destruction runs.
                onDestroyView();
            }
        }.start();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.e(TAG, "onDestroyView");

        MvpApplication.RIDE_REQUEST.put("temp_s_address", "");
        MvpApplication.TEMP_LAT = 0.0d;
        MvpApplication.TEMP_LONG = 0.0d;
        MvpApplication.LOCATION_HIT_COUNT = 0;

        // RIDE_STATUS_CURRENT must not be null here; for any status other than "STARTED" (any
        // letter case), the source is flagged as changed and the main screen goes back to the
        // "EMPTY" flow.
        if (!MvpApplication.RIDE_STATUS_CURRENT.equalsIgnoreCase("STARTED")) {
            MvpApplication.RIDE_REQUEST.put("is_src_changed", true);
            ((MainActivity) thisContext).changeFlow("EMPTY");
        }

        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    /**
     * Called after a successful cancel; unlike onError it also removes the destination address and
     * coordinates from RIDE_REQUEST.
     */
    @Override
    public void onSuccess(Object response) {
        Log.e(TAG, "onSuccess : " + new Gson().toJson(response));
        try {
            // A failure while hiding the loader is printed so that the state reset below still
            // runs.
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MvpApplication.RIDE_REQUEST.remove("d_address");
        MvpApplication.RIDE_REQUEST.remove("d_latitude");
        MvpApplication.RIDE_REQUEST.remove("d_longitude");
        MvpApplication.RIDE_REQUEST.put("temp_s_address", "");
        MvpApplication.TEMP_LAT = 0.0d;
        MvpApplication.TEMP_LONG = 0.0d;
        MvpApplication.LOCATION_HIT_COUNT = 0;
        baseActivity().sendBroadcast(new Intent("INTENT_FILTER"));
        ((MainActivity) thisContext).changeFlow("EMPTY");
        // Allows closing even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(Throwable e) {
        try {
            hideLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Dismissal, broadcast and flow change share one try block, so a failure skips the steps
        // after it; the destination fields stay in RIDE_REQUEST.
        try {
            dismissAllowingStateLoss();
            baseActivity().sendBroadcast(new Intent("INTENT_FILTER"));
            ((MainActivity) thisContext).changeFlow("EMPTY");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.e(TAG, "onError : " + e.getLocalizedMessage());
    }


    @OnClick(R.id.cancel)
    public void onViewClicked() {
        Log.e(TAG, "R.id.cancel : clicked");
        alertCancel();
    }

    private void alertCancel() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext())
                .setMessage(R.string.are_sure_you_want_to_cancel_the_request)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.yes), (dialog, id) -> {

                    // Without a "requestid" entry, choosing Yes only closes the alert and sends
                    // nothing; otherwise the id is turned into a string and sent under the key
                    // "request_id".
                    if (MvpApplication.RIDE_REQUEST.containsKey("requestid")) {
                        String requestID = String.valueOf(MvpApplication.RIDE_REQUEST.get("requestid"));
                        Log.e(TAG, "request_id : " + requestID);
                        showLoading();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("request_id", requestID);
                        Log.e(TAG, "map : " + new Gson().toJson(map));
                        presenter.cancelRequest(map);
                    }

                })
                .setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
