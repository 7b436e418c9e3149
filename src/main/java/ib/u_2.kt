/*
 * Throws the given exception into the calling coroutine, but only after a real suspension. The
 * resume is posted to Dispatchers.Default and then routed through the continuation's own
 * interceptor, so suspendAndThrow never returns normally.
 */
@file:JvmName("u_2")

package ib

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

suspend fun suspendAndThrow(e: Exception) {
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(e)
        })
        COROUTINE_SUSPENDED
    }
}
