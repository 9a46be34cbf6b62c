/*
 * Presenter contract for lost item status that adds nothing to MvpPresenter.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item_status;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface LostItemStatusIPresenter<V extends LostItemStatusIView> extends MvpPresenter<V> {
}
