/*
 * Lists saved or suggested places (StoreModel entries) in a RecyclerView. A tap on a row's address
 * area is reported to WhereToFragment's ItemClickListener with that entry's position, latitude,
 * longitude and address. onCreateViewHolder inflates store_list_row, and onBindViewHolder passes
 * the entry to MyViewHolder.setData and attaches the click handler. setData chooses the icon and
 * text layout from the entry's name. The list given to the constructor is read in place, so later
 * changes to it show up after the owner notifies the adapter.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;
import com.torteTro.shootTaxi.data.network.model.NearBy;
import com.torteTro.shootTaxi.data.network.model.StoreModel;
import com.torteTro.shootTaxi.ui.fragment.wher_to.WhereToFragment;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    public static final String TAG = "RecyclerViewAdapter";

    private List<NearBy.CustomA> stLstStores;
    /**
     * Backing list of rows. Its size is the item count, and it is indexed by adapter position.
     */
    private List<StoreModel> models;

    private WhereToFragment.ItemClickListener itemClickListener;

    public RecyclerViewAdapter(List<StoreModel> models, WhereToFragment.ItemClickListener itemClickListener) {
        this.models=models;
        this.itemClickListener=itemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.store_list_row, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // At bind time getAdapterPosition equals position, so this binds the entry at that index.
        holder.setData(holder, models.get(holder.getAdapterPosition()));
        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous row. It captures the position the row was bound at.
        holder.lay_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            itemClickListener.clickedItem(position, models.get(position).lat, models.get(position).lng, models.get(position).address);
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }



    /**
     * InnerClass for providing reference to the Views of the xml
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtStoreName, txtStoreAddr;
        ImageView imgLocation;
        private AddressResponse response;
        /**
         * The entry most recently bound to this holder.
         */
        private StoreModel model;
        RelativeLayout lay_address;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtStoreName = itemView.findViewById(R.id.txtStoreName);
            txtStoreAddr = itemView.findViewById(R.id.txtStoreAddr);
            imgLocation=itemView.findViewById(R.id.img_location);
            lay_address=itemView.findViewById(R.id.lay_address);



        }

        /**
         * Names "Home" and "Work" are matched ignoring case, so "HOME" also gets the home icon.
         * The name must be non-null, because equalsIgnoreCase is called on it.
         */
        public void setData(MyViewHolder holder, StoreModel model) {
            this.model = model;
                // This is true whenever a row is being bound, because a row exists only if models
                // has entries.
                if (models.size() > 0) {
                if (this.model.name.equalsIgnoreCase("Home")) {
                 holder.imgLocation.setImageResource(R.drawable.ic_home_circle);
                    holder.txtStoreName.setText(this.model.name);
                    holder.txtStoreAddr.setText(this.model.address);
                     holder.txtStoreAddr.setVisibility(View.VISIBLE);
                } else if (this.model.name.equalsIgnoreCase("Work")) {
                    holder.imgLocation.setImageResource(R.drawable.ic_work_new);
                     holder.txtStoreName.setText(this.model.name);
                     holder.txtStoreAddr.setText(this.model.address);
                     holder.txtStoreAddr.setVisibility(View.VISIBLE);
                } else {
                   // Any other entry shows the plain place icon, its address in the name field,
                   // and hides the second line.
                   holder.imgLocation.setImageResource(R.drawable.ic_gps);
                   holder.txtStoreName.setText(this.model.address);
                   holder.txtStoreAddr.setVisibility(View.GONE);
                }
                // Logs the entry's favourite flag on each bind.
                Log.e(TAG, "" + this.model.is_favourite);

            }
        }
    }

}
