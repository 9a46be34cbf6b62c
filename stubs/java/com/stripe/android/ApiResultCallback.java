package com.stripe.android;

/**
 * Stand-in for Stripe: the answer to a request.
 */
public interface ApiResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
