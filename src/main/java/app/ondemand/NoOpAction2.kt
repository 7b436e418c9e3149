/*
 * Shared no-argument callback that does nothing, for callers that need an action with no behavior.
 */
package app.ondemand

internal object NoOpAction2 : Function0<Unit> {
  override fun invoke() {
    // no-op.
  }
}
