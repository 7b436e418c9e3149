package com.belrarix.rapidpay.core.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import common.CoroutineUtils as Tokens

/** R8 holder of app helpers: launch (kotlinx.coroutines) and the access token. */
object CoroutineUtils {
    /** scope.launch(context) { block() }: the positional form (Java passes flags = 3, R8's default mask; it is not used). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launchIn(context ?: EmptyCoroutineContext, block = block)

    /** The same for launch(scope) { ... } and launch(scope, block = ...). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, context, block, 3)

    /** Kept in common.CoroutineUtils. */
    var accessToken: String
        get() = Tokens.accessToken
        set(value) { Tokens.accessToken = value }
}
