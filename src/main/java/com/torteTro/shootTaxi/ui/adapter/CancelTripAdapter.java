/*
 * Shows trips in the active-trip card layout. It labels those with status CANCELLED in red and,
 * when payment data exists, shows the amount after discount. The date comes from the creation
 * timestamp in seconds or milliseconds, or from the creation date string when the timestamp is too
 * short. A tap passes the trip at the row's current position, with its static map view, to the
 * click listener if one is set.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.utils.AppConstant;
import com.torteTro.shootTaxi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CancelTripAdapter extends RecyclerView.Adapter<CancelTripAdapter.MyViewHolder> {
    public static final String TAG = "CancelTripAdapter";

    private List<Datum> list;
    private Context context;
    private ClickListener clickListener;

    /**
     * Replaces the reference without notifying the adapter; the caller must refresh.
     */
    public void setList(List<Datum> list) {
        this.list = list;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void redirectClick(Datum datum, ImageView imageView);
    }

    public CancelTripAdapter(List<Datum> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the active trip row layout, so both adapters share the same view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_active_trip, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Datum trip = list.get(position);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sp = new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault());

        try {
            holder.tv_booking_id.setText(trip.getBookingId());
            // Only a status of CANCELLED, in any letter case, sets the label and the crimson
            // colour. Any other status leaves the text and colour from the layout or from the
            // holder's previous bind. A null status throws and is caught below before anything but
            // the booking id is set.
            if (trip.getStatus().equalsIgnoreCase("CANCELLED")) {
                holder.tv_booking_type.setText("CANCELED");
                holder.tv_booking_type.setTextColor(context.getResources().getColor(R.color.crimson));
            }
            holder.tv_car_type.setText(trip.getServiceType().getName());
            holder.tv_ride_pickup.setText(trip.getSAddress());
            holder.tv_ride_drop.setText(trip.getDAddress());
            holder.tv_car_number.setText(trip.getCarNumber());

            if (trip.getPayment() != null) {
                // The amount shown is total minus discount: for example, 120.0 minus 20.0 gives
                // 100.0, printed as the currency prefix plus 100.00.
                double totalAmount = (trip.getPayment().getTotal() - trip.getPayment().getDiscount());
                holder.tv_amount.setVisibility(View.VISIBLE);
                // An exact zero prints as 0.00. The other branch formats the same way, so a
                // negative result would show with a minus sign, such as -5.00. String.format uses
                // the default locale, so the decimal separator follows the device.
                if (totalAmount == 0) {
                    holder.tv_amount.setText(AppConstant.Currency + String.format("%.2f", 0.00));
                } else {
                    holder.tv_amount.setText(AppConstant.Currency + String.format("%.2f", (totalAmount)));
                }
            } else {
                // Hidden when there is no payment, so a recycled row does not keep the previous
                // trip's amount.
                holder.tv_amount.setVisibility(View.GONE);
            }

            // A timestamp of length 0 or 1 falls back to the createdAt string. A null timestamp
            // throws and is caught, leaving the date unset.
            if (trip.getCreatedAtTimestamp().length() > 1) {
                // Timestamps longer than 11 digits are in milliseconds, shorter ones in seconds
                if (trip.getCreatedAtTimestamp().length() > 11) {
                    holder.tv_ride_date.setText(Utils.timeInMillis_into_DateTime(trip.getCreatedAtTimestamp(), sp));
                } else {
                    holder.tv_ride_date.setText(Utils.timeInSec_into_DateTime(trip.getCreatedAtTimestamp(), sp));
                }
            } else {
                String formatDateTime = Utils.formatDateTime(trip.getCreatedAt());
                holder.tv_ride_date.setText(formatDateTime);
            }
        } catch (Exception e) {
            // Only the message is logged, and the row keeps whatever was bound before the failing
            // line.
            Log.e(TAG, "onBindViewHolder: Exception: " + e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView itemView;
        private TextView tv_booking_id,
                tv_booking_type,
                tv_ride_pickup,
                tv_ride_drop,
                tv_ride_date,
                tv_car_number,
                tv_car_type,
                tv_amount;
        public ImageView staticMap;

        private MyViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView.findViewById(R.id.item_view);
            this.tv_booking_id = itemView.findViewById(R.id.tv_booking_id);
            this.tv_booking_type = itemView.findViewById(R.id.tv_booking_type);
            this.tv_ride_pickup = itemView.findViewById(R.id.tv_ride_pickup);
            this.tv_ride_drop = itemView.findViewById(R.id.tv_ride_drop);
            this.tv_ride_date = itemView.findViewById(R.id.tv_ride_date);
            this.tv_car_number = itemView.findViewById(R.id.tv_car_number);
            this.tv_car_type = itemView.findViewById(R.id.tv_car_type);
            this.tv_amount = itemView.findViewById(R.id.tv_amount);
            staticMap = itemView.findViewById(R.id.static_map);

            this.itemView.setOnClickListener(v -> {
                // The position is read at click time, not captured at bind; a row being laid out
                // again has none.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.redirectClick(list.get(getAdapterPosition()), staticMap);
                }
            });
        }
    }
}
