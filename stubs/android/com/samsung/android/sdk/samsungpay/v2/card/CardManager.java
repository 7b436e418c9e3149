package com.samsung.android.sdk.samsungpay.v2.card;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.ArrayList;

/**
 * Stand-in for the Samsung Pay SDK (not served by any registry). The stand-in device has no
 * Samsung Pay wallet: it holds no cards and cannot take one. Answers come at once, on the caller's
 * thread.
 */
public final class CardManager extends SpaySdk {

    public CardManager(Context context, PartnerInfo partnerInfo) {
    }

    /** The wallet is empty: onSuccess with an empty list. */
    public void getAllCards(Bundle filter, GetCardListener listener) {
        listener.onSuccess(new ArrayList<Card>());
    }

    /** There is no wallet to add the card to: fails with ERROR_NOT_SUPPORTED. */
    public void addCard(AddCardInfo addCardInfo, AddCardListener listener) {
        listener.onFail(ERROR_NOT_SUPPORTED, new Bundle());
    }
}
