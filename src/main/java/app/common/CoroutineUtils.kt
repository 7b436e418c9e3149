package app.common

import app.session.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import common.CoroutineUtils as Tokens

/** R8 holder of app helpers: launch (kotlinx.coroutines), arrayListOf (kotlin.collections), and the login tokens. */
object CoroutineUtils {
    /** scope.launch(context) { block() }: the positional form (Java passes flags = 3, R8's default mask; it is not used). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launchIn(context ?: EmptyCoroutineContext, block = block)

    /** The same for launch(scope) { ... } and launch(scope, block = ...). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, context, block, 3)

    @JvmStatic
    fun <T> arrayListOf(items: Array<out T>): ArrayList<T> = kotlin.collections.arrayListOf(*items)

    /** Kept in common.CoroutineUtils. */
    var deviceToken: String
        get() = Tokens.deviceToken
        set(value) { Tokens.deviceToken = value }

    /** Kept in common.CoroutineUtils. */
    var requestToken: String
        get() = Tokens.requestToken
        set(value) { Tokens.requestToken = value }

    /** SessionState.pendingToken. */
    var pendingToken: String
        get() = SessionState.pendingToken
        set(value) { SessionState.pendingToken = value }
}
