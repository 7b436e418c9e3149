package belnolin

import c0.b_2
import app.concurrent.linkedlist.y_2

/**
 * Forwards emitted values to [collector] within the [upstream] coroutine context.
 */
internal class UndispatchedCollector<T>(
    collector: pa.f_2<T>,
    private val upstream: x9.f_2
) : pa.f_2<T> {
    /**
     * Computed once at construction, so every emit reuses the same context and emitter lambda.
     */
    private val context = y_2.b(upstream)
    private val emitter: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) {
        b_2.r0(upstream, value, context, emitter)
    }
}
