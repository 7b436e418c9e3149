package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

/** Stand-in for the Samsung Pay SDK (not served by any registry): answer to an add-card request. */
public interface AddCardListener {
    void onSuccess(int status, Card card);

    void onFail(int errorCode, Bundle errorData);

    void onProgress(int currentCount, int totalCount, Bundle bundle);
}
