package replacecard

/**
 * Empty callback, invoked where an action is needed but none is wanted.
 */
object NoOpActionB : () -> Unit {
    override fun invoke() {
    }
}
