/*
 * A dialog button handler that deletes one recipient account. It shows a progress dialog, builds a
 * DeleteAccountRequest from the session's selected company and the account's translation key, and
 * then runs DeleteAccountBlock in the view model's coroutine scope.
 */
package app.accounts.listeners

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.accounts.viewmodel.DeleteAccountBlock
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.accounts.AccountsFragment

class DeleteAccountClickListener(val fragment: AccountsFragment, val account: RecipientAccount) : DialogInterface.OnClickListener {

	override fun onClick(dialogInterface: DialogInterface?, int: Int) {
		fragment.showProgressDialog(R.string.loading)
		val viewModel = fragment.accountsViewModel
		// This is null when no company is selected, and the null key goes into the request as is.
		val organizationKey = SessionState.selectedCompany?.organizationKey
		val recipientAccountTranslationKey = account.recipientAccountTranslationKey
		val deletionLevel: Int = 4
		val request = DeleteAccountRequest(organizationKey, recipientAccountTranslationKey, deletionLevel)
		// viewModelScope keeps the call alive across fragment view recreation and cancels it when
		// the view model is cleared.
		val coroutineScope = viewModel.viewModelScope
		coroutineScope.launch { DeleteAccountBlock(viewModel, request)() }
	}
}
