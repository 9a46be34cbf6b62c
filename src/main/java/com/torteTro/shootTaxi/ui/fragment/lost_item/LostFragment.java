/*
 * Collects a description of a lost item and posts it, with request_id for the current ride,
 * through LostPresenter. On success it hides the loading, shows a toast, tells the host if it
 * implements DisputeCallBack, and closes. The host must be a BaseActivity, because loading and
 * errors cast to it.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.ui.fragment.dispute.DisputeCallBack;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

/**
 * Reports an item lost on the ride of MvpApplication.DATUM with drop-item; a host that is a
 * DisputeCallBack reloads the trip.
 */
public class LostFragment extends DialogFragment implements LostIView {

    @BindView(R.id.lost_item_description)
    EditText lost_item_description;

    /**
     * Attached in onCreateView and detached in onDestroyView.
     */
    private final LostPresenter<LostFragment> presenter = new LostPresenter<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_item, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        return view;
    }

    @OnClick({R.id.dismiss, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.submit:
                // Trimmed first, so a description of only spaces counts as empty and is rejected.
                String item = lost_item_description.getText().toString().trim();
                if (item.isEmpty()) {
                    Toasty.error(getContext(), getString(R.string.please_describe_lost_item), Toast.LENGTH_SHORT).show();
                    break;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("request_id", MvpApplication.DATUM.getId());
                map.put("lost_item_name", item);
                ((BaseActivity) getActivity()).showLoading();
                presenter.postLostItem(map);
                break;
        }
    }

    @Override
    public void onSuccess(Object object) {
        ((BaseActivity) getActivity()).hideLoading();
        Toast.makeText(getContext(), R.string.lost_item_reported, Toast.LENGTH_SHORT).show();
        // Only a host that implements DisputeCallBack is told; any other host just sees the dialog
        // close.
        if (getActivity() instanceof DisputeCallBack) {
            ((DisputeCallBack) getActivity()).onDisputeCreated();
        }
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ((BaseActivity) getActivity()).onError(e);
    }

    @Override
    public void onDestroyView() {
        // Detaches before super tears the view down, pairing with the attachView in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
