/*
 * Resumes a waiting coroutine with the Samsung Pay wallet info bundle on success, or with an
 * exception when the bundle is null or the call fails.
 */
package app.util2;

import android.os.Bundle;

import kotlin.ResultKt;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;

public final class WalletInfoCallback implements StatusListener {
    public final kotlinx.coroutines.CancellableContinuation<Bundle> continuation;

    @Override
    public void onSuccess(final int status, final Bundle bundle) {
        if (bundle != null) {
            bundle.getString("deviceId");
            bundle.getString("walletUserId");
            // The whole bundle is the result, including its deviceId and walletUserId entries.
            continuation.resumeWith(bundle);
        } else {
            continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to get Samsung Pay wallet info")));
        }
    }

    @Override
    public void onFail(final int code, final Bundle bundle) {
        // The failure's code and bundle are dropped, and the message matches the null-bundle case.
        continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to get Samsung Pay wallet info")));
    }

    public WalletInfoCallback(final kotlinx.coroutines.CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
    }
}
