/*
 * Shared callback that does nothing, passed where a dialog requires an action.
 */
package app.ondemand

internal object NoOpAction : () -> Unit {
    override operator fun invoke() {
    }
}
