/*
 * Callback interface for telling a listener that a dispute was created.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute;

public interface DisputeCallBack {
    void onDisputeCreated();
}
