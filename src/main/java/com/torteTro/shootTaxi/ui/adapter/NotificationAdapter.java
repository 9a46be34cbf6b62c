/*
 * Shows a list of notifications, each row filled from one list item. The list is held by
 * reference, so whoever changes it must notify the adapter.
 */
package com.torteTro.shootTaxi.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.network.model.NotificationManager;

import java.util.List;

/**
 * The riders' notifications: title, text and date.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<NotificationManager> notifications;

    public NotificationAdapter(List<NotificationManager> notifications) {
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is created; it caches no child
        // views.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind looks up its three TextViews by id again. The date is shown as received,
        // without reformatting.
        NotificationManager notification = notifications.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(notification.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_description)).setText(notification.getDescription());
        ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(notification.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
