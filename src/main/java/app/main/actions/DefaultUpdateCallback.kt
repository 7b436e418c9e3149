/*
 * A no-op action for places that require a callback.
 */
package app.main.actions

object DefaultUpdateCallback: () -> Unit {
    override fun invoke() {
        //EMPTY
    }
}
