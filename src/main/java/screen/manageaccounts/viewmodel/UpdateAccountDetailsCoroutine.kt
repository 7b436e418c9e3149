/*
 * Refreshes the session's cached account data from the gateway for the selected account. It then
 * signals detailsUpdated, or detailsError with the response's error message on failure.
 */
package screen.manageaccounts.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun ManageAccountsViewModel.updateAccountDetailsCoroutine() {
    // The organization and division keys come from the selected company when it gives a non-null
    // key, otherwise from the profile's default division. The selected account id must be
    // non-null.
    val response = gatewayRepository.getAccountDetail(
        SessionState.selectedAccountId!!,
        SessionState.selectedCompany?.organizationKey ?: (SessionState.profile?.defaultDivision?.organizationKey)!!,
        SessionState.selectedCompany?.divisionKey ?: (SessionState.profile?.defaultDivision?.divisionKey)!!
    )
    if (response.isSuccessful) {
        if (SessionState.firstRun) {
            SessionState.accounts = response.recipientAccountDetails
            // Preference accounts are saved sorted by payoutTypeKey. cardInfos keeps only entries
            // whose accountSourceKey is 4, while cardInfosOld keeps the full list.
            SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(RecipientPreferenceComparator())
            SessionState.cardInfos = response.recipientCardInfo?.filter {
                it.accountSourceKey == 4
            }
            SessionState.cardInfosOld = response.recipientCardInfo
        } else {
            SessionState.accounts = response.recipientAccountDetails
            SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(RecipientPreferenceComparator())
            SessionState.cardInfos = response.recipientCardInfo?.filter {
                it.accountSourceKey == 4
            }
            SessionState.cardInfosOld = response.recipientCardInfo
        }
        detailsUpdated.value = Event(Unit)
    } else {
        detailsError.value = Event(response.errorMessage!!)
    }
}
