/*
 * Shows trips as cards, each with booking id, status, pickup and drop addresses, service name, car
 * number and creation date; the amount field is always hidden. Rows are read from a list held by
 * reference. A tap on a card passes the trip at the row's current position, together with its
 * static map image, to the click listener if one is set.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class ActiveTripAdapter extends RecyclerView.Adapter<ActiveTripAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, and must not be null, since getItemCount reads its size.
     */
    private List<Datum> list;
    private Context context;
    private ClickListener clickListener;

    /**
     * Only swaps the reference; the adapter is not notified, so the caller must trigger a refresh
     * for rows to change.
     */
    public void setList(List<Datum> list) {
        this.list = list;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped trip and that row's static map image view.
     */
    public interface ClickListener {
        void redirectClick(Datum datum, ImageView imageView);
    }

    public ActiveTripAdapter(List<Datum> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_active_trip, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Datum trip = this.list.get(position);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sp = new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault());
        try {
            holder.tv_booking_id.setText(trip.getBookingId());
            holder.tv_booking_type.setText(trip.getStatus());
            holder.tv_ride_pickup.setText(trip.getSAddress());
            holder.tv_ride_drop.setText(trip.getDAddress());
            holder.tv_car_type.setText(trip.getServiceType().getName());
            holder.tv_car_number.setText(trip.getCarNumber());

            // Hidden on every bind, so these rows never show an amount whatever the layout
            // default.
            holder.tv_amount.setVisibility(View.GONE);

            // A null or empty timestamp leaves the date view as it was, which on a recycled holder
            // is the previous trip's date.
            if (trip.getCreatedAtTimestamp() != null && !trip.getCreatedAtTimestamp().isEmpty()) {
                // Timestamps longer than 11 digits are in milliseconds, shorter ones in seconds
                if (trip.getCreatedAtTimestamp().length() > 11) {
                    // A 13-character value takes this branch; a 10-character one goes to the
                    // seconds branch below.
                    holder.tv_ride_date.setText(Utils.timeInMillis_into_DateTime(trip.getCreatedAtTimestamp(), sp));
                } else {
                    holder.tv_ride_date.setText(Utils.timeInSec_into_DateTime(trip.getCreatedAtTimestamp(), sp));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null service type, stops binding at that line. Views set
            // before it show the new trip, and the rest keep what they held before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView itemView;
        private TextView
                tv_booking_id,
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
            // This field hides ViewHolder.itemView and holds the item_view card, so clicks are
            // taken on the card, not on the row root.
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
                // The position is read at click time, so the click follows items that moved
                // after binding; a row being laid out again has none.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.redirectClick(list.get(getAdapterPosition()), staticMap);
                }
            });
        }
    }
}
