/*
 * Holds the suspended state of the helper's isGooglePayAvailable; when resumed, it stores the
 * incoming result and calls that method again with itself as the continuation.
 */
package app.util2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.belrarix.rapidpay.core.utils.MobileWalletUtils", f = "MobileWalletUtils.kt", l = 80, m = "isAvailableInGPayWallet")
public final class IsAvailableInGPayWalletContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WalletHelper helper;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks the next call as a resumption of this object while
        // keeping the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.helper.isGooglePayAvailable(null, this);
    }

    public IsAvailableInGPayWalletContinuation(final WalletHelper utils, final Continuation continuation) {
        super(continuation);
        this.helper = utils;
    }
}
