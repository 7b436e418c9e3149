/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package app.updatepin

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
