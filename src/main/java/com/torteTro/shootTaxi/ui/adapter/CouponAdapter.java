/*
 * Binds each promo's code and a description built from its percentage and maximum amount, and
 * labels the button Remove or Apply. A tap passes the adapter position, the promo and the button's
 * current text to the listener, so the listener tells apply from remove by that localized label.
 * The sheet is then dismissed.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.network.model.PromoList;
import com.torteTro.shootTaxi.ui.fragment.book_ride.BookRideFragment;

import java.util.List;

/**
 * Coupons for BookRideFragment's sheet. The applied one (lastSelectCoupon, while its code is on
 * the coupon button) offers Remove, the others Apply; a tap reports the choice and closes the
 * sheet.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyViewHolder> {

    private Context context;
    private List<PromoList> list;
    private BookRideFragment.CouponListener mListener;
    private BottomSheetDialog dialog;
    /**
     * Id of the coupon currently applied. A row counts as applied only when this id and
     * couponStatus both match it.
     */
    private int lastSelectCoupon;
    /**
     * Code currently shown on the coupon button, compared with each promo's code.
     */
    private String couponStatus;

    public CouponAdapter(Context context, List<PromoList> list, BookRideFragment.CouponListener mListener,
                         BottomSheetDialog dialog, int lastSelectCoupon, String couponStatus) {
        this.context = context;
        this.list = list;
        this.mListener = mListener;
        this.dialog = dialog;
        this.lastSelectCoupon = lastSelectCoupon;
        this.couponStatus = couponStatus;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PromoList promo = list.get(position);
        holder.promoCode.setText(promo.getPromoCode());
        holder.description.setText(context.getString(R.string.coupon_description, promo.getPercentage(), promo.getMaxAmount()));
        // Example: lastSelectCoupon 5 with couponStatus "SAVE10" marks a promo with id 5 and code
        // SAVE10 as applied and shows Remove; a promo with id 5 and any other code shows Apply.
        boolean applied = promo.getId() == lastSelectCoupon && promo.getPromoCode().equals(couponStatus);
        holder.apply.setText(applied ? R.string.remove : R.string.apply);
        holder.apply.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, not at bind time, and it can be NO_POSITION
            // if the row left the list before the tap.
            mListener.couponClicked(holder.getAdapterPosition(), promo, holder.apply.getText().toString());
            dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView promoCode, description;
        private Button apply;

        MyViewHolder(View itemView) {
            super(itemView);
            promoCode = itemView.findViewById(R.id.tv_promo_code);
            description = itemView.findViewById(R.id.tv_promo_description);
            apply = itemView.findViewById(R.id.btn_apply);
        }
    }
}
