/*
 * Shows the user's upcoming trips as a list that loads one page at a time, and opens a trip's
 * detail screen when a row is tapped. onResume empties the list and asks the presenter for page 1.
 * Each page reply is appended to the list the adapter was built with, and loadAdapter then shows
 * either the rows or an empty-state message. Scrolling down to the last row asks for the next
 * page. The loading flag allows only one page request at a time, and onError rolls the page count
 * back after a failed later page.
 */
package com.torteTro.shootTaxi.ui.fragment.upcoming_trip;

import android.app.AlertDialog;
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
import com.torteTro.shootTaxi.data.network.model.address.UpcomingTripModel;
import com.torteTro.shootTaxi.ui.activity.upcoming_trip_detail.UpcomingTripDetailActivity;
import com.torteTro.shootTaxi.ui.adapter.UpcomingTripAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpcomingTripFragment extends BaseFragment implements UpcomingTripIView, UpcomingTripAdapter.ClickListener
{
    public final static String TAG = "UpcomingTripFragment";

    Unbinder unbinder;

    /**
     * Passed to the adapter in initView; onSuccess appends pages to it and loadAdapter then
     * notifies the adapter, so rows are never added to any other list.
     */
    List<Datum> listUpcomingTrip = new ArrayList<>();
    private Context context;

    @BindView(R.id.loadingPB)
    ProgressBar loadingPB;
    @BindView(R.id.upcoming_trip_rv)
    RecyclerView upcomingTripRv;
    private UpcomingTripPresenter<UpcomingTripFragment> presenter = new UpcomingTripPresenter<>();

    private UpcomingTripAdapter adapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Refreshed from the layout manager on every downward scroll and used only for the end-of-list
     * check.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True when another page may be requested; cleared as soon as one is sent, and set back by
     * loadAdapter after a full page or by onError after a failed later page.
     */
    private boolean loading = true;
    /**
     * Page size sent with every trip request, including the reload after a cancel.
     */
    int limit = 10;
    /**
     * Item count of the most recent page reply, which loadAdapter compares with 10 to decide
     * whether more pages may exist.
     */
    int getItemSize = 0;
    /**
     * One-based number of the last page requested; onResume resets it to 1.
     */
    private int current_page = 1;
    /**
     * Shown while the first load runs and hidden on any success or error reply.
     */
    @BindView(R.id.progress_bar)
    ProgressBar lottieAnimationView;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_upcoming_trip;
    }

    @Override
    public View initView(View view) {
        // Binding has to happen first because every view used below is one of the bound fields.
        unbinder = ButterKnife.bind(UpcomingTripFragment.this, view);
        // The view is attached here, before onResume sends the first request, so replies have a
        // view to reach.
        presenter.attachView(UpcomingTripFragment.this);
        context = getContext();

        lottieAnimationView.setVisibility(View.VISIBLE);

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        upcomingTripRv.setLayoutManager(mLayoutManager);
        upcomingTripRv.setItemAnimator(new DefaultItemAnimator());
        upcomingTripRv.setHasFixedSize(true);
        adapter = new UpcomingTripAdapter(listUpcomingTrip, getContext());
        upcomingTripRv.setAdapter(adapter);
        adapter.setClickListener(UpcomingTripFragment.this);

        upcomingTripRv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling can reach the end of the list, so upward scrolls skip
                // the check.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading)
                    {
                        // Example: 4 rows on screen, first visible at position 6, 10 rows in
                        // total; 4 + 6 = 10 >= 10, so the last row is showing and the next page is
                        // fetched.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loadingPB.setVisibility(View.VISIBLE);
                            current_page++;
                            presenter.upcomingTrip(current_page, limit);
                            // Cleared right after sending so further scroll events before the
                            // reply do not send the same page again.
                            loading = false;
                        }
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on each resume, including the return from the detail screen, so the list is rebuilt
        // from page 1 instead of growing with repeated pages.
        listUpcomingTrip.clear();
        current_page = 1;
        presenter.upcomingTrip(current_page, limit);
    }

    /**
     * Asks for confirmation; "yes" shows the loading indicator and sends request_id to the
     * presenter, whose reply arrives in onSuccess(Object); "no" just closes the dialog.
     */
    private void alertCancel(Integer requestId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(getString(R.string.cancel_request)).setMessage(R.string.are_sure_you_want_to_cancel_the_request)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.yes), (di, i) ->
                {
                    showLoading();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("request_id", requestId);
                    presenter.cancelRequest(map);
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel()).show();
    }

    private void loadAdapter()
    {
        if (listUpcomingTrip.size() > 0)
        {
            // A page with fewer than 10 items is taken as the last one. For example, 7 items sets
            // loading to false and stops further scroll requests, while exactly 10 allows the next
            // scroll to fetch another page.
            if (getItemSize < 10)
            {
                loading = false;
            } else {
                loading = true;
            }

            adapter.notifyDataSetChanged();
            upcomingTripRv.setVisibility(View.VISIBLE);
            loadingPB.setVisibility(View.GONE);
            ll_error.setVisibility(View.GONE);
        }
        else
        {
            // With no trips at all the list is hidden and the error text is shown; loading is left
            // as it was.
            upcomingTripRv.setVisibility(View.GONE);
            loadingPB.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            tv_error.setText(context.getString(R.string.no_upcoming_trip_found));
        }
    }

    @Override
    public void onSuccess(UpcomingTripModel model)
    {
        Log.e(TAG, "onSuccess : size : "+model.getData().size());
        lottieAnimationView.setVisibility(View.GONE);

        // Recorded before the rows are appended so that loadAdapter can judge whether this was the
        // last page.
        getItemSize = model.getData().size();

        for (int i = 0; i < model.getData().size(); i++)
        {
            listUpcomingTrip.add(model.getData().get(i));
        }

        Log.e(TAG, "onSuccess : listUpcomingTrip.size - "+listUpcomingTrip.size());

        loadAdapter();
    }

    @Override
    public void onSuccess(Object response)
    {
        lottieAnimationView.setVisibility(View.GONE);
        try
        {
            // A failure in hideLoading is only printed, so the reload below still runs.
            hideLoading();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        presenter.upcomingTrip(current_page, limit);
    }

    @Override
    public void onError(Throwable e)
    {
        lottieAnimationView.setVisibility(View.GONE);
        handleError(e);
        // A failed next page is asked for again on the next scroll.
        loadingPB.setVisibility(View.GONE);
        // Page 1 is not rolled back because onResume requests it again. Example: if page 3 fails,
        // current_page goes back to 2 with loading true, so the next scroll to the end requests
        // page 3 again.
        if (current_page > 1) {
            current_page--;
            loading = true;
        }
    }

    @Override
    public void redirectClick(Datum datum, ImageView user_image)
    {
        MvpApplication.DATUM = datum;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                user_image, ViewCompat.getTransitionName(user_image));
        startActivity(new Intent(getContext(), UpcomingTripDetailActivity.class), options.toBundle());
    }
}
