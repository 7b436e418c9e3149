package app.accounts.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

/**
 * Reloads the default accounts after the account details, then lets the screen refresh its list
 * and report the outcome. A failed response posts its error message to messageEvent.
 */
suspend fun loadDefaultAccounts(viewModel: AccountsViewModel) {
    val divisionId = SessionState.selectedCompany?.divisionId ?: SessionState.profile?.defaultDivision?.divisionId
    val response = viewModel.repository.getDefaultAccount(divisionId.toString(), true)
    if (response.isSuccessful) {
        SessionState.accountsOld = response.data?.recipientDefaultAccounts
        viewModel.refreshEvent.value = Event(Unit)
        viewModel.navigateEvent.value = Event(Unit)
    } else {
        viewModel.messageEvent.value = Event(response.errorMessage!!)
    }
}
