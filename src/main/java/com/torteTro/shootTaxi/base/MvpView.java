/*
 * The one call every view must handle: a failed request.
 */
package com.torteTro.shootTaxi.base;

public interface MvpView {

    void onError(Throwable e);
}
