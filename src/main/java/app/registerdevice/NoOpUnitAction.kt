/*
 * Do-nothing () -> Unit callback, passed as the negative-button action of the OTP-sent dialog.
 */
package app.registerdevice

object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
