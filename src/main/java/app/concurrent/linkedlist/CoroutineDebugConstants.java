/*
 * Exposes debugMode, fixed at 0. Its static initializer builds an artificial stack frame and
 * resolves two class names, each by canonical name, with a fixed string used instead when u9.j_2.a
 * gives non-null for the lookup result.
 */
package app.concurrent.linkedlist;

import cache.CoroutineUtils;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class CoroutineDebugConstants {
    public static final int debugMode;

    static {
        debugMode = 0;
        final Throwable exception = new Exception();
        final String simpleName = a.a_2.class.getSimpleName();
        // The first frame of a freshly built exception lies in this initializer, which supplies
        // its file name and line number.
        final StackTraceElement element = exception.getStackTrace()[0];
        // Artificial stack frame named after the marker class; the result is not kept
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object baseContinuationImplName;
        // Any error from the lookup becomes a failure value instead of escaping, since an escaping
        // error would fail initialization of this class.
        try {
            baseContinuationImplName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable throwable) {
            baseContinuationImplName = CoroutineUtils.createFailure(throwable);
        }
        final String baseContinuationImplClassName = (String) (u9.j_2.a(baseContinuationImplName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationImplName);
        Object stackTraceRecoveryName;
        try {
            stackTraceRecoveryName = CoroutineDebugConstants.class.getCanonicalName();
        } catch (Throwable throwable) {
            stackTraceRecoveryName = CoroutineUtils.createFailure(throwable);
        }
        final String stackTraceRecoveryClassName = (String) (u9.j_2.a(stackTraceRecoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : stackTraceRecoveryName);
    }
}
