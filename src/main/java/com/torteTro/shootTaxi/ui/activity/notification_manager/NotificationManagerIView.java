/*
 * Callbacks the notification screen gets when loading ends: the fetched list on success, or the
 * throwable on failure.
 */
package com.torteTro.shootTaxi.ui.activity.notification_manager;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.NotificationManager;

import java.util.List;

public interface NotificationManagerIView extends MvpView {
    void onError(Throwable e);

    void onSuccess(List<NotificationManager> notifications);
}
