package com.torteTro.shootTaxi.data.network;

/**
 * Reply of getTelrLastTransactionId; no field of it is read.
 */
public class TelrResponse {
}
