package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

/**
 * Stand-in for the Samsung Pay SDK (not served by any registry): a request to add a card, with
 * its type ("CREDIT"), the token provider ("VI" or "MC") and data ("provisionPayload").
 */
public final class AddCardInfo {
    private final String cardType;
    private final String tokenizationProvider;
    private final Bundle metaData;

    public AddCardInfo(String cardType, String tokenizationProvider, Bundle metaData) {
        this.cardType = cardType;
        this.tokenizationProvider = tokenizationProvider;
        this.metaData = metaData;
    }
}
