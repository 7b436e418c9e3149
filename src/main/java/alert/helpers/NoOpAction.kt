package alert.helpers

/**
 * Shared action that does nothing, for callers that need a () -> Unit.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation needed
    }
}
