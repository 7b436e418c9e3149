package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's TapAndPay SDK (a private SDK that no registry serves). The stand-in device
 * has no Google wallet: wallet lookups fail with the "no active wallet" status, there are no
 * tokens, and nothing is tokenized. The tasks are already complete when returned.
 */
public final class TapAndPayClient {
    /** Status code for "no active wallet"; the app checks this value (15002). */
    public static final int NO_ACTIVE_WALLET = 15002;

    TapAndPayClient(Context context) {
    }

    public Task<String> getActiveWalletId() {
        return Tasks.forException(noWallet());
    }

    public Task<String> getStableHardwareId() {
        return Tasks.forException(noWallet());
    }

    public Task<List<TokenInfo>> listTokens() {
        return Tasks.forResult(new ArrayList<TokenInfo>());
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        return Tasks.forResult(false);
    }

    /** There is no wallet app to open, so no screen is shown and no result comes back. */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    }

    /** There is no wallet app to open, so no screen is shown and no result comes back. */
    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider,
            String displayName, int network, int requestCode) {
    }

    private static ApiException noWallet() {
        return new ApiException(new Status(NO_ACTIVE_WALLET, "No active wallet"));
    }
}
