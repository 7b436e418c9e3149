package app.telratro

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import kotlinx.coroutines.launch

class GetDefaultAccountsAction(private val viewModel: SytaZoViewModel) {

    /**
     * Without a selected company the profile's default division supplies the division id, as in
     * the account details step; if neither has one the assertion throws.
     */
    suspend fun execute() {
        val response = viewModel.repository.getDefaultAccount(
            SessionState.selectedCompany?.divisionId ?: SessionState.profile?.defaultDivision?.divisionId!!,
            true
        )
        if (response.isSuccessful) {
            SessionState.firstRun
            SessionState.accountsOld = response.data?.recipientDefaultAccounts
            // Fetches account types next, which ends the chain with the finish event.
            viewModel.viewModelScope.launch {
                GetAccountTypesAction(viewModel).execute()
            }
        } else viewModel.messageEvent.value = Event(response.errorMessage!!)
    }
}
