/*
 * Zero-argument callback whose invoke does nothing, for any slot expecting () -> Unit.
 */
package app.registerdevice

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
