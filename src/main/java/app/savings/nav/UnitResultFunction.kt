/*
 * Callback that does nothing, for places that need a () -> Unit.
 */
package app.savings.nav

object UnitResultFunction : (() -> Unit) {
    override fun invoke() {
        // No-op callback.
    }
}
