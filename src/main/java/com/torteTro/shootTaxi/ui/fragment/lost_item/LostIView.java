package com.torteTro.shootTaxi.ui.fragment.lost_item;

import com.torteTro.shootTaxi.base.MvpView;

/**
 * Interface method for the communication between LostFragment & View
 * LostPresenter
 */
public interface LostIView extends MvpView {

    /**
     * Receives the raw response object, called on the main thread.
     */
    void onSuccess(Object object);

    void onError(Throwable e);
}
