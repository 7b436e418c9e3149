package com.belrarix.rapidpay.core.base

/**
 * Wraps a value so only the first consumer receives it, avoiding repeat handling after
 * re-observation.
 */
open class Event<out T> (private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** getContentIfNotHandled() for callers that read it as a property. */
    val contentIfNotHandled: T? @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()
}
