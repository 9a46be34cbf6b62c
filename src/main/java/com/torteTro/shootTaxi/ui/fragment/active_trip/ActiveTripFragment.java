/*
 * Shows the user's active trips in a vertical list. initView binds the views, attaches the
 * presenter and requests the trips, and onResume requests them again. The presenter answers
 * through onSuccessActiveTrip or onErrorActiveTrip. A success replaces the contents of
 * listActiveTrip, which the adapter shares, and loadAdapter then shows either the list or the
 * error panel. Tapping a row hands the trip over through a static application field and opens the
 * detail screen with a shared-element transition.
 */
package com.torteTro.shootTaxi.ui.fragment.active_trip;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.ui.activity.trip_detail.TripDetailActivity;
import com.torteTro.shootTaxi.ui.adapter.ActiveTripAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActiveTripFragment extends BaseFragment implements ActiveTripIView, ActiveTripAdapter.ClickListener {

    public static final String TAG = "ActiveTripFragment";
    Unbinder unbinder;
    @BindView(R.id.rv_active_trip)
    RecyclerView rv_active_trip;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private Context context;

    ActiveTripPresenter<ActiveTripFragment> presenter = new ActiveTripPresenter<>();
    /**
     * This is the same list instance the adapter was built with in initView. It is changed in
     * place with clear and addAll rather than reassigned, because a new list would leave the
     * adapter showing stale data.
     */
    private List<Datum> listActiveTrip = new ArrayList<>();
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    int limit = 10;//initial Limit of datas
    int getItemSize = 0;
    LinearLayoutManager mLayoutManager;
    private ActiveTripAdapter mAdapter;
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip;
    }

    @Override
    protected View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        context = getContext();

        rv_active_trip.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rv_active_trip.setItemAnimator(new DefaultItemAnimator());
        rv_active_trip.setHasFixedSize(true);

        mAdapter = new ActiveTripAdapter(listActiveTrip, context);
        rv_active_trip.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
        // Either presenter callback hides the spinner, but it is only shown here, so the request
        // made from onResume runs without it.
        progress_bar.setVisibility(View.VISIBLE);
        presenter.callActiveTripApi();
        return view;
    }

    @Override
    public void onSuccessActiveTrip(List<Datum> datumTrips) {
        Log.e(TAG, "onSuccessActiveTrip : " + new Gson().toJson(datumTrips));
        progress_bar.setVisibility(View.GONE);
        // Clearing first makes each response replace the list rather than add to it. The API is
        // called from both initView and onResume, so appending would duplicate every trip on the
        // first showing.
        listActiveTrip.clear();
        listActiveTrip.addAll(datumTrips);
        loadAdapter();
    }

    @Override
    public void onErrorActiveTrip(Throwable e) {
        Log.e(TAG, "onErrorActiveTrip : " + e.getLocalizedMessage());
        // The list and the error panel are left as they were, so a failed refresh keeps showing
        // the previous trips.
        progress_bar.setVisibility(View.GONE);
    }

    /**
     * This method is used for set the adapter if novalue then set error layout
     */
    private void loadAdapter() {
        // An empty response, for example zero trips, hides the list and shows the no_active_trip
        // text instead.
        if (listActiveTrip.size() > 0) {
            mAdapter.notifyDataSetChanged();
            rv_active_trip.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
        } else {
            rv_active_trip.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            tv_error.setText(context.getString(R.string.no_active_trip));
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are released. unbind throws
        // IllegalStateException if it runs a second time on the same binding.
        presenter.onDetach();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            presenter.callActiveTripApi();
        } catch (Exception e) {
            Log.e(TAG, "onResume : Exception : " + e.getLocalizedMessage());
        }

    }

    @Override
    public void redirectClick(Datum datum, ImageView ivTripLogo) {
        // The intent carries no extras, so the chosen trip travels only through the static field
        // MvpApplication.DATUM.
        MvpApplication.DATUM = datum;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ivTripLogo,
                ViewCompat.getTransitionName(ivTripLogo));
        startActivity(new Intent(context, TripDetailActivity.class), options.toBundle());
    }
}
