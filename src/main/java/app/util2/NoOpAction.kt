package app.util2

/**
 * A shared callable usable wherever a () -> Unit is expected; invoking it has no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
