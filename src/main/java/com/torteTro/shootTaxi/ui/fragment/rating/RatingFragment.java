/*
 * Shows the provider's avatar and name from the shared MvpApplication.DATUM and collects a star
 * rating plus a comment, then sends them through RatingFragmentPresenter. initView binds the
 * views, attaches the presenter and fills in the avatar and name. onViewClicked keeps one comment
 * option highlighted and records its text in comment. Submit or cancel builds a request map and
 * calls presenter.rate, whose result comes back to onSuccessRate or onErrorRate on the main
 * thread. onDestroyView detaches the presenter and releases the bindings made in initView, so
 * initView must have run first.
 */
package com.torteTro.shootTaxi.ui.fragment.rating;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.data.network.model.Provider;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

public class RatingFragment extends BaseFragment implements RatingFragmentIView {

    public static final String TAG = "RatingFragment";
    /**
     * Created with the fragment, attached to this view in initView and detached in onDestroyView.
     */
    RatingFragmentPresenter<RatingFragment> presenter=new RatingFragmentPresenter<>();
    /**
     * Set by ButterKnife.bind in initView; onDestroyView unbinds it, and unbinding the same
     * binding twice throws.
     */
    Unbinder unbinder;
    private Context thisContext;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.tv_smooth_ride)
    TextView tv_smooth_ride;
    @BindView(R.id.tv_enjoy_ride)
    TextView tv_enjoy_ride;
    @BindView(R.id.tv_ac_not_working)
    TextView tv_ac_not_working;
    @BindView(R.id.tv_comments_any)
    TextView tv_comments_any;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    /**
     * Text of the last picked comment option; it stays empty if no option was picked, so submit
     * then sends an empty comment.
     */
    String comment="";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        thisContext=context;
    }

    /**
     * Binding must come first, because the view fields used below are null until bind assigns
     * them. If DATUM or its provider is null, the avatar and name are left as the layout defines
     * them.
     */
    @Override
    protected View initView(View view) {
        unbinder=ButterKnife.bind(this,view);
        presenter.attachView(this);

        if(MvpApplication.DATUM!=null){
            Provider provider=MvpApplication.DATUM.getProvider();
            if(provider!=null){
                // The placeholder and the error image are the same drawable, so a slow or failing
                // avatar load still shows the user placeholder; dontAnimate skips the fade when
                // the image arrives.
                Glide.with(baseActivity())
                        .load(provider.getAvatar())
                        .apply(RequestOptions
                                .placeholderOf(R.drawable.ic_user_placeholder)
                                .dontAnimate()
                                .error(R.drawable.ic_user_placeholder))
                        .into(iv_avatar);
                // Joins first and last name with one space, e.g. "A" and "B" give "A B".
                tv_name.setText(provider.getFirstName()+" "+provider.getLastName());
            }
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rating_dialog;
    }

    /**
     * All six bound views route here, and the case is chosen by view id. The four option cases act
     * as a single choice: the picked option gets the yellow background and the other three get the
     * light one.
     */
    @OnClick({R.id.btn_cancel, R.id.tv_smooth_ride, R.id.tv_enjoy_ride, R.id.tv_ac_not_working, R.id.tv_comments_any, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_smooth_ride:
                tv_smooth_ride.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_enjoy_ride.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_ac_not_working.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_comments_any.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                // Hiding the field matters for submit, which checks and reads et_comment only
                // while it is visible.
                et_comment.setVisibility(View.GONE);
                comment=tv_smooth_ride.getText().toString();
                break;
            case R.id.tv_enjoy_ride:
                tv_smooth_ride.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_enjoy_ride.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_ac_not_working.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_comments_any.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                et_comment.setVisibility(View.GONE);
                comment=tv_enjoy_ride.getText().toString();
                break;
            case R.id.tv_ac_not_working:
                tv_smooth_ride.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_enjoy_ride.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_ac_not_working.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                tv_comments_any.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                et_comment.setVisibility(View.GONE);
                comment=tv_ac_not_working.getText().toString();
                break;
            case R.id.tv_comments_any:
                tv_smooth_ride.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_enjoy_ride.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_ac_not_working.setBackgroundResource(R.drawable.white_bg_with_light_radius);
                tv_comments_any.setBackgroundResource(R.drawable.white_bg_with_yellow_radius);
                et_comment.setVisibility(View.VISIBLE);
                comment=et_comment.getText().toString();
                break;

            // Cancel still calls the rate endpoint, sending rating 0 and an empty comment for the
            // current request id; nothing is sent when DATUM is null.
            case R.id.btn_cancel:
                if(MvpApplication.DATUM!=null){
                    Datum datum=MvpApplication.DATUM;
                    HashMap<String,Object>map=new HashMap<>();
                    map.put("request_id",datum.getId());
                    map.put("rating",0);
                    map.put("comment","");
                    Log.e(TAG, "onViewClicked : map : "+new Gson().toJson(map));
                    // Loading is shown only when a request is actually sent, and onSuccessRate or
                    // onErrorRate hides it again.
                    showLoading();
                    presenter.rate(map);
                }
                break;
            case R.id.btn_submit:
                // Blocks submit when the free-text option is active but nothing has been typed; no
                // request is sent and no loading is shown.
                if(et_comment.getVisibility()==View.VISIBLE && TextUtils.isEmpty(et_comment.getText().toString())){
                    Toasty.error(getContext(), "Please enter comment", Toast.LENGTH_SHORT).show();
                }else {
                    // A free-text comment is typed after its option was picked, so read it now
                    if(et_comment.getVisibility()==View.VISIBLE){
                        comment=et_comment.getText().toString();
                    }
                    if(MvpApplication.DATUM!=null){
                        Datum datum=MvpApplication.DATUM;
                        HashMap<String,Object>map=new HashMap<>();
                        map.put("request_id",datum.getId());
                        // RatingBar gives a float, and Math.round turns it into a whole number,
                        // e.g. 3.5 becomes 4 and 4.4 becomes 4.
                        map.put("rating",Math.round(rating_bar.getRating()));
                        map.put("comment",comment);
                        Log.e(TAG, "onViewClicked : map : "+new Gson().toJson(map));
                        showLoading();
                        presenter.rate(map);
                    }

                }
                break;
        }
    }

    @Override
    public void onSuccessRate(Object response) {
        hideLoading();
        Log.e(TAG, "onSuccessRate : "+new Gson().toJson(response));
        // Resets the shared ride status to "EMPTY" once the rate call succeeds.
        MvpApplication.RIDE_STATUS_CURRENT="EMPTY";
    }

    @Override
    public void onErrorRate(Throwable e) {
        // Loading is hidden first, so the progress indicator clears whatever handleError then
        // does.
        hideLoading();
        handleError(e);
        Log.e(TAG, "onErrorRate : "+e.getLocalizedMessage());
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView()");
        // The presenter is detached before unbinding. Unbinding nulls the bound view fields, and a
        // second unbind throws IllegalStateException.
        presenter.onDetach();
        unbinder.unbind();
        super.onDestroyView();
    }
}
