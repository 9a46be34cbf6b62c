/*
 * View callbacks for a server reply or a failure.
 */
package com.torteTro.shootTaxi.ui.fragment.offline;

import com.torteTro.shootTaxi.base.MvpView;

public interface OfflineIView extends MvpView {

    void onSuccess(Object object);
    void onError(Throwable e);
}
