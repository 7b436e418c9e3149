package app.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** R8 holder of app helpers: launch = kotlinx.coroutines launch. */
object CoroutineUtils {
    /** scope.launch(context) { block() }: the positional form (Java passes flags = 3, R8's default mask; it is not used). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launchIn(context ?: EmptyCoroutineContext, block = block)

    /** The same for launch(scope) { ... } and launch(scope, block = ...). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, context, block, 3)
}
