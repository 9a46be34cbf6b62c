package com.torteTro.shootTaxi.data.network.model;

/**
 * Reply of a call whose fields the app does not read.
 */
public class TelrAddWallet {
}
