/*
 * Callback that does nothing when invoked, for places that need a () -> Unit.
 */
package app.paycard.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
