/*
 * Presenter contract whose single call starts loading the notification list for the attached view.
 */
package com.torteTro.shootTaxi.ui.activity.notification_manager;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface NotificationManagerIPresenter<V extends NotificationManagerIView> extends MvpPresenter<V> {

    void getNotificationManager();
}
