package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the Samsung Pay SDK (not served by any registry). The stand-in device has no
 * Samsung Pay: the status is SPAY_NOT_SUPPORTED and wallet requests fail. Answers come on the main
 * thread after the call has returned, as a wallet service's answers do.
 */
public final class SamsungPay extends SpaySdk {

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    /** Reports SPAY_NOT_SUPPORTED through onSuccess, as the SDK does on a device without it. */
    public void getSamsungPayStatus(StatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(SPAY_NOT_SUPPORTED, new Bundle()));
    }

    /** There is no wallet to read the keys from: fails with ERROR_NOT_SUPPORTED. */
    public void getWalletInfo(List<String> keys, StatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(ERROR_NOT_SUPPORTED, new Bundle()));
    }
}
