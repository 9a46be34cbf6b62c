/*
 * The screen side of the password change, told when the change succeeds.
 */
package com.torteTro.shootTaxi.ui.activity.change_password;

import com.torteTro.shootTaxi.base.MvpView;

public interface ChangePasswordIView extends MvpView {

    void onSuccess(Object object);
}
