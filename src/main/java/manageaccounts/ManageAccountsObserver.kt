/*
 * Turns one-shot Events from the manage-accounts screen into UI feedback, with each instance
 * handling a single Kind. Every branch first consumes the event through getContentIfNotHandled and
 * dismisses the progress dialog. It then shows a snackbar, repopulates the recipient cards, or
 * shows a success dialog.
 */
package manageaccounts

import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util2.AppConstants.AppUtils as UiHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.DialogButtonListener
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.manageaccounts.ManageAccountsFragment

class ManageAccountsObserver(
    private val fragment: ManageAccountsFragment,
    private val kind: Kind,
) : Observer<Event<*>> {
    enum class Kind {
        ERROR,
        DELETE_ERROR,
        RECIPIENT_CARDS_UPDATED,
        ACCOUNT_DELETED
    }

    override fun onChanged(event: Event<*>) {
        when(kind) {
            Kind.ERROR -> event.getContentIfNotHandled()?.let { error ->
                fragment.dismissProgressDialog()
                UiHelper.showSnackbar(
                    fragment.requireView(),
                    error.toString()
                )
            }
            // Known server codes map to string resources, so content "500007" yields
            // pref_deletion_error. Any other content is shown as its own text.
            Kind.DELETE_ERROR -> event.getContentIfNotHandled()?.let { error ->
                val errorMessage = when (error.toString()) {
                    "500002" -> fragment.resources.getString(R.string.acc_deletion_error)
                    "500007" -> fragment.resources.getString(R.string.pref_deletion_error)
                    "500008" -> fragment.resources.getString(R.string.default_deletion_error)
                    else -> error.toString()
                }
                fragment.dismissProgressDialog()
                UiHelper.showSnackbar(
                    fragment.requireView(),
                    errorMessage
                )

            }
            Kind.RECIPIENT_CARDS_UPDATED -> event.getContentIfNotHandled()?.let { list ->
                fragment.dismissProgressDialog()
                // The delivered list is not read; populateRecipientCards is called without it.
                fragment.populateRecipientCards()
            }
            Kind.ACCOUNT_DELETED -> event.getContentIfNotHandled()?.let {
                fragment.dismissProgressDialog()
                // Because setCancelable(false) stops back presses and outside taps from dismissing
                // the dialog, only the OK button closes it. That button is handled by
                // DialogButtonListener(7).
                MaterialAlertDialogBuilder(
                    fragment.requireContext()
                )
                    .setTitle(fragment.resources.getString(R.string.success))
                    .setMessage(fragment.resources.getString(R.string.account_delete_success))
                    .setPositiveButton(
                        fragment.resources.getString(R.string.ok),
                        DialogButtonListener(7)
                    )
                    .setCancelable(false)
                    .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
                    .show()
            }
        }
    }
}
