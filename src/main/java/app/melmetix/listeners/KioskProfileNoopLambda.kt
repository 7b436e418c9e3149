/*
 * Callback whose invocation does nothing, for places that need an empty action.
 */
package app.melmetix.listeners

object KioskProfileNoopLambda : () -> Unit {

    override fun invoke() {
    }

}
