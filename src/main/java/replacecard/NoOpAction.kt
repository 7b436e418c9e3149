package replacecard

/**
 * Callback that does nothing; fills any required () -> Unit slot.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
