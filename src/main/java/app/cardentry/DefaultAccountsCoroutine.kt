package app.cardentry

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import kotlinx.coroutines.launch

suspend fun AddCardViewModel.DefaultAccountsCoroutine() {

    // The !! throws when no company is selected or the company has no divisionId.
    val response = gatewayRepository.getDefaultAccount(SessionState.selectedCompany?.divisionId!!,
        true)

    if (response.isSuccessful) {

        val data = response.data



        SessionState.accountsOld = data?.recipientDefaultAccounts


        // Account types load only after the default accounts have loaded successfully.
        viewModelScope.launch { AccountTypesCoroutine() }

    } else {
        saveErrorEvent.value = Event(response.errorMessage!!)
    }

}
