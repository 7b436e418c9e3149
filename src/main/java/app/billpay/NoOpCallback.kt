/*
 * Empty () -> Unit callback whose invoke returns at once without any effect.
 */
package app.billpay

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
