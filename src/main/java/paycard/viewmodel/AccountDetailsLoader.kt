/*
 * Loads the selected account's details for one company's organization and division keys, stores
 * accounts and cards in SessionState, records each kept card's primary flag on the view model, and
 * fires the view model's success or error event.
 */
package paycard.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany

class AccountDetailsLoader(
    private val viewModel: DorviZoViewModel,
    private val company: RecipientCompany?,
) {
    suspend fun load() {
        val response = viewModel.gatewayRepository.getAccountDetail(
            SessionState.selectedAccountId!!,
            company?.organizationKey!!,
            company.divisionKey!!
        )
        if (response.isSuccessful) {
            SessionState.accounts=response.recipientAccountDetails
            SessionState.cardInfosOld=response.recipientCardInfo
            // Only cards with accountSourceKey 4 are kept; cardInfosOld holds the full list.
            SessionState.cardInfos=SessionState.cardInfosOld?.filter { it.accountSourceKey==4 }
            SessionState.cardInfos?.forEach {
                viewModel.fsvActivatedCards[it.cardExternalID.toString()] = it.isPrimary!!
            }
            viewModel.accountDetailsSuccess.value=Event(Unit)
        } else  {
            viewModel.accountDetailsError.value= Event(response.errorMessage.toString())
        }

    }
}
