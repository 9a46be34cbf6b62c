/*
 * The contract the password screen calls; the result comes back through
 * ChangePasswordIView.onSuccess or onError.
 */
package com.torteTro.shootTaxi.ui.activity.change_password;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface ChangePasswordIPresenter<V extends ChangePasswordIView> extends MvpPresenter<V> {

    /** old_password, password and password_confirmation. */
    void changePassword(HashMap<String, Object> map);
}
