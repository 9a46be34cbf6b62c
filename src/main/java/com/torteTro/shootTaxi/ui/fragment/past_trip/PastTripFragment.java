/*
 * Shows the user's past trips in a vertical list filled ten at a time from the presenter. onResume
 * empties the list and asks for page 1, each onSuccess appends its page, and loadAdapter then
 * shows either the list or the empty message. Scrolling down to the last row asks for the next
 * page, and the loading flag stops further scroll requests until a response resets it. onError
 * steps a later page back so it is asked for again, and tapping a row stores the trip in a static
 * field and opens the detail screen with a shared-image transition.
 */
package com.torteTro.shootTaxi.ui.fragment.past_trip;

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
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.data.network.model.address.PastTripModel;
import com.torteTro.shootTaxi.ui.activity.trip_detail.TripDetailActivity;
import com.torteTro.shootTaxi.ui.adapter.PastTripAdapter;

import java.util.ArrayList;
import java.util.List;

public class PastTripFragment extends BaseFragment implements PastTripIView, PastTripAdapter.ClickListener {
    public static final String TAG = "PastTripFragment";

    /**
     * Shown only while a further page loads after scrolling; progress_bar covers the first load
     * from initView until the first response.
     */
    @BindView(R.id.loadingPB)
    ProgressBar loadingPB;

    Unbinder unbinder;

    @BindView(R.id.rv_active_trip)
    RecyclerView rv_active_trip;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    private PastTripAdapter mAdapter;
    private List<Datum> tempListPastTrip = new ArrayList<>();
    /**
     * The list handed to the adapter; onResume and onSuccess change this same instance rather than
     * replacing it.
     */
    private List<Datum> listPastTrip = new ArrayList<>();

    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.tv_error)
    TextView tv_error;
    /**
     * One-based number of the last page requested, raised before a scroll request and lowered
     * again by onError.
     */
    private int currentPage = 1;
    private boolean isLastPage = false;
    private int totalPage = 10;
    /**
     * Page size sent to the server; the full-page test in loadAdapter compares against the literal
     * 10, not this field.
     */
    private int limit = 10;
    /**
     * Size of the most recent page only, not of all rows shown.
     */
    private int getItemSize = 0;
    private boolean isLoading = true;

    LinearLayoutManager mLayoutManager;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;

    private PastTripPresenter<PastTripFragment> presenter = new PastTripPresenter<>();
    private android.content.Context context;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip;
    }

    @Override
    public View initView(View view) {
        // Must run first, since every bound view field stays null until then.
        this.unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        this.context = getContext();

        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_active_trip.setLayoutManager(mLayoutManager);
        rv_active_trip.setItemAnimator(new DefaultItemAnimator());
        rv_active_trip.setHasFixedSize(true);

        mAdapter = new PastTripAdapter(listPastTrip, context);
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

                // Only downward scrolls are measured, so upward scrolls and calls with dy 0 never
                // fetch.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: 6 rows on screen from position 4 of 10 gives 6 + 4 >= 10, so
                        // page currentPage + 1 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadingPB.setVisibility(View.VISIBLE);
                            currentPage = currentPage + 1;
                            presenter.pastTrip(1, currentPage, limit);
                            // Cleared at once so further scroll events cannot send the same page
                            // again before a response.
                            loading = false;
                        }
                    }
                }
            }
        });

        return view;
    }

    /**
     * True while another page may be requested by scrolling; loadAdapter or onError sets it again.
     */
    private boolean loading = true;

    private void loadAdapter() {
        // An empty result shows the no-trips message and leaves loading unchanged.
        if (listPastTrip.size() > 0) {
            // A page with fewer than 10 items means there is nothing more to load
            if (getItemSize < 10) {
                loading = false;
            } else {
                loading = true;
            }

            mAdapter.notifyDataSetChanged();
            rv_active_trip.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            loadingPB.setVisibility(View.GONE);
        } else {
            rv_active_trip.setVisibility(View.GONE);
            loadingPB.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            tv_error.setText(context.getString(R.string.no_past_trip));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Requests status 1 from page 1, cleared first as the upcoming trips are, so returning
            // does not append the same trips again. Exceptions thrown while building the call are
            // only logged.
            listPastTrip.clear();
            currentPage = 1;
            presenter.pastTrip(1, currentPage, limit);
        } catch (Exception e) {
            Log.e(TAG, "onResume : Exception : " + e.getLocalizedMessage());
        }
    }

    /**
     * Appends the page to the rows already shown; onResume clears them and starts at page 1.
     */
    @Override
    public void onSuccess(PastTripModel data) {
        Log.e(TAG, "onSuccess : data.size() : " + data.getData().size());
        progress_bar.setVisibility(View.GONE);

        // Example: a page of 7 makes loadAdapter clear loading; a page of 10 keeps paging open.
        getItemSize = data.getData().size();

        for (int i = 0; i < data.getData().size(); i++) {
            listPastTrip.add(data.getData().get(i));
        }

        Log.e(TAG, "onSuccess : listPastTrip.size - " + listPastTrip.size());

        loadAdapter();
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed next page is asked for again on the next scroll.
        Log.e(TAG, "onError : " + throwable.getLocalizedMessage());
        progress_bar.setVisibility(View.GONE);
        loadingPB.setVisibility(View.GONE);
        // A failed first page keeps currentPage at 1 and leaves loading unchanged.
        if (currentPage > 1) {
            currentPage--;
            loading = true;
        }
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the view fields, so the presenter is detached before it.
        presenter.onDetach();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void redirectClick(Datum datum, ImageView imgAvatar) {
        // The trip is passed through this static field, not the Intent.
        MvpApplication.DATUM = datum;

        // The avatar's transition name pairs it with the shared view on the detail screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(), imgAvatar,
                ViewCompat.getTransitionName(imgAvatar));
        startActivity(new Intent(context, TripDetailActivity.class), options.toBundle());
    }
}
