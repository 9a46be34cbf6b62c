/*
 * Shows a list of notifications fetched through a presenter. initView binds the annotated views,
 * attaches this activity to the presenter, sets up the action bar, shows a loading indicator and
 * asks for the data. The presenter answers through onSuccess or onError, and each of them hides
 * the indicator first. A non-empty list fills the RecyclerView, while an empty one hides it and
 * shows the not-found text instead. The presenter is detached in onDestroy, before the base class
 * runs its own teardown.
 */
package com.torteTro.shootTaxi.ui.activity.notification_manager;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.NotificationManager;
import com.torteTro.shootTaxi.ui.adapter.NotificationAdapter;

import java.util.List;

public class NotificationManagerActivity extends BaseActivity implements
        NotificationManagerIView {

    public static final String TAG = "NotificationActivity";
    private NotificationManagerPresenter<NotificationManagerActivity> presenter
            = new NotificationManagerPresenter<>();
    @BindView(R.id.rvNotificationManager)
    RecyclerView rvNotificationManager;
    @BindView(R.id.tv_not_found)
    TextView tv_not_found;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_manager;
    }

    @Override
    public void initView() {
        // Binding has to happen before any callback can reach rvNotificationManager or
        // tv_not_found, because both fields stay null until then.
        ButterKnife.bind(this);
        presenter.attachView(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.notification_manager));

        // Loading is shown before the request so that both the success path and the error path
        // have an indicator to hide.
        showLoading();
        presenter.getNotificationManager();
    }

    @Override
    public void onSuccess(List<NotificationManager> notifications) {
        hideLoading();
        Log.e(TAG, "onSuccess : " + new Gson().toJson(notifications));
        // With an empty list, the RecyclerView never gets a layout manager or an adapter. It is
        // hidden in favour of the not-found text.
        if (notifications.size() > 0) {
            rvNotificationManager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvNotificationManager.setAdapter(new NotificationAdapter(notifications));
        } else {
            rvNotificationManager.setVisibility(View.GONE);
            tv_not_found.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        Log.e(TAG, "onError : " + e.getLocalizedMessage());
        // The base class decides how the failure is reported to the user.
        handleError(e);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
