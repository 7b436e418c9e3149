/*
 * Responds to each new list of recipient accounts by switching the empty-state views and, when
 * accounts exist, giving the list a fresh LinearLayoutManager and AccountsAdapter. The adapter
 * gets callbacks built from the same fragment for type-name lookup, selection, deletion and
 * update, so every row action works through that fragment's view model.
 */
package app.accounts.listeners

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import ui.accounts.AccountsAdapter

class AccountListObserver(private val fragment: AccountsFragment) : Function1<List<RecipientAccount>, Unit> {

    override fun invoke(accountsList: List<RecipientAccount>) {
        // The test reads the view model's current accounts, not the accountsList argument; a null
        // value is not equal to 0 and goes to the else branch, which needs both accounts.value and
        // selectedType.value to be non-null.
        if (fragment.accountsViewModel.accounts.value?.size == 0) {
            fragment.accountsFragmentBinding.emptyGroup.visibility = View.GONE
            fragment.accountsFragmentBinding.footerText.visibility = View.VISIBLE
        } else {
            fragment.accountsFragmentBinding.emptyGroup.visibility = View.VISIBLE
            fragment.accountsFragmentBinding.footerText.visibility = View.GONE
            val context: Context? = fragment.context
            val mLayoutManager = LinearLayoutManager(context)
            fragment.accountsFragmentBinding.accountsList.layoutManager = mLayoutManager
            // Each emission replaces both the layout manager and the adapter rather than updating
            // an existing adapter.
            val adapter = AccountsAdapter(
                fragment.requireContext(),
                fragment.accountsViewModel.selectedType.value!!,
                fragment.accountsViewModel.accounts.value!!,
                AccountTypeNameLookup(fragment),
                SelectAccountHandler(fragment),
                DeleteAccountDialog(fragment),
                UpdateAccountDialog(fragment)
            )
            fragment.accountsFragmentBinding.accountsList.adapter = adapter
        }
    }

}
