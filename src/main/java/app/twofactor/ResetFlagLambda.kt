/*
 * A callback that sets the given dialog's codeLocked flag back to false when invoked.
 */
package app.twofactor

class ResetFlagLambda(private val dialog: TwoFactorAuthDialogFragment) : Function0<Unit> {
    override fun invoke() {
        dialog.twoFactorAuthDialogViewModel.codeLocked.value = false
    }
}
