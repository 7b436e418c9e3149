/*
 * A zero-argument function that does nothing when invoked.
 */
package app.resetpwd

object NoOpUnitAction : Function0<Unit> {
    override fun invoke() {
    }
}
