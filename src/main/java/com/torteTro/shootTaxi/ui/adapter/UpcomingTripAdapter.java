/*
 * Shows upcoming trips (Datum entries) as cards with booking ID, status, pickup and drop
 * addresses, service type name and formatted date; the car number and amount fields are hidden. A
 * tap on a card goes to the ClickListener set through setClickListener, together with that card's
 * static map ImageView. setList swaps the backing list without notifying RecyclerView, so the
 * caller must trigger the refresh afterwards.
 */
package com.torteTro.shootTaxi.ui.adapter;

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

public class UpcomingTripAdapter extends RecyclerView.Adapter<UpcomingTripAdapter.MyViewHolder> {
    public static final String TAG = "UpcomingTripAdapter";

    private Context context;
    private List<Datum> list;
    private ClickListener clickListener;

    public UpcomingTripAdapter(List<Datum> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * This replaces the list only. Call notifyDataSetChanged or a similar method afterwards, or
     * the rows shown will not match the new data.
     */
    public void setList(List<Datum> list) {
        this.list = list;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_active_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Datum obj = list.get(position);

        holder.tv_booking_id.setText(obj.getBookingId());
        holder.tv_booking_type.setText(obj.getStatus());
        holder.tv_ride_pickup.setText(obj.getSAddress());
        holder.tv_ride_drop.setText(obj.getDAddress());
        // getServiceType must return non-null for every trip, or binding that row throws.
        holder.tv_car_type.setText(obj.getServiceType().getName());
        // These fields are part of the shared trip layout but are hidden for upcoming trips.
        holder.tv_car_number.setVisibility(View.GONE);
        holder.tv_amount.setVisibility(View.GONE);

        // The trip timestamp is formatted with the app's date-time pattern in the device's default
        // locale.
        holder.tv_ride_date.setText(Utils.timeInMillis_into_DateTime(obj.getTimestamp(), new SimpleDateFormat(AppConstant.yyyy_MM_dd_time, Locale.getDefault())));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * InnerClass for providing reference to the Views of the xml
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field hides ViewHolder.itemView. It holds the item_view card, which is the view
         * that receives taps.
         */
        private CardView itemView;
        private TextView tv_booking_id, tv_booking_type, tv_ride_pickup, tv_ride_drop, tv_ride_date;
        private TextView tv_car_number, tv_car_type, tv_amount;
        /**
         * This view is handed to the click listener along with the trip.
         */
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
            this.staticMap = itemView.findViewById(R.id.static_map);
            // The listener is attached once per holder and reads the adapter position at tap time,
            // so it stays correct when the holder is reused for another row.
            this.itemView.setOnClickListener(view -> {
                // No taps are reported until setClickListener has been called, nor while the row
                // is laid out again. The row's static map image is passed along with the trip.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.redirectClick(list.get(getAdapterPosition()), staticMap);
                }
            });
        }
    }

    /**
     * Callback for a tapped trip. It receives the trip's Datum and the row's static map ImageView.
     */
    public interface ClickListener {
        void redirectClick(Datum pastTrip, ImageView image);
    }
}
