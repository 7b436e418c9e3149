/*
 * Action that does nothing, used as a dialog's negative button.
 */
package app.billpay

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
