/*
 * Looks up the activity's two views by id, assigns them to its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches a given root. findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.torteTro.shootTaxi.ui.activity.notification_manager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class NotificationManagerActivity_ViewBinding implements Unbinder {
    private NotificationManagerActivity target;

    public NotificationManagerActivity_ViewBinding(NotificationManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationManagerActivity_ViewBinding(NotificationManagerActivity target, View source) {
        this.target = target;

        target.rvNotificationManager = Utils.findRequiredViewAsType(source, R.id.rvNotificationManager, "field 'rvNotificationManager'", RecyclerView.class);
        target.tv_not_found = Utils.findRequiredViewAsType(source, R.id.tv_not_found, "field 'tv_not_found'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationManagerActivity target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotificationManager = null;
        target.tv_not_found = null;
    }
}
