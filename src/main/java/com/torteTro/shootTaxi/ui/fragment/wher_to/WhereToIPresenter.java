/*
 * Contract for loading the user's saved addresses, authorised by the given token.
 */
package com.torteTro.shootTaxi.ui.fragment.wher_to;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface WhereToIPresenter<V extends WhereToIView> extends MvpPresenter<V>
{
    void getSavedAddress(String token);
}
