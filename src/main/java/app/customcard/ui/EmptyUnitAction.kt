/*
 * A shared no-op for callers that need a () -> Unit action.
 */
package app.customcard.ui

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // Empty implementation
    }
}
