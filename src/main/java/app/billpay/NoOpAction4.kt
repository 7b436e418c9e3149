/*
 * Function object whose invoke does nothing, for places needing a () -> Unit.
 */
package app.billpay

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {}
}
