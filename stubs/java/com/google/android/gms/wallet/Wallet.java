package com.google.android.gms.wallet;

import android.content.Context;

/**
 * Stand-in for Google Pay (play-services-wallet is not served here; Google Pay is billing): its
 * clients answer that this device is not ready to pay.
 */
public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {

        public static final class Builder {

            /**
             * The environment is dropped, where Google Pay's builder keeps it for the client.
             */
            public Builder setEnvironment(int environment) {
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions();
            }
        }
    }
}
