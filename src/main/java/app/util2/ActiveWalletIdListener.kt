/*
 * Bridges a Play services Task completion into a suspended coroutine and chains a second Task
 * before resuming the caller. On success it launches on Dispatchers.IO and requests
 * stableHardwareId from WalletHelper.tapAndPayClient. It then suspends until a
 * StableHardwareIdListener resumes an inner continuation, and finally resumes the outer
 * continuation with Unit. On failure it resumes the outer continuation with the task's exception.
 */
package app.util2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ActiveWalletIdListener<TResult>(private val continuation: CancellableContinuation<Unit>) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            val activeWalletId: String? = task.result as String?
            CoroutineScope(Dispatchers.IO).launch {
                // request the stable hardware ID once the wallet ID is known
                val hardwareIdTask = WalletHelper
                    .tapAndPayClient
                    ?.stableHardwareId
                // With no client or task there is nothing to wait on, so the caller is failed here
                // and the launched coroutine returns without resuming it a second time.
                if (hardwareIdTask == null) {
                    continuation.resumeWithException(Exception("Failed to get stable hardware ID"))
                    return@launch
                }
                suspendCancellableCoroutine { cancellableContinuation ->

                    hardwareIdTask
                        .addOnCompleteListener(
                            StableHardwareIdListener<String>(
                                cancellableContinuation
                            )
                        )
                }
                // Runs only after the inner continuation is resumed; if the client or its task is
                // null the caller is failed above instead.
                continuation.resume(Unit)
            }
        } else {
            // A cancelled task is not successful but may carry no exception, so a generic
            // exception is substituted.
            continuation.resumeWithException(task.exception ?: Exception("Failed to get active wallet ID"))
        }
    }
}
