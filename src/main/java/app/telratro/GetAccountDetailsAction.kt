/*
 * Loads the selected account's details into SessionState, then launches the next step in a new
 * viewModelScope coroutine without waiting for it. The steps run in this order: details, then
 * default accounts, then account types, which fires finishEvent. When selectedAccountIdOld is 0, a
 * profile load runs before default accounts. A failed step posts its error to messageEvent and
 * stops the chain.
 */
package app.telratro

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount
import kotlinx.coroutines.launch

class GetAccountDetailsAction(private val viewModel: SytaZoViewModel) {
    suspend fun execute() {
        // The keys come from the selected company, or else from the profile's default division. If
        // neither exists, or no account is selected, an assertion throws before the request is
        // sent.
        val response = viewModel.repository.getAccountDetail(
            SessionState.selectedAccountId!!,
            SessionState.selectedCompany?.organizationKey
                ?: SessionState.profile?.defaultDivision?.organizationKey!!,
            SessionState.selectedCompany?.divisionKey
                ?: SessionState.profile?.defaultDivision?.divisionKey!!
        )
        if (response.isSuccessful) {
            SessionState.firstRun
            SessionState.accounts = response.recipientAccountDetails
            // compareValues puts a null payoutTypeKey first, so keys 3, null, 1 sort to null, 1,
            // 3.
            SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(RecipientPreferenceComparator())
            SessionState.cardInfosOld = response.recipientCardInfo
            SessionState.cardInfos = response.recipientCardInfo?.filter { it.accountSourceKey == 4 }
            // A value of 0 means the profile has to be loaded before the default accounts
            if (SessionState.selectedAccountIdOld == null || SessionState.selectedAccountIdOld != 0)
                viewModel.viewModelScope.launch {
                    GetDefaultAccountsAction(viewModel).execute()
                }
            else
                viewModel.viewModelScope.launch {
                    GetProfileAction(viewModel).execute()
                }
        } else viewModel.messageEvent.value = Event(response.errorMessage!!)
    }

    private class RecipientPreferenceComparator : Comparator<RecipientPreferenceAccount> {
        override fun compare(o1: RecipientPreferenceAccount, o2: RecipientPreferenceAccount): Int {
            return compareValues(o1.payoutTypeKey, o2.payoutTypeKey)
        }
    }
}
