/*
 * Shows a location notice screen whose single button opens this app's page in the system settings.
 * ButterKnife binds the button when the view is created, and clicking it runs onViewClicked. The
 * binding is released in onDestroyView, before the base class tears the view down.
 */
package com.torteTro.shootTaxi.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;

public class FragmentLocationAlert  extends BaseFragment{

    Unbinder unbinder;
    @BindView(R.id.btn_go_to_settings)
    Button btn_go_to_settings;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    protected View initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_go_to_settings)
    public void onViewClicked() {

        // The details page is found through a package URI. FLAG_ACTIVITY_NEW_TASK starts it as a
        // separate task.
        Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.torteTro.shootTaxi", null));
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myAppSettings);
    }
}
