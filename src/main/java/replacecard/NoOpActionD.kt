package replacecard

/**
 * Stateless no-op callback, shared as a single object instance.
 */
object NoOpActionD : () -> Unit {
    override fun invoke() {
    }
}
