/*
 * Single-method callback; implementers decide what bookRide does when it is invoked.
 */
package com.torteTro.shootTaxi.utils;

public interface InterfaceRide {

    void bookRide();
}
