/*
 * Loads the selected account's details and starts a chain of session-setup loads. On success it
 * stores the recipient accounts and the sorted preference accounts in SessionState, then launches
 * getDefaultAccountsCoroutine, which in turn launches getAccountTypesCoroutine. Any failure is
 * reported through errorMessage.
 */
package syrolio.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountDetailResponse
import kotlinx.coroutines.launch

internal suspend fun SyroLioViewModel.getAccountDetailsCoroutine() {

    // The organization and division keys come from the selected company, or else from the
    // profile's default division. The !! operators throw if the account id is null, or if both
    // sources of a key are null.
    val response = gatewayRepository.getAccountDetail(
        SessionState.selectedAccountId!!, SessionState.selectedCompany?.organizationKey
            ?: SessionState.profile?.defaultDivision?.organizationKey!!, SessionState.selectedCompany?.divisionKey
            ?: SessionState.profile?.defaultDivision?.divisionKey!!
    )
    when {
        response.isSuccessful() -> {
            handleAccountDetailsSuccess(response)
        }

        else -> {
            errorMessage.value = Event(response.errorMessage!!)
        }
    }
}

private fun SyroLioViewModel.handleAccountDetailsSuccess(response: AccountDetailResponse) {
    SessionState.accounts = response.recipientAccountDetails
    // This is cleared first, so a response without preference accounts does not leave the earlier
    // list in place.
    SessionState.preferenceAccounts = null
    response.recipientPreferenceAccounts?.let {
        SessionState.preferenceAccounts = it.sortedWith(RecipientAccountComparator())
    }

    viewModelScope.launch { getDefaultAccountsCoroutine() }
}
