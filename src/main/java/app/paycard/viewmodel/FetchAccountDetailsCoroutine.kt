/*
 * Loads the selected account's details from the gateway and copies the results into the shared
 * SessionState, then fires the view model's resetEvent, or its errorEvent with the response
 * message on failure.
 */
package app.paycard.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

class FetchAccountDetailsCoroutine(private val viewModel: AddRapidPayCardViewModel) {
    suspend operator fun invoke() {
        val editingCompany = SessionState.editingCompany
        // The organization and division keys come from the company being edited when there is one,
        // otherwise from the profile's default division.
        val response = viewModel.gateway.getAccountDetail(
            SessionState.selectedAccountId!!,
            editingCompany?.organizationKey ?: SessionState.profile?.defaultDivision?.organizationKey!!,
            editingCompany?.divisionKey ?: SessionState.profile?.defaultDivision?.divisionKey!!
        )

        if (response.isSuccessful) {
            SessionState.accounts = response.recipientAccountDetails

            SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(RecipientAccountComparator())

            SessionState.cardInfosOld = response.recipientCardInfo

            // cardInfos keeps only cards whose accountSourceKey is 4, while cardInfosOld keeps the
            // full unfiltered list.
            SessionState.cardInfos = response.recipientCardInfo?.filter { it.accountSourceKey == 4 }

            viewModel.resetEvent.value = Event(Unit)
        } else {
            viewModel.errorEvent.value = Event(response.errorMessage!!)
        }
    }

    /**
     * Orders preference accounts by ascending payoutTypeKey; sortedWith is stable, so ties keep
     * the order of the response.
     */
    internal class RecipientAccountComparator : Comparator<RecipientPreferenceAccount> {
        override fun compare(o1: RecipientPreferenceAccount, o2: RecipientPreferenceAccount): Int {
            return compareValues(o1.payoutTypeKey, o2.payoutTypeKey)
        }
    }
}
