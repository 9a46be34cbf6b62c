/*
 * Shows the available ride service types in a RecyclerView, each with its fare, distance and
 * vehicle image, and tracks one selected row. lastCheckedPos starts at 0, so the first service
 * counts as selected before any tap. A tap moves the selection and redraws every row, so that only
 * the selected row gets the highlighted background and zoom-in animation; the ServiceListener is
 * then told the position. getSelectedService lets the caller read the current choice.
 * setEstimateFare stores a new fare estimate and redraws the list.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.data.network.model.EstimateFare;
import com.torteTro.shootTaxi.data.network.model.Service;
import com.torteTro.shootTaxi.ui.fragment.service.ServiceTypesFragment;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.MyViewHolder> {
    public static final String TAG = "ServiceAdapter";

    private Context context;
    private List<Service> list;
    private ServiceTypesFragment.ServiceListener mListener;
    private EstimateFare estimateFare;

    /**
     * Index of the selected row. It must stay below the list size for getSelectedService to work.
     */
    private int lastCheckedPos = 0;
    private boolean canNotifyDataSetChanged = false;
    private Animation zoomIn;

    public ServiceAdapter(Context context, List<Service> list, ServiceTypesFragment.ServiceListener mListener, EstimateFare estimateFare) {
        this.context = context;
        this.list = list;
        this.mListener = mListener;
        this.estimateFare = estimateFare;

        // One Animation instance is shared by every selected row. Fill-after keeps the row at its
        // zoomed size after the animation ends.
        zoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in_animation);
        zoomIn.setFillAfter(true);
    }

    public void setEstimateFare(EstimateFare estimateFare) {
        this.estimateFare = estimateFare;
        canNotifyDataSetChanged = true;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Service obj = list.get(position);
        // For a null entry, the text and image are left unset, but the background and click
        // handling below still apply.
        if (obj != null) {

            holder.serviceName.setText(obj.getName());

            // The "Book Any" row shows the fare range saved under KEY_FARE_RANGE as "low-high",
            // for example "100-200". The stored value must contain a '-', because parts[1] is
            // read.
            if(obj.getName().equalsIgnoreCase("Book Any"))
            {
                String strFareRange = SharedHelper.getKey(context, "KEY_FARE_RANGE");
                String parts[] = strFareRange.split("-");
                String fromVal = parts[0];
                String toValue = parts[1];
                holder.estimated_fixed.setText(strFareRange);
            }
            else
            {
                // The estimate is shown with two decimals behind the stored currency, so 123.456
                // with currency "$" becomes "$123.46".
                String strFare = String.format("%.2f", Double.valueOf(obj.estimated_fare.getEstimatedFare()));
                holder.estimated_fixed.setText(SharedHelper.getKey(context, "currency") + strFare);

            }
            // The distance is followed by the app-wide unit suffix.
            holder.tv_distance.setText(obj.estimated_fare.getDistance() + MvpApplication.MEASUREMENT);
            Log.e(TAG, "onBindViewHolder: obj.getImage(): " + obj.getImage());

            // car_image is shown while the image loads and also if it fails. dontAnimate turns off
            // the fade-in.
            Glide.with(context)
                    .load(obj.getImage()).apply(RequestOptions.placeholderOf(R.drawable.car_image)
                    .dontAnimate()
                    .error(R.drawable.car_image))
                    .into(holder.image);

        }

        // Recycled holders keep their old background, so every row has its background set on each
        // bind. Only the selected row starts the zoom animation.
        if (position == lastCheckedPos) {
            holder.lay_services.setBackground(context.getResources().getDrawable(R.drawable.service_background));
            holder.itemView.startAnimation(zoomIn);
        } else {
            holder.lay_services.setBackground(context.getResources().getDrawable(R.drawable.unselected_service_background));
        }
        // The listener captures the position the row was bound at, not its current adapter
        // position.
        holder.itemView.setOnClickListener(v -> {
            Service service = list.get(position);
            if (service != null) {
                if (v.getId() == R.id.item_view) {
                    // The full redraw moves the highlight from the old row to the new one.
                    lastCheckedPos = position;
                    notifyDataSetChanged();
                }
                // The listener is called after the selection updates, so getSelectedService
                // already returns the tapped service.
                mListener.whenClicked(position);
            }

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returns null for an empty list. Otherwise it returns the entry at lastCheckedPos, which may
     * be null if the list holds null entries.
     */
    public Service getSelectedService() {
        if (list.size() > 0) {
            return list.get(lastCheckedPos);
        }
        return null;
    }

    /**
     * InnerClass for providing reference to the Views of the xml
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView estimated_fixed, serviceName, tv_distance;
        private ImageView image;
        /**
         * This field hides ViewHolder.itemView. holder.itemView in the adapter therefore means the
         * item_view layout, which is where the click listener and zoom animation are attached, and
         * which makes the id check in the click handler succeed.
         */
        private LinearLayout itemView;
        private LinearLayout lay_services;

        MyViewHolder(View itemView) {
            super(itemView);
            this.estimated_fixed = itemView.findViewById(R.id.estimated_fixed);
            this.serviceName = itemView.findViewById(R.id.frame_service);
            this.tv_distance = itemView.findViewById(R.id.tv_distance);
            this.image = itemView.findViewById(R.id.image);
            this.itemView = itemView.findViewById(R.id.item_view);
            this.lay_services = itemView.findViewById(R.id.lay_services);
        }

    }
}
