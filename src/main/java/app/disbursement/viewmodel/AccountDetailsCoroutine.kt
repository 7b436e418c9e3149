/*
 * Loads the current user's account details through the view model's gateway repository. On success
 * it stores the accounts and the sorted preference accounts in SessionState, then fires
 * accountDetailsLoaded. On failure it posts the error message to accountDetailsError.
 */
package app.disbursement.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

internal class AccountDetailsCoroutine constructor(private val viewModel: DisbursementViewModel) {

    suspend fun invoke() {
        val gatewayRepository = viewModel.gatewayRepository
        // Organization and division keys come from the selected company when one is set, otherwise
        // from the profile's default division. If neither is present, the !! throws before any
        // request is made.
        val response = gatewayRepository.getAccountDetail(
            SessionState.userId!!,
            SessionState.selectedCompany?.organizationKey
                ?: SessionState.profile?.defaultDivision?.organizationKey!!,
            SessionState.selectedCompany?.divisionKey ?: SessionState.profile?.defaultDivision?.divisionKey!!
        )
        when (response.isSuccessful) {
            true -> {
                SessionState.accounts = response.recipientAccountDetails
                // Sorted ascending by payoutTypeKey; compareValues puts null keys first. A null
                // list stays null.
                SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(
                    AccountComparator()
                )
                viewModel.accountDetailsLoaded.value = Event(Unit)
            }
            false -> {
                // The !! throws if a failed response carries no message.
                viewModel.accountDetailsError.value = Event(response.errorMessage!!)
            }
        }
    }

    class AccountComparator : kotlin.Comparator<RecipientPreferenceAccount> {

        override fun compare(
            preferenceAccount1: RecipientPreferenceAccount,
            preferenceAccount2: RecipientPreferenceAccount
        ): Int {
            return compareValues(
                preferenceAccount1.payoutTypeKey,
                preferenceAccount2.payoutTypeKey
            )
        }
    }
}
