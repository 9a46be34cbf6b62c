/*
 * onCreateView inflates getLayoutId without attaching it to the container and runs initView on it
 * before returning, so views are bound before onViewCreated. The loading and error calls reach the
 * host only when it is a BaseActivity.
 */
package com.torteTro.shootTaxi.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheets inflate getLayoutId() and bind it in initView(). Loading and errors are shown by
 * the host activity.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements MvpView {

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    public Activity baseActivity() {
        return getActivity();
    }

    public void showLoading() {
        // When the host is another kind of activity, or the sheet is detached and getActivity is
        // null, instanceof is false and the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }
}
