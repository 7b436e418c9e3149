package syrolio.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import kotlinx.coroutines.launch

internal suspend fun SyroLioViewModel.getDefaultAccountsCoroutine() {

    // The profile's default division is the fallback, as for the account details; throws if
    // neither has a division id.
    val response =
        gatewayRepository.getDefaultAccount(SessionState.selectedCompany?.divisionId ?: SessionState.profile?.defaultDivision?.divisionId!!, true)

    when {

        response.isSuccessful() -> {
            SessionState.accountsOld = response.data?.recipientDefaultAccounts
            // Account types are fetched only after default accounts are stored, keeping this
            // order.
            viewModelScope.launch { getAccountTypesCoroutine() }
        }

        else -> {
            errorMessage.value = Event(response.errorMessage!!)
        }

    }
}
