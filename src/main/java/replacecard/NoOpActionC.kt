package replacecard

/**
 * Does nothing when invoked; a placeholder for a () -> Unit parameter.
 */
object NoOpActionC : () -> Unit {
    override fun invoke() {
    }
}
