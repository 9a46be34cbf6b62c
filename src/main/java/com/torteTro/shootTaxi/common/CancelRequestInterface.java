/*
 * One no-argument callback, cancelRequestMethod, for its implementer to run.
 */
package com.torteTro.shootTaxi.common;

public interface CancelRequestInterface {

    void cancelRequestMethod();
}
