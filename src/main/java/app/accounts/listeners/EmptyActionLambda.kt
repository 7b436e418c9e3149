package app.accounts.listeners

/**
 * A shared no-op callback for dialog buttons, such as the type 6 error dialog.
 */
object EmptyActionLambda : Function0<Unit> {
    override fun invoke() = Unit
}
