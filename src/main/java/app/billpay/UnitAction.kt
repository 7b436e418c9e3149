/*
 * Does nothing when invoked; one shared object serves as an empty callback.
 */
package app.billpay

object UnitAction : Function0<Unit> {
    override fun invoke() {
    }
}
