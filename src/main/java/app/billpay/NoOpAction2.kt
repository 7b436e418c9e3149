/*
 * A shared no-argument callback whose invocation does nothing.
 */
package app.billpay

internal object NoOpAction2 : () -> Unit {
    override operator fun invoke() = Unit
}
