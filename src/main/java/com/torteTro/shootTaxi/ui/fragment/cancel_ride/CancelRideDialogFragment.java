/*
 * Shows a dialog of cancel reasons and cancels the current ride with the chosen one. onCreateView
 * binds the views, attaches CancelRidePresenter and asks it for reasons. The reasons arrive in
 * onSuccess(List), which fills the shared reasons list and appends a local "other" entry. Choosing
 * that entry reveals the free-text field. Submit checks the choice, builds request_id and
 * cancel_reason, shows the host's loading and calls the presenter. onSuccess(Object) hides the
 * loading, broadcasts and closes. The host activity must be a BaseActivity, because every loading
 * and error call casts to it.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_ride;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.torteTro.shootTaxi.data.network.model.CancelResponse;
import com.torteTro.shootTaxi.ui.adapter.ReasonAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cancels the ride of MvpApplication.DATUM with a reason from the server or, as the last entry,
 * one of the rider's own, which may not be empty.
 */
public class CancelRideDialogFragment extends DialogFragment implements CancelRideIView {

    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    @BindView(R.id.dismiss)
    Button dismiss;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.rcvReason)
    RecyclerView rcvReason;

    /**
     * Attached in onCreateView and detached in onDestroyView, so results reach this view only
     * while it exists.
     */
    private final CancelRidePresenter<CancelRideDialogFragment> presenter = new CancelRidePresenter<>();
    /**
     * Holds the server reasons followed by the appended "other" entry, so the last index always
     * means free text. Before the reasons arrive the list is empty and size() - 1 is -1.
     */
    private final List<CancelResponse> reasons = new ArrayList<>();
    private ReasonAdapter<CancelResponse> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_ride_dialog, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        rcvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener shows the text field only for the last position. With three server reasons
        // the list holds four entries, so only position 3 shows it and positions 0 to 2 hide it.
        adapter = new ReasonAdapter<>(reasons, CancelResponse::getReason,
                position -> cancelReason.setVisibility(position == reasons.size() - 1 ? View.VISIBLE : View.GONE));
        rcvReason.setAdapter(adapter);
        // The reasons load asynchronously, so the list shows empty until onSuccess(List) fills it.
        presenter.getReasons();
        return view;
    }

    @OnClick({R.id.dismiss, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.submit:
                // -1 means no row was picked, so nothing is sent.
                if (adapter.getSelected() == -1) {
                    Toasty.error(getContext(), getString(R.string.invalid_selection), Toast.LENGTH_SHORT).show();
                } else if (adapter.getSelected() == reasons.size() - 1 && cancelReason.getText().toString().trim().isEmpty()) {
                    Toasty.error(getContext(), getString(R.string.please_enter_cancel_reason), Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("request_id", MvpApplication.DATUM.getId());
                    // Sends the trimmed typed text for the last entry and the server reason's text
                    // for any other entry.
                    map.put("cancel_reason", adapter.getSelected() == reasons.size() - 1
                            ? cancelReason.getText().toString().trim() : reasons.get(adapter.getSelected()).getReason());
                    ((BaseActivity) getActivity()).showLoading();
                    presenter.cancelRequest(map);
                }
                break;
        }
    }

    @Override
    public void onSuccess(List<CancelResponse> response) {
        // Called on the main thread, because the presenter observes there. The list the adapter
        // reads therefore changes on the UI thread before notifyDataSetChanged.
        reasons.addAll(response);
        CancelResponse other = new CancelResponse();
        other.setReason(getString(R.string.other_reason));
        reasons.add(other);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReasonError(Throwable e) {
        // A failure to load reasons goes to the same host error handling as a failed cancel.
        onError(e);
    }

    /** The ride is cancelled: the home asks the server and goes back to where to. */
    @Override
    public void onSuccess(Object updateTripModel) {
        ((BaseActivity) getActivity()).hideLoading();
        // Notifies receivers registered for the "INTENT_FILTER" action that the ride was
        // cancelled.
        getActivity().sendBroadcast(new Intent("INTENT_FILTER"));
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ((BaseActivity) getActivity()).onError(e);
    }

    @Override
    public void onDestroyView() {
        // Detaches before the view is destroyed, pairing with the attachView in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
