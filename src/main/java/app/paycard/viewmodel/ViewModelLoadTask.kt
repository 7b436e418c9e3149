/*
 * Loads account details for the selected account, company and division, and stores accounts and
 * card lists in SessionState. It then looks for the view model's card among the filtered cards. A
 * primary match sets the active card index and fires cardSavedEvent. Otherwise it refreshes when
 * the session has errors, or launches SubmitProfileTask.
 */
package app.paycard.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import kotlinx.coroutines.launch
import paycard.viewmodel.DorviZoViewModel
import com.belrarix.rapidpay.core.base.Event

class ViewModelLoadTask(private val viewModel: PayCardProfileViewModel) {

    suspend operator fun invoke() {
        val gateway = viewModel.gateway
        // Throws if no account is selected.
        val accountId = SessionState.selectedAccountId!!
        val companyId = viewModel.companyId
        val divisionId = viewModel.divisionId

        val response = gateway.getAccountDetail(accountId, divisionId, companyId)

        if (response.isSuccessful) {
            SessionState.accounts = response.recipientAccountDetails
            SessionState.cardInfosOld = response.recipientCardInfo
            // Keep only the cards whose account source key is 4
            SessionState.cardInfos = SessionState.cardInfosOld?.filter { info ->
                info.accountSourceKey == 4
            }

            // A null filtered list is treated as empty, so no card can match.
            val items = SessionState.cardInfos ?: listOf()

            // Both conditions must hold: a card with the same id that is not primary falls through
            // to the else branch.
            val selectedCard = items.firstOrNull { item -> (item.cardExternalID == viewModel.cardDetails?.cardId && item.isPrimary) }

            if (selectedCard != null) {
                // The index refers to the filtered list, not cardInfosOld.
                DorviZoViewModel.activeCardIndex = items.indexOf(selectedCard)
                viewModel.cardSavedEvent.value = Event(Unit)
            } else {
                // A null hasErrors counts as false.
                if (SessionState.hasErrors == true) {
                    viewModel.refreshEvent.value = Event(Unit)
                } else {
                    val viewModelScope = viewModel.viewModelScope

                    // Launched as its own coroutine, so this invoke returns without waiting for
                    // it.
                    viewModelScope.launch {
                        SubmitProfileTask(viewModel)()
                    }
                }
            }
        } else {
            viewModel.refreshEvent.value = Event(Unit)
        }
    }
}
