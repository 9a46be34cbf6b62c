package com.torteTro.shootTaxi.data.network.model.address;

/**
 * Reply of a call whose fields the app does not read.
 */
public class AddressModel {
}
