/*
 * Shows a list of any type, turning each item into text through label. A tap records the row as
 * selected, reports it to onSelect, then rebinds every row so that only the new choice keeps the
 * highlighted background.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteTro.shootTaxi.R;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * Reasons to choose one of, the chosen one highlighted; onSelect hears its position.
 */
public class ReasonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> reasons;
    private final Function<T, String> label;
    private final IntConsumer onSelect;
    /**
     * Starts at -1, so no row is highlighted until the first tap.
     */
    private int selected = -1;

    public ReasonAdapter(List<T> reasons, Function<T, String> label, IntConsumer onSelect) {
        this.reasons = reasons;
        this.label = label;
        this.onSelect = onSelect;
    }

    /** The chosen position, -1 before a choice. */
    public int getSelected() {
        return selected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_cancel_request, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView reason = holder.itemView.findViewById(R.id.tv_reason);
        reason.setText(label.apply(reasons.get(position)));
        // The rebind after each tap is what clears the old highlight; without
        // notifyDataSetChanged, two rows could look selected.
        reason.setBackgroundResource(position == selected ? R.drawable.white_bg_with_yellow_border : R.drawable.white_back_edit);
        reason.setOnClickListener(v -> {
            // The position is read at tap time, so it stays correct if rows have moved since
            // binding. onSelect runs before the rebind.
            selected = holder.getAdapterPosition();
            onSelect.accept(selected);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }
}
