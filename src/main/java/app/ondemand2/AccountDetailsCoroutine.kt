/*
 * Fetches the selected account's details, keeps the first preference account whose payout type
 * matches the view model's wages-or-tips mode, and fires a clear event; on failure it posts the
 * error message instead.
 */
package app.ondemand2

import app.feature.OnDemandPayoutType
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

class AccountDetailsCoroutine(private val viewModel: OnDemandViewModel) {

    suspend operator fun invoke() {
        
        // The organization and division keys come from the old company selection when present,
        // otherwise from the profile's default division.
        val result = viewModel.gatewayRepository.getAccountDetail(SessionState.selectedAccountId!!, SessionState.companyOld?.organizationKey ?: SessionState.profile?.defaultDivision?.organizationKey!!, SessionState.companyOld?.divisionKey ?: SessionState.profile?.defaultDivision?.divisionKey!!)

        if (result.isSuccessful) {
            
            val accountList   =  result.recipientPreferenceAccounts?.filter {

                if (viewModel.isWages)
                    it.payoutTypeKey == OnDemandPayoutType.ADVANCED_WAGES.key
                else
                    it.payoutTypeKey == OnDemandPayoutType.TIPS_COMMISSIONS.key
            }

            // Null when the list is absent or no account matches.
            viewModel.preferenceAccount = accountList?.firstOrNull()

            viewModel.clearEvent.value = Event (Unit)

        }
        else {

            viewModel.messageEvent.value = Event(result.errorMessage.toString())
        }
    }
}
