package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

import java.util.List;

/** Stand-in for the Samsung Pay SDK (not served by any registry): answer to a card list request. */
public interface GetCardListener {
    void onSuccess(List<Card> cards);

    void onFail(int errorCode, Bundle errorData);
}
