package account.password

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine block of updateTempPwd in the form Java callers pass to launch: invoked with the
 * scope and the continuation, it runs viewModel.updateTempPwd().
 */
class UpdateTempPwdCoroutine(
    private val viewModel: PasswordViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { viewModel.updateTempPwd() }.startCoroutineUninterceptedOrReturn(continuation)
}
