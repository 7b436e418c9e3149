package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Scrambled name of kotlinx.coroutines BuildersKt for Java: launch(scope, context, block, 3) = scope.launch(context) { block() }. */
object Launcher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launchIn(context ?: EmptyCoroutineContext, block = block)
}
