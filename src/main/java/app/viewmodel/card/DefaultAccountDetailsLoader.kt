/*
 * Loads the selected account's details for the current company or division and copies them into
 * SessionState: accounts, all cards, cards filtered by source key, and preference accounts sorted
 * by payout type. It then picks the company whose divisionKey matches, using whatever companies
 * list DivisionsLoader last stored, and posts cardSelectedEvent; on failure it posts the error
 * text instead.
 */
package app.viewmodel.card

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

import app.util2.WalletHelper
import app.session.SessionState

import java.util.ArrayList
import java.util.Comparator

class DefaultAccountDetailsLoader(
    private val viewModel: VirtualCardActivationViewModel
) {

    /**
     * Orders ascending by payoutTypeKey through compareValues, which ranks null below any value.
     */
    class PreferenceAccountComparator : Comparator<RecipientPreferenceAccount> {
        override fun compare(
            a: RecipientPreferenceAccount,
            b: RecipientPreferenceAccount
        ): Int = compareValues(a.payoutTypeKey, b.payoutTypeKey)
    }

    suspend fun load() {
        val accountDetailsResponse = viewModel.gatewayRepository.getAccountDetail(
            SessionState.selectedAccountId!!,
            WalletHelper.getCompanyOrDivisionCode(),
            WalletHelper.getCompanyOrDivisionId()
        )
        if (accountDetailsResponse.isSuccessful) {
            SessionState.accounts = accountDetailsResponse.recipientAccountDetails
            SessionState.cardInfosOld = accountDetailsResponse.recipientCardInfo
            SessionState.cardInfos = accountDetailsResponse.recipientCardInfo?.filter {
                it.accountSourceKey == 4
            }?.toCollection(ArrayList())
            // sortedWith returns a new list with a stable sort, so entries with equal keys keep
            // their order; a null preference list leaves preferenceAccounts null.
            SessionState.preferenceAccounts = accountDetailsResponse.recipientPreferenceAccounts?.run {
                sortedWith(DefaultAccountDetailsLoader.PreferenceAccountComparator())
            }
            // firstOrNull gives a null selection if no company matches the current division id;
            // a null companies list also gives a null selection.
            SessionState.selectedCompany = SessionState.companies?.firstOrNull {
                WalletHelper.getCompanyOrDivisionId() == it.divisionKey
            }
            SessionState.visible = false
            viewModel.cardSelectedEvent.value = Event(Unit)
        } else {
            viewModel.registerFsvError.value = Event(accountDetailsResponse.errorMessage.toString())
        }
    }

}
