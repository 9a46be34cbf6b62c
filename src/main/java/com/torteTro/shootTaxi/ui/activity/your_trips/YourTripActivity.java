/*
 * Shows four trip lists in a ViewPager, with tabs from a TabLayout. initView binds the views,
 * attaches the presenter, sets the back arrow and builds a pager adapter. In that adapter the
 * titles array fixes both the number of tabs and their labels, and getItem maps each position to
 * its fragment. onDestroy detaches the presenter.
 */
package com.torteTro.shootTaxi.ui.activity.your_trips;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.ui.fragment.active_trip.ActiveTripFragment;
import com.torteTro.shootTaxi.ui.fragment.cancel_trip.CancelTripFragment;
import com.torteTro.shootTaxi.ui.fragment.past_trip.PastTripFragment;
import com.torteTro.shootTaxi.ui.fragment.upcoming_trip.UpcomingTripFragment;

/**
 * My trips: the active, past, upcoming and cancelled trips, a tab each.
 */
public class YourTripActivity extends BaseActivity implements YourTripIView {

    @BindView(R.id.toolbar)
    MaterialToolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Attached in initView and detached in onDestroy, so it lives exactly as long as this
     * activity.
     */
    private final YourTripPresenter<YourTripActivity> presenter = new YourTripPresenter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_your_trip;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The order must match the getItem cases: position 0 is active, 1 is past, 2 is upcoming,
        // and any other position, here 3, gets the cancelled list.
        int[] titles = {R.string.active, R.string.past, R.string.upcoming, R.string.cancelled};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the
        // others stay started. getItem runs only when the fragment manager has no fragment for
        // that position yet.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new ActiveTripFragment();
                    case 1:
                        return new PastTripFragment();
                    case 2:
                        return new UpcomingTripFragment();
                    default:
                        return new CancelTripFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabLayout.setupWithViewPager(view_pager);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
