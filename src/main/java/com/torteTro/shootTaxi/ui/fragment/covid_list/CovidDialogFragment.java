/*
 * Shows a checklist bottom sheet that cannot be cancelled and opens fully expanded, and that
 * collects three answers into one map. Option taps store the answer under a server field name and
 * move the highlight to the tapped option. Submit adds the current request id and passes the map
 * to a per-instance presenter. The presenter's result comes back through onSuccessCovidCheckList
 * or onErrorCovidCheckList. initView must bind the views and attach the presenter before any tap,
 * and onDestroyView detaches the presenter again.
 */
package com.torteTro.shootTaxi.ui.fragment.covid_list;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseBottomSheetDialogFragment;
import com.torteTro.shootTaxi.common.CancelRequestInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * Bottom-sheet checklist. Option taps highlight and record the answers; submit sends them with
 * covid-checklist, and once the server has them, hands off to the callback given at construction
 * and closes the sheet.
 */
public class CovidDialogFragment extends BaseBottomSheetDialogFragment implements CovidDialogIView {

    public static final String TAG = "CovidDialogFragment";
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_97_to_100)
    TextView tv_97_to_100;
    @BindView(R.id.tv_less_than_97)
    TextView tv_less_than_97;
    @BindView(R.id.tv_more_than_100)
    TextView tv_more_than_100;
    @BindView(R.id.tv_driver_mask_yes)
    TextView tv_driver_mask_yes;
    @BindView(R.id.tv_driver_mask_no)
    TextView tv_driver_mask_no;
    @BindView(R.id.tv_car_sanitized_yes)
    TextView tv_car_sanitized_yes;
    @BindView(R.id.tv_car_sanitized_no)
    TextView tv_car_sanitized_no;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Created along with the fragment. It is attached in initView and detached in onDestroyView,
     * so its callbacks reach this sheet only while the view exists.
     */
    private CovidDialogPresenter<CovidDialogFragment> presenter = new CovidDialogPresenter<>();
    /**
     * Set by the constructor or, failing that, in initView. It is only used after a successful
     * submit.
     */
    private CancelRequestInterface callback;
    /** The latest answer of each question; an unanswered one is not sent. */
    private final HashMap<String, Object> answers = new HashMap<>();

    public CovidDialogFragment() {}
    /**
     * Submit invokes this callback. A sheet the system rebuilds with the no-argument constructor
     * takes its parent fragment, which showed it, as the callback.
     */
    public CovidDialogFragment(CancelRequestInterface callback){
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.covid_dialog_fragment;
    }

    @Override
    protected void initView(View v) {
        // Back press cannot close the sheet. The only dismissal in this class comes after a
        // successful submit.
        setCancelable(false);
        // Runs when the dialog is shown and its sheet container exists, so the sheet opens fully
        // expanded instead of at its peek height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        getDialog().setCanceledOnTouchOutside(false);
        // Views are bound before the presenter is attached, so every field the click handler
        // touches is set before results can arrive.
        ButterKnife.bind(this,v);
        presenter.attachView(this);
        // With no constructor argument, the parent fragment must implement CancelRequestInterface,
        // or this cast throws ClassCastException. With no parent fragment, the callback stays
        // null.
        if (callback == null) callback = (CancelRequestInterface) getParentFragment();
    }

    /**
     * All eight views share this one handler. The switch on the clicked view's id picks either the
     * answer to store or the submit action.
     */
    @OnClick({R.id.btn_submit,R.id.tv_97_to_100, R.id.tv_less_than_97, R.id.tv_more_than_100, R.id.tv_driver_mask_yes, R.id.tv_driver_mask_no, R.id.tv_car_sanitized_yes, R.id.tv_car_sanitized_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Temperature is stored as the tapped option's trimmed label text, not as a code. Each
            // tap overwrites the same key, so tapping "less than 97" and then "97 to 100" leaves
            // only the second label in the map. Exactly one of the three options is highlighted.
            case R.id.tv_97_to_100:
                answers.put("driver_temperature", tv_97_to_100.getText().toString().trim());
                tv_97_to_100.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_less_than_97.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_more_than_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                break;
            case R.id.tv_less_than_97:
                answers.put("driver_temperature", tv_less_than_97.getText().toString().trim());
                tv_97_to_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_less_than_97.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_more_than_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                break;
            case R.id.tv_more_than_100:
                answers.put("driver_temperature", tv_more_than_100.getText().toString().trim());
                tv_97_to_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_less_than_97.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_more_than_100.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                break;
            case R.id.tv_driver_mask_yes:
                // Yes/no answers are stored as the integers 1 and 0. Tapping the other option
                // replaces the value under the same key.
                answers.put("is_mask", 1);
                tv_driver_mask_yes.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_driver_mask_no.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                break;
            case R.id.tv_driver_mask_no:
                answers.put("is_mask", 0);
                tv_driver_mask_yes.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_driver_mask_no.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                break;
            case R.id.tv_car_sanitized_yes:
                answers.put("is_senitized", 1);
                tv_car_sanitized_yes.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_car_sanitized_no.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                break;
            case R.id.tv_car_sanitized_no:
                answers.put("is_senitized", 0);
                tv_car_sanitized_yes.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_car_sanitized_no.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                break;
            case R.id.btn_submit:
                // The request id is read from MvpApplication.DATUM at the moment of submit.
                // Unanswered questions are simply absent, and nothing checks for them before the
                // call. Each press sends the whole map again.
                answers.put("request_id", MvpApplication.DATUM.getId());
                presenter.callCovidCheckListApi(answers);
                break;
        }
    }

    @Override
    public void onSuccessCovidCheckList(Object response) {
        // The response is logged as JSON at error level.
        Log.e(TAG, "onSuccessCovidCheckList : "+new Gson().toJson(response));
        // The callback runs before the dismiss, while the fragment is still attached.
        callback.cancelRequestMethod();
        this.dismiss();
    }

    @Override
    public void onErrorCovidCheckList(Throwable e) {
        Log.e(TAG, "onErrorCovidCheckList : "+ e.getLocalizedMessage());
        // After logging, the failure is handed to the base class's onError. The sheet stays open,
        // so the user can submit again.
        onError(e);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the view is torn down, pairing with attachView in
        // initView.
        presenter.onDetach();
        super.onDestroyView();
    }

}
