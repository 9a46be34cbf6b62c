package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's result (its push-token service can't be reached here): the
 * device's push token.
 */
public interface InstanceIdResult {

    String getToken();
}
