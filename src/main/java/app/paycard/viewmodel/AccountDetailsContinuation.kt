/*
 * Fetches the selected account's details through the gateway repository and, only on success,
 * stores them in SessionState and fires cardRemovedEvent. The organization and division keys come
 * from the company being edited, else from the profile's default division; if both are null, the
 * !! throws.
 */
package app.paycard.viewmodel

import viewmodel2.CardValidationViewModel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun CardValidationViewModel.getAccountDetails() {
    val response = gatewayRepository.getAccountDetail(SessionState.selectedAccountId!!, SessionState.editingCompany?.organizationKey
            ?: SessionState.profile?.defaultDivision?.organizationKey!!, SessionState.editingCompany?.divisionKey
            ?: SessionState.profile?.defaultDivision?.divisionKey!!)

    if (response.isSuccessful) {
        SessionState.accounts = response.recipientAccountDetails
        SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(RecipientAccountComparator())

        SessionState.cardInfosOld = response.recipientCardInfo
        // cardInfosOld keeps every card, while this new ArrayList keeps only entries whose
        // accountSourceKey is 4.
        SessionState.cardInfos = response.recipientCardInfo?.filterTo(ArrayList()) { cardInfo ->
            cardInfo.accountSourceKey == 4
        }

        cardRemovedEvent.value = Event(Unit)
    }
}
