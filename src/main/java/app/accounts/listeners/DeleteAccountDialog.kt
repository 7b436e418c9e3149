/*
 * Shows a confirmation alert before deleting one recipient account. OK hands the fragment and the
 * account to DeleteAccountClickListener, which carries out the action, and Cancel uses
 * DialogButtonListener(2).
 */
package app.accounts.listeners

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.DialogButtonListener
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.accounts.AccountsFragment

class DeleteAccountDialog(private val fragment: AccountsFragment) : Function1<RecipientAccount, Unit> {

    override fun invoke(account: RecipientAccount) {
        val title = fragment.resources.getString(R.string.alert)
        val body = fragment.resources.getString(R.string.delete_account)
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(title)
            .setMessage(body)
            .setNegativeButton(fragment.resources.getString(R.string.cancel),
                DialogButtonListener(2))
            .setPositiveButton(fragment.resources.getString(R.string.ok),
                DeleteAccountClickListener(fragment, account))
            .setCancelable(false)
            .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
            .show()
    }
}
