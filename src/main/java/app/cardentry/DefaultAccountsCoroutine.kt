/*
 * Fetches the default recipient accounts for the current division, stores them in SessionState,
 * then launches AccountTypesCoroutine.
 */
package app.cardentry

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import kotlinx.coroutines.launch

suspend fun AddCardViewModel.DefaultAccountsCoroutine() {

    // Falls back to the profile's default division; the !! throws when neither has a divisionId.
    val response = gatewayRepository.getDefaultAccount(SessionState.selectedCompany?.divisionId ?: SessionState.profile?.defaultDivision?.divisionId!!,
        true)

    if (response.isSuccessful) {

        val data = response.data



        // accountsOld becomes null when the response has no data.
        SessionState.accountsOld = data?.recipientDefaultAccounts


        // Reached only on success; a failure ends the chain with saveErrorEvent.
        viewModelScope.launch { AccountTypesCoroutine() }

    } else {
        saveErrorEvent.value = Event(response.errorMessage!!)
    }

}
