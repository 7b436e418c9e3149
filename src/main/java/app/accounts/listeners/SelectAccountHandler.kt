/*
 * Passes a tapped recipient account to the view model's selectAccount, so selection state is held
 * in the view model.
 */
package app.accounts.listeners

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.accounts.AccountsFragment

class SelectAccountHandler(private val fragment: AccountsFragment) : Function1<RecipientAccount, Unit> {

    override fun invoke(account: RecipientAccount) {
        fragment.accountsViewModel.selectAccount(account)
    }
}
