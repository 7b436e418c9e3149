package app.paycard.ui

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment

/** Dialog click listener used by [PayCardProfileFragment].
 *
 *  When `proceed` is set:
 *  1. `termsAccepted` set → clear it and navigate with [PayCardProfileToHomeDirections].
 *  2. then, `passwordSet` set → clear it and navigate to
 *     `R.id.action_paycardprofile_to_customCardMain`; otherwise navigate with
 *     [PayCardProfileToPayCardDirections].
 */
class PayCardProfileDialogClickListener(
    private val proceed: Boolean,
    private val fragment: PayCardProfileFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Both checks run in turn, so when termsAccepted is set a second navigation still follows
        // in the same click.
        if (proceed && SessionState.termsAccepted) {
            SessionState.termsAccepted = false
            fragment.navigateTo(PaycardProfileToHomeDirections(true))
        }
        // Each flag is cleared before navigating so it applies only once.
        if (proceed && SessionState.passwordSet) {
            SessionState.passwordSet = false
            fragment.navigateTo(
                ActionOnlyNavDirections(R.id.action_paycardprofile_to_customCardMain)
            )
        } else if (proceed) {
            fragment.navigateTo(PaycardProfileToPayCardDirections(true))
        }
    }
}
