/*
 * Shared singleton callback whose invocation does nothing.
 */
package app.paycard.ui

/** No-op callback. */
object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
