/*
 * Dialog button listener whose behaviour is chosen by actionType. Values 0 to 8 only run the
 * action. Any other value first clears WalletHelper.alertShown and SessionState.submitting and
 * dismisses the dialog, then runs the action if one was given.
 */
package app.util2

import android.content.DialogInterface
import app.session.SessionState

internal class DialogClickListener(
    private val action: (() -> Unit)?,
    private val actionType: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            in 0..8 -> {
                // A null action throws here because of the !!.
                action!!()
            }

            else -> {
                WalletHelper.alertShown = false

                dialog.dismiss()
                SessionState.submitting = false

                if (action != null) {
                    action()
                }
            }
        }
    }
}
