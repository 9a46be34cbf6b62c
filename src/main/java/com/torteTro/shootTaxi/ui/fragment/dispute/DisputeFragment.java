/*
 * Lets the rider pick one of the server's user dispute names, add comments and post the dispute
 * for the current ride. onCreateView attaches DisputePresenter and requests the names, which
 * arrive in onSuccessDispute. Submit needs a selection, then sends request_id, dispute_type,
 * dispute_name and comments. On success the optional callBack from setCallBack is told, and the
 * dialog closes. The host must be a BaseActivity for loading and errors.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.DisputeResponse;
import com.torteTro.shootTaxi.ui.adapter.ReasonAdapter;
import com.torteTro.shootTaxi.data.network.model.Help;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Raises a dispute about the ride of MvpApplication.DATUM: a reason from dispute-list and the
 * rider's words. The host hears of it through DisputeCallBack.
 */
public class DisputeFragment extends DialogFragment implements DisputeIView {

    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    @BindView(R.id.rcvReason)
    RecyclerView rcvReason;
    @BindView(R.id.tv_cancel_popup)
    TextView tv_cancel_popup;

    private final DisputePresenter<DisputeFragment> presenter = new DisputePresenter<>();
    private final List<DisputeResponse> reasons = new ArrayList<>();
    private ReasonAdapter<DisputeResponse> adapter;
    /**
     * May stay null. onSuccess checks it, so the host hears of the dispute only if setCallBack ran
     * before the result arrived.
     */
    private DisputeCallBack callBack;

    public void setCallBack(DisputeCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispute, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        rcvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener does nothing, because every reason is a fixed name; the adapter alone
        // records which row is selected.
        adapter = new ReasonAdapter<>(reasons, DisputeResponse::getDisputeName, position -> { });
        rcvReason.setAdapter(adapter);
        presenter.getDispute();
        return view;
    }

    @OnClick({R.id.tv_cancel_popup, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_popup:
                dismiss();
                break;
            case R.id.submit:
                // With no selection the toast is shown and the break ends the case before any
                // request.
                if (adapter.getSelected() == -1) {
                    Toasty.error(getContext(), getString(R.string.invalid_selection), Toast.LENGTH_SHORT).show();
                    break;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("request_id", MvpApplication.DATUM.getId());
                // "user" matches the type DisputePresenter uses when it fetches the names.
                map.put("dispute_type", "user");
                map.put("dispute_name", reasons.get(adapter.getSelected()).getDisputeName());
                // Comments are only trimmed, so an empty comment is sent as an empty string.
                map.put("comments", cancelReason.getText().toString().trim());
                ((BaseActivity) getActivity()).showLoading();
                presenter.dispute(map);
                break;
        }
    }

    @Override
    public void onSuccessDispute(List<DisputeResponse> disputes) {
        // Appends to the same list the adapter was built on, then redraws it.
        reasons.addAll(disputes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object object) {
        ((BaseActivity) getActivity()).hideLoading();
        Toast.makeText(getContext(), R.string.dispute_created, Toast.LENGTH_SHORT).show();
        // Calls the host only when a callback was set; the dialog closes either way.
        if (callBack != null) {
            callBack.onDisputeCreated();
        }
        dismiss();
    }

    /**
     * Receives the presenter's help() result. This fragment never calls help(), so the method does
     * nothing.
     */
    @Override
    public void onSuccess(Help help) {
    }

    @Override
    public void onError(Throwable e) {
        ((BaseActivity) getActivity()).onError(e);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter attached in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
