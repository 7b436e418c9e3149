/*
 * Refreshes the session's card list from the account detail call for the selected account and card
 * index, then posts an event with the outcome.
 */
package app.viewmodel.card

import com.belrarix.rapidpay.core.base.Event

import app.session.SessionState

import java.util.ArrayList

class AccountDetailsLoader(
    private val viewModel: VirtualCardActivationViewModel
) {

    suspend fun load() {
        // The !! checks throw if no account is selected, or if the profile cache has no entry or
        // height for selectedCardIndex.
        val accountDetailsResponse = viewModel.gatewayRepository.getAccountDetail(
            SessionState.selectedAccountId!!,
            SessionState.profileCache[viewModel.selectedCardIndex]?.height!!,
            viewModel.selectedCardIndex
        )
        if (accountDetailsResponse.isSuccessful) {
            SessionState.cardInfos = accountDetailsResponse.recipientCardInfo?.filter {
                it.accountSourceKey == 4
            }?.toCollection(ArrayList())
            viewModel.accountUpdateError.value = Event(Unit)
        } else {
            viewModel.registerFsvError.value = Event(accountDetailsResponse.errorMessage.toString())
        }
    }

}
