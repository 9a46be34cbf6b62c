/*
 * Lets the rider pick a reason for cancelling a ride and sends it to the server. initView binds
 * the views, attaches the presenter and asks for the reason list. A free-text "Other Reason" entry
 * is added last whether that load succeeds or fails. The index of the tapped row is held in
 * selected_reason_position, which both the adapter and the save path read. Saving sends the ride
 * held in MvpApplication.DATUM, and a successful reply sets a global flag and closes the screen.
 */
package com.torteTro.shootTaxi.ui.activity.cancel_ride;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.CancelResponse;
import com.torteTro.shootTaxi.data.network.model.Datum;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelRideActivity extends BaseActivity implements CancelRideIView {

    public static final String TAG = "CancelRideActivity";
    CancelRidePresenter<CancelRideActivity> presenter = new CancelRidePresenter<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.et_cancel_reason)
    EditText et_cancel_reason;

    private ReasonAdapter adapter;
    /**
     * The adapter holds this same list, so adding items and notifying the adapter is enough to
     * refresh the rows.
     */
    private List<CancelResponse> cancelResponseList = new ArrayList<>();

    /**
     * Index of the chosen row in cancelResponseList, where -1 means none and the save button
     * rejects it.
     */
    private int selected_reason_position = -1;



    /**
     * Shows one row per reason and highlights the row at selected_reason_position. Its click
     * handler writes that outer field and also sets whether et_cancel_reason is visible.
     */
    private class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.MyViewHolder> {
        private Context mContext;

        private List<CancelResponse> list;

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView tv_reason;

            MyViewHolder(View view) {
                super(view);

                tv_reason = view.findViewById(R.id.tv_reason);
                tv_reason.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // Only the last row is the free-text reason, so only that row shows the input box.
                // With four rows, index 3 shows it and indexes 0 to 2 hide it.
                if(position == (list.size() - 1)){
                    et_cancel_reason.setVisibility(View.VISIBLE);
                }else {
                    et_cancel_reason.setVisibility(View.GONE);
                }
                selected_reason_position = position;
                // A full refresh redraws every row, so the old choice loses its highlight and the
                // new one gains it.
                notifyDataSetChanged();
            }
        }


        private ReasonAdapter(List<CancelResponse> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_cancel_request, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            CancelResponse cancelResponse = list.get(position);
            holder.tv_reason.setText(cancelResponse.getReason());
            // Holders are recycled, so each bind must set one background or the other.
            if(selected_reason_position == position){
                holder.tv_reason.setBackgroundResource(R.drawable.white_bg_with_yellow_border);
            }else {
                holder.tv_reason.setBackgroundResource(R.drawable.white_back_edit);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The view is attached before the reason request below because the presenter's callbacks
        // go to this view.
        presenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Cancel Ride");


        // The adapter is created before the reasons are requested because addCommonReason notifies
        // it when the reply comes back.
        adapter = new ReasonAdapter(cancelResponseList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        presenter.callGetReasonsApi();

    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_save) {
            if(selected_reason_position == -1){
                Toasty.error(CancelRideActivity.this,getString(R.string.invalid_selection), Toast.LENGTH_SHORT).show();
            }else {
                cancelRequest();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // The last entry of the list is the free-text reason
    private void addCommonReason(){
        // This entry is added after any server reasons, so it sits at the end. For example, three
        // server reasons put it at index 3 with nothing selected. An empty or failed load puts it
        // at index 0, already selected and with the input box shown.
        CancelResponse cancelResponse = new CancelResponse();
        cancelResponse.setReason("Other Reason");
        cancelResponse.setType("USER");
        cancelResponse.setStatus(1);
        cancelResponse.setId(0);

        cancelResponseList.add(cancelResponse);
        if(cancelResponseList.size() == 1){
            selected_reason_position = 0;
            et_cancel_reason.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onSuccessGetReasons(List<CancelResponse> cancelResponse) {
        Log.e(TAG, "onSuccessGetReasons : " + new Gson().toJson(cancelResponse));
        cancelResponseList.addAll(cancelResponse);

        addCommonReason();
    }

    @Override
    public void onErrorGetReasons(Throwable e) {
        Log.e(TAG, "onErrorGetReasons : " + e.getLocalizedMessage());
        // After a failed load the list still gets the free-text entry, so the rider can cancel
        // with a typed reason.
        addCommonReason();
    }

    @Override
    public void onSuccessCancelRequest(Object o) {
        hideLoading();
        Log.e(TAG, "onSuccessCancelRequest : " + new Gson().toJson(o));
        // The reply is turned back into JSON so its message field can be read. If that field is
        // missing, the JSONException branch only logs the error and the screen stays open.
        String s = new Gson().toJson(o);
        try {
            JSONObject jsonObject = new JSONObject(s);
            Toasty.success(CancelRideActivity.this, String.valueOf(jsonObject.get("message")), Toast.LENGTH_SHORT).show();
            MvpApplication.isCancelRideSuccess = true;
            finish();
        } catch (JSONException e) {
            Log.e(TAG, "onSuccessCancelRequest : JSONException : " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onErrorCancelRequest(Throwable e) {
        // This only hides the loading indicator and logs the error, so the chosen row and the
        // typed text stay for another try.
        hideLoading();
        Log.e(TAG, "onErrorCancelRequest : " + e.getLocalizedMessage());
    }

    private void cancelRequest() {
        // Typed text is required only when the free-text row is the one selected.
        if(et_cancel_reason.getText().toString().isEmpty() && selected_reason_position == (cancelResponseList.size() - 1)){
            Toasty.error(this,getString(R.string.please_enter_cancel_reason), Toast.LENGTH_SHORT).show();
            return;
        }

        // If DATUM holds no ride, nothing is sent and no loading indicator appears.
        if (MvpApplication.DATUM != null) {

            Datum datum = MvpApplication.DATUM;

            HashMap<String, Object> hashMap = new HashMap<>();

            hashMap.put("request_id", datum.getId());

            // The free-text row sends the trimmed typed text, and any other row sends its own
            // reason string.
            if(selected_reason_position == (cancelResponseList.size() - 1)){
                hashMap.put("cancel_reason", et_cancel_reason.getText().toString().trim());
            }else {
                hashMap.put("cancel_reason", cancelResponseList.get(selected_reason_position).getReason());
            }
            showLoading();
            Log.e(TAG, "cancelRequest : " + new Gson().toJson(hashMap));
            presenter.callCancelRequestApi(hashMap);

        }

    }

    /**
     * The ids recyclerView, btn_save and et_cancel_reason must be in this layout, because the view
     * binding looks each one up as required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_ride;
    }
}
