/*
 * Resumes a waiting coroutine with the Samsung Pay status code on success, or with an exception
 * carrying a fixed message on failure.
 */
package app.util2;

import android.os.Bundle;

import kotlin.ResultKt;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;

public final class StatusCallback implements StatusListener {
    public final kotlinx.coroutines.CancellableContinuation<Integer> continuation;

    @Override
    public void onSuccess(final int status, final Bundle bundle) {
        // The int is boxed to Integer as the result; the bundle is not passed on.
        continuation.resumeWith(status);
    }

    @Override
    public void onFail(final int code, final Bundle bundle) {
        continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to get Samsung Pay status")));
    }

    public StatusCallback(final kotlinx.coroutines.CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
    }
}
