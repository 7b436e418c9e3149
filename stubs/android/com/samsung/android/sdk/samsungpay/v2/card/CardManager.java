package com.samsung.android.sdk.samsungpay.v2.card;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.ArrayList;

/**
 * Stand-in for the Samsung Pay SDK (not served by any registry). The stand-in device has no
 * Samsung Pay wallet: it holds no cards and cannot take one. Answers come on the main thread after
 * the call has returned, as a wallet service's answers do.
 */
public final class CardManager extends SpaySdk {

    public CardManager(Context context, PartnerInfo partnerInfo) {
    }

    /** The wallet is empty: onSuccess with an empty list. */
    public void getAllCards(Bundle filter, GetCardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(new ArrayList<Card>()));
    }

    /** There is no wallet to add the card to: fails with ERROR_NOT_SUPPORTED. */
    public void addCard(AddCardInfo addCardInfo, AddCardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(ERROR_NOT_SUPPORTED, new Bundle()));
    }
}
