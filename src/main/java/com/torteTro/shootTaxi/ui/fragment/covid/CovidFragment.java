/*
 * Runs a short form where the user rates the car as sanitized or not, the driver as masked or not,
 * and the driver's temperature as one of three ranges. ButterKnife fills the view fields in
 * initView and routes every tap on an option or on submit to OnClickMethod. Each tap highlights
 * the chosen option, resets its siblings and writes the choice into covid_list_params, which
 * persists across taps. Submit turns that map into JSON with Gson and writes it to the error log.
 */
package com.torteTro.shootTaxi.ui.fragment.covid;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class CovidFragment extends BaseFragment implements CovidIView {

    /**
     * Log tag used by the submit branch.
     */
    public static final String TAG = "CovidFragment";

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_car_sanitized_no)
    TextView tv_car_sanitized_no;
    @BindView(R.id.tv_car_sanitized_yes)
    TextView tv_car_sanitized_yes;
    @BindView(R.id.tv_driver_mask_no)
    TextView tv_driver_mask_no;
    @BindView(R.id.tv_driver_mask_yes)
    TextView tv_driver_mask_yes;
    @BindView(R.id.tv_less_than_97)
    TextView tv_less_than_97;
    @BindView(R.id.tv_more_than_100)
    TextView tv_more_than_100;
    @BindView(R.id.tv_97_to_100)
    TextView tv_97_to_100;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Holds the current answers. "is_senitized" and "is_mask" hold Integer 1 or 0, and
     * "driver_temperature" holds the trimmed label of the chosen range. A key is absent until its
     * group is first tapped, and each put replaces the earlier value, so only the latest choice
     * per group remains. Submit does not clear the map.
     */
    HashMap<String, Object> covid_list_params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.covid_dialog_fragment;
    }

    @Override
    protected View initView(View view) {
        // Must run before any tap arrives, because it assigns every @BindView field and installs
        // the listeners that call OnClickMethod.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each group acts like a radio group: the tapped option gets white_bg_with_yellow_radius and
     * the others get off_white_bg_with_radius. For example, tapping tv_driver_mask_no after
     * tv_driver_mask_yes swaps the two backgrounds and changes "is_mask" from 1 to 0.
     */
    @OnClick({R.id.tv_97_to_100, R.id.tv_less_than_97, R.id.tv_more_than_100, R.id.tv_driver_mask_yes, R.id.tv_driver_mask_no, R.id.tv_car_sanitized_yes, R.id.tv_car_sanitized_no, R.id.btn_submit})
    public void OnClickMethod(View v) {
        switch (v.getId()) {
            case R.id.tv_car_sanitized_yes: {
                tv_car_sanitized_yes.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_car_sanitized_no.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                covid_list_params.put("is_senitized", 1);
            }
            break;

            case R.id.tv_car_sanitized_no: {
                tv_car_sanitized_yes.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_car_sanitized_no.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                covid_list_params.put("is_senitized", 0);
            }
            break;

            case R.id.tv_driver_mask_yes: {
                tv_driver_mask_yes.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_driver_mask_no.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                covid_list_params.put("is_mask", 1);
            }
            break;

            case R.id.tv_driver_mask_no: {
                tv_driver_mask_yes.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_driver_mask_no.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                covid_list_params.put("is_mask", 0);
            }
            break;

            // The stored temperature is the view's displayed text rather than a fixed code, so
            // editing the label in the layout changes the value that gets logged.
            case R.id.tv_less_than_97: {
                tv_less_than_97.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_97_to_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_more_than_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                covid_list_params.put("driver_temperature", tv_less_than_97.getText().toString().trim());
            }
            break;

            case R.id.tv_97_to_100: {
                tv_less_than_97.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_97_to_100.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_more_than_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                covid_list_params.put("driver_temperature", tv_97_to_100.getText().toString().trim());
            }
            break;

            case R.id.tv_more_than_100: {
                tv_less_than_97.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_97_to_100.setBackgroundResource(R.drawable.off_white_bg_with_radius);
                tv_more_than_100.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                covid_list_params.put("driver_temperature", tv_more_than_100.getText().toString().trim());
            }
            break;

            // Only keys from tapped groups appear in the JSON. If the user tapped only
            // tv_driver_mask_yes, this logs {"is_mask":1}.
            case R.id.btn_submit: {
                Log.e(TAG, "showCovidDialog : param :" + new Gson().toJson(covid_list_params));
            }
            break;
        }
    }
}
