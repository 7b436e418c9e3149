package wallet

import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting caller once the wallet's token list request has completed, whether or not
 * it succeeded.
 */
class TokenListListener(private val continuation: CancellableContinuation<Unit>) :
    OnCompleteListener<List<TokenInfo>> {
    override fun onComplete(task: Task<List<TokenInfo>>) {
        continuation.resume(Unit)
    }
}
