/*
 * Handles clicks on an account row by asking the adapter to make that account the default. Kind 0
 * is the row container and any other value is the radio button. Both branches do the same thing
 * and do nothing when the account is already the default.
 */
package ui.accounts

import android.view.View
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount

internal class AccountActionClickListener(
    private val account: RecipientAccount,
    private val adapter: AccountsAdapter,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // container — row click
                if (!account.isDefaultAccount) {
                    adapter.onSetDefault(account)
                }
            }
            else -> { // radioButton — radio click
                if (!account.isDefaultAccount) {
                    adapter.onSetDefault(account)
                }
            }
        }
    }
}
