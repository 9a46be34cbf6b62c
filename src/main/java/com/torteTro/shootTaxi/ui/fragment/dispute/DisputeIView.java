/*
 * Callbacks for dispute screen results: generic and help successes, the dispute list, and errors.
 * Which onSuccess overload runs depends on the argument's static type.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.DisputeResponse;
import com.torteTro.shootTaxi.data.network.model.Help;

import java.util.List;

public interface DisputeIView extends MvpView {
    void onSuccess(Object object);

    void onError(Throwable e);

    void onSuccessDispute(List<DisputeResponse> disputes);

    void onSuccess(Help help);
}
