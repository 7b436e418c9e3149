/*
 * Resolves an account type id to the display name of the first loaded account type whose key
 * equals it.
 */
package app.accounts.listeners

import com.belrarix.rapidpay.core.data.model.AccountType
import com.belrarix.rapidpay.screen.accounts.AccountsFragment

class AccountTypeNameLookup(val fragment: AccountsFragment) : Function1<Int, String> {
	override fun invoke(typeId: Int): String {
		// No match throws at get(0) on the empty list, and unloaded types reach !! on null.
		return fragment.accountsViewModel.accountTypes.value
			?.filter { it: AccountType ->
				typeId == it.key
			}
			?.get(0)
			?.name!!
	}
}
