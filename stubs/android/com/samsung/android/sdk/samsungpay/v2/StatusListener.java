package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

/** Stand-in for the Samsung Pay SDK (not served by any registry): answer to a status request. */
public interface StatusListener {
    void onSuccess(int status, Bundle bundle);

    void onFail(int errorCode, Bundle errorData);
}
