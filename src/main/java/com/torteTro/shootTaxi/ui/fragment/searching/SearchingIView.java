/*
 * Callbacks that deliver the cancel request's result or its failure to the view.
 */
package com.torteTro.shootTaxi.ui.fragment.searching;

import com.torteTro.shootTaxi.base.MvpView;

public interface SearchingIView extends MvpView {

    void onSuccess(Object response);

    void onError(Throwable e);
}
