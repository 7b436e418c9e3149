package com.google.android.gms.tapandpay;

import android.content.Context;

/**
 * Stand-in for Google's TapAndPay SDK (a private SDK that no registry serves): the entry point.
 * An Activity is a Context, so this one method serves both kinds of caller.
 */
public final class TapAndPay {
    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient(context);
    }
}
