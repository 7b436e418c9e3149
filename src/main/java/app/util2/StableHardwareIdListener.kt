/*
 * Second step of the tap-and-pay chain: when the stable hardware ID task completes, it lists
 * tokens and waits for TokenListListener before resuming its caller with Unit. The work after
 * success runs in a new Dispatchers.IO coroutine, because onComplete is a plain callback and
 * cannot suspend.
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
import wallet.TokenListListener

class StableHardwareIdListener<TResult>(private val continuation: CancellableContinuation<Unit>) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            val stableHardwareId: String? = task.result as String?
            CoroutineScope(Dispatchers.IO).launch {
                // attempt to get tokens after id set
                val tokensTask = WalletHelper
                    .tapAndPayClient
                    ?.listTokens()
                // Without a client there is no tokens task to wait on, so the caller is failed
                // here and the launched coroutine returns.
                if (tokensTask == null) {
                    continuation.resumeWithException(Exception("Failed to list tokens"))
                    return@launch
                }
                suspendCancellableCoroutine { cancellableContinuation ->

                    tokensTask
                        .addOnCompleteListener(TokenListListener(cancellableContinuation))
                }
                // Reached only once TokenListListener resumes the inner continuation; a null
                // client fails the caller above instead.
                continuation.resume(Unit)
            }
        } else {
            // Passes on the task's own exception when there is one, and otherwise a generic
            // exception.
            continuation.resumeWithException(task.exception ?: Exception("Failed to get stable hardware ID"))
        }
    }
}
