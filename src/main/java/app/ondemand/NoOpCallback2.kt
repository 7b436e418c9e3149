/*
 * Shared no-argument callback; invoking it has no effect at all.
 */
package app.ondemand

object NoOpCallback2 : () -> Unit {
    override fun invoke() {}
}
