/*
 * Runs callables on an ExecutorService, keyed by a caller token, and hands the result or the
 * thrown exception to callbacks on the executor's thread. submit stores each future under its
 * token and cancel looks it up there to interrupt it.
 */
package com.welrovex.mobile.android.location

import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

class TaskExecutor(private val executor: ExecutorService) {

    private val futures: MutableMap<Any, Future<*>> = HashMap()

    companion object {
        private fun <R> runCallable(
                callable: Callable<R>,
                onCallSuccess: (R) -> Unit,
                onCallFailure: (Exception) -> Unit
        ) {
            try {
                // An exception thrown by onCallSuccess itself is also caught and passed to
                // onCallFailure.
                onCallSuccess(callable.call())
            } catch (exception: Exception) {
                onCallFailure(exception)
            }
        }
    }

    fun <R> submit(token: Any, callable: Callable<R>,
                   onCallSuccess: (R) -> Unit,
                   onCallFailure: (Exception) -> Unit) {
        // A token that already holds a future, finished or not, makes submit do nothing.
        if (futures[token] != null) return

        val future = executor.submit(Runnable { runCallable(callable, onCallSuccess, onCallFailure) })
        futures[token] = future

    }

    fun cancel(token: Any) {
        val future = futures[token]
        // cancel(true) may interrupt a running callable; futures already done or cancelled are
        // left alone.
        if (future != null && !future.isCancelled && !future.isDone) {
            future.cancel(true)
        }
    }
}
