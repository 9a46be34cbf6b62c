/*
 * Shows cancelled trips as a paged, scrolling list. onResume empties the list and asks the
 * presenter for page 1 with trip type 2 and a page size of 10. The presenter answers through
 * onSuccess or onError. onSuccess appends the page, and loadAdapter then decides whether more
 * pages may be requested. A downward scroll that reaches the last row requests the next page.
 * Tapping a row opens the trip detail screen with a shared-element transition.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_trip;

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

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.data.network.model.CancelTripModel;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.ui.activity.trip_detail.TripDetailActivity;
import com.torteTro.shootTaxi.ui.adapter.CancelTripAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancelTripFragment extends BaseFragment implements CancelTripIView, CancelTripAdapter.ClickListener {
    public static final String TAG = "CancelTripFragment";

    @BindView(R.id.loadingPB)
    ProgressBar loadingPB;
    @BindView(R.id.rv_active_trip)
    RecyclerView rv_active_trip;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    Unbinder unbinder;
    /**
     * Holds every page received since the last resume, in arrival order, and is also handed to the
     * adapter.
     */
    private List<Datum> listCancelTrip = new ArrayList<>();
    private Context context;
    private CancelTripAdapter mAdapter;
    CancelTripPresenter<CancelTripFragment> presenter = new CancelTripPresenter<>();
    LinearLayoutManager mLayoutManager;
    private boolean isLoading = true;
    private int currentPage = 1;
    private int limit = 10;
    private int totalNumberOfItem = 0;
    /**
     * Size of the most recent page, compared with limit to tell whether the server may have more.
     */
    private int getItemSize = 0;
    int visibleItemCount , totalItemCount , pastVisiblesItems;
    /**
     * Gate for the scroll listener. It is cleared as soon as a page is requested and after a short
     * page. It is set again after a full page or when a later page fails.
     */
    private boolean loading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip;
    }

    @Override
    protected View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        context = getContext();
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_active_trip.setLayoutManager(mLayoutManager);
        rv_active_trip.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets the RecyclerView skip relayout of itself when only its items change.
        rv_active_trip.setHasFixedSize(true);
        mAdapter = new CancelTripAdapter(listCancelTrip, context);
        rv_active_trip.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
        progress_bar.setVisibility(View.VISIBLE);

        rv_active_trip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Upward and sideways scrolls never trigger a page load.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // This fires when the last row is on screen. For example, with 10 items,
                        // the first visible at position 4 and 6 children shown, 6 + 4 >= 10, so
                        // page 2 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadingPB.setVisibility(View.VISIBLE);
                            //Do pagination.. i.e. fetch new data
                                currentPage++;
                                presenter.callCancelTripApi(2, currentPage, limit);
                                // The gate closes right after the request, so further scroll
                                // events cannot send duplicate requests before the response
                                // arrives.
                                loading = false;

                        }
                    }
                }
            }
        });
        return view;
    }

    private void loadAdapter() {
        if (listCancelTrip.size() > 0) {
            // A page shorter than limit ends paging. For example, 7 of 10 rows sets loading to
            // false. A full page of 10 keeps paging on, so one more request may come back empty.
            if (getItemSize < limit){
                loading = false;
            }else {
                loading = true;
            }

            mAdapter.notifyDataSetChanged();
            rv_active_trip.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            loadingPB.setVisibility(View.GONE);
        } else {
            rv_active_trip.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            loadingPB.setVisibility(View.GONE);
            tv_error.setText(context.getString(R.string.no_cancel_trip));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Cleared and reset to page 1 on every resume, as the upcoming trips are, so returning
            // reloads from the start instead of appending the same trips again.
            listCancelTrip.clear();
            currentPage = 1;
            presenter.callCancelTripApi(2, currentPage, limit);
        } catch (Exception e) {
            Log.e(TAG, "onResume : Exception : " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onSuccess(CancelTripModel cancelTripModel) {
        totalNumberOfItem = cancelTripModel.getTotalNumberOfRecords();
        Log.e(TAG, "onSuccess : totalNumberOfItem : " + totalNumberOfItem);
        Log.e(TAG, "onSuccess : datumList : " + cancelTripModel.getData().size());
        getItemSize = cancelTripModel.getData().size();
        progress_bar.setVisibility(View.GONE);
        // New rows are appended after the ones already held, never inserted or deduplicated.
        for (int i = 0; i < cancelTripModel.getData().size(); i++) {
            listCancelTrip.add(cancelTripModel.getData().get(i));
        }

        Log.e(TAG, "onSuccess : listCancelTrip : " + listCancelTrip.size());
        loadAdapter();
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError : " + e.getLocalizedMessage());
        progress_bar.setVisibility(View.GONE);
        // A failed next page is asked for again on the next scroll.
        loadingPB.setVisibility(View.GONE);
        // When a later page fails, for example page 3, the page goes back to 2 and the gate
        // reopens, so the next scroll asks for page 3 again. A failure on page 1 changes neither
        // value.
        if (currentPage > 1) {
            currentPage--;
            loading = true;
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, and only then does unbind null the bound view fields.
        presenter.onDetach();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void redirectClick(Datum datum, ImageView imageView) {
        // The chosen trip is passed to the detail screen through the static MvpApplication.DATUM
        // field rather than through intent extras.
        MvpApplication.DATUM = datum;
        Intent intent = new Intent(context, TripDetailActivity.class);
        // The tapped row's image is the shared element, matched by its own transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView, ViewCompat.getTransitionName(imageView));
        startActivity(intent, options.toBundle());
    }
}
