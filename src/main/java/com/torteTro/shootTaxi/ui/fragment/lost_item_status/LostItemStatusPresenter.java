/*
 * Presenter for lost item status that relies only on BasePresenter behaviour.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item_status;

import com.torteTro.shootTaxi.base.BasePresenter;

public class LostItemStatusPresenter<V extends LostItemStatusIView> extends BasePresenter<V> implements LostItemStatusIPresenter<V> {
}
