package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** R8 holder of app helpers: launch = kotlinx.coroutines launch, compareValues = kotlin.comparisons.compareValues. */
object CoroutineUtils {
    /** scope.launch(context) { action() }: the positional form (Java passes flags = 3, R8's default mask; it is not used). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, action: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launchIn(context ?: EmptyCoroutineContext, block = action)

    /** The same for launch(scope) { ... } and launch(scope, action = ...). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, action: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, context, action, 3)

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
