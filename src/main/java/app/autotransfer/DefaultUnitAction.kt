/*
 * A shared action that does nothing, for places that need a () -> Unit.
 */
package app.autotransfer

object DefaultUnitAction : Function0<Unit> {
    override fun invoke() {}
}
