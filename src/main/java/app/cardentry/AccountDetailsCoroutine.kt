/*
 * Fetches details for the selected account and company and stores the accounts, preference
 * accounts and card lists in SessionState. It then continues the account-setup chain, choosing the
 * profile fetch or the default-accounts fetch.
 */
package app.cardentry

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import kotlinx.coroutines.launch

suspend fun AddCardViewModel.AccountDetailsCoroutine() {
    // The organization and division keys fall back to the profile's default division; the !! calls
    // throw when there is no selected account id or when neither source has a key.
    val response = gatewayRepository.getAccountDetail(
        SessionState.selectedAccountId!!,
        SessionState.selectedCompany?.organizationKey ?: SessionState.profile?.defaultDivision?.organizationKey!!,
        SessionState.selectedCompany?.divisionKey ?: SessionState.profile?.defaultDivision?.divisionKey!!
    )

    if (response.isSuccessful) {

        SessionState.accounts = response.recipientAccountDetails

        SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(RecipientAccountComparator())

        SessionState.cardInfosOld = response.recipientCardInfo

        // cardInfosOld keeps the full card list, while cardInfos keeps only cards whose
        // accountSourceKey is 4.
        SessionState.cardInfos = response.recipientCardInfo?.filter { it.accountSourceKey == 4 }

        // ProfileCoroutine sets selectedAccountIdOld and then launches DefaultAccountsCoroutine
        // itself, so both branches reach the default-accounts fetch.
        if (SessionState.selectedAccountIdOld == 0) {
            viewModelScope.launch { ProfileCoroutine() }
        } else {
            viewModelScope.launch { DefaultAccountsCoroutine() }
        }

    } else {
        saveErrorEvent.value = Event(response.errorMessage!!)
    }
}
