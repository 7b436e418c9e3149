/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package app.melmetix.listeners

object UnitSupplier : () -> Unit {
    override fun invoke() {}
}
