/*
 * Shows up to five saved places from a StoreModel list, using the my_places_list_item layout for
 * each row. Home and Work entries are labelled by name, and other places show their address alone.
 * A click on a row passes that entry's position, coordinates, address, type and id to the
 * LocationPick.ItemListener given at construction. The list is stored by reference, so changes to
 * it show in rows only after the adapter is notified.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.network.model.NearBy;
import com.torteTro.shootTaxi.data.network.model.StoreModel;

import java.util.List;

public class MyPlacesRecyclerViewAdapter extends RecyclerView.Adapter<MyPlacesRecyclerViewAdapter.MyViewHolder> {

    /**
     * Receives row clicks; it must be non-null, since the row listener calls it without a check.
     */
    private LocationPick.ItemListener mClickListner;

    /**
     * Source of every row, read both when binding and again when a row is clicked.
     */
    private List<StoreModel> models;

    private List<NearBy.CustomA> stLstStores;

    /**
     * Holds one row's views, found once per inflated row, plus the StoreModel last bound to it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        StoreModel model;
        LinearLayout lay_my_place;
        TextView txt_place_name,
                txt_place_address;

        public MyViewHolder(View view) {
            super(view);

             lay_my_place = view.findViewById(R.id.lay_my_place);
             txt_place_name = view.findViewById(R.id.txt_place_name);
             txt_place_address = view.findViewById(R.id.txt_place_address);


        }

        public void setData(MyViewHolder holder,StoreModel model) {
            this.model = model;

            if (models.size() > 0) {

                if (models.contains(this.model.name.equalsIgnoreCase("Home"))){
                    holder.txt_place_name.setText("Home");
                    holder.txt_place_address.setText("Add Address");
                }

                if (models.contains(this.model.name.equalsIgnoreCase("Work"))){
                    holder.txt_place_name.setText("Work");
                    holder.txt_place_address.setText("Add Address");
                }

                if (!models.contains(this.model.name.equalsIgnoreCase("Home")) && !models.contains(this.model.name.equalsIgnoreCase("Work"))){

                    // A name of Home or Work in any case shows the label and address, while any
                    // other entry hides the label and shows only the address. For example, a place
                    // named Gym shows just its address. Setting VISIBLE again matters because rows
                    // are recycled: a row hidden for a plain place would otherwise stay hidden
                    // when reused for Home.
                    if ((this.model.name.equalsIgnoreCase("Home") || this.model.name.equalsIgnoreCase("Work"))){
                        holder.txt_place_name.setVisibility(View.VISIBLE);
                        holder.txt_place_name.setText(this.model.name);
                        holder.txt_place_address.setText(this.model.address);
                    }else {

                        holder.txt_place_name.setVisibility(View.GONE);
                        holder.txt_place_address.setText(this.model.address);
                    }


                }

            }




        }
    }

    public MyPlacesRecyclerViewAdapter( List<StoreModel> models, LocationPick.ItemListener mClickListner) {
        this.models = models;
        this.mClickListner = mClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_places_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setData(holder,models.get(holder.getAdapterPosition()));
        // A new listener replaces the old one each time a row is bound, so a recycled row reports
        // the entry it now shows.
        holder.lay_my_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lat, lng, address, type and id are read from the list when the click happens,
                // not when the row was bound.
                mClickListner.itemClicked(position,models.get(position).lat,models.get(position).lng,models.get(position).address,models.get(position).type,models.get(position).id);
            }
        });


    }




    @Override
    public int getItemCount() {
        // Caps the list at five rows: with eight places only the first five show, and with three
        // all three show.
        return Math.min(5, models.size());
    }
}
