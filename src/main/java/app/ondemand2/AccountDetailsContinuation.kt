/*
 * Fetches the selected account's details, keeps the first preference account whose payout type
 * matches the load phase, then fires completionEvent, or messageEvent on failure.
 */
package app.ondemand2

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun RefundViewModel.accountDetailsContinuation(viewModel: RefundViewModel) {
    val isCombine: Boolean = SessionState.isCombine

    val accountId: Int = SessionState.selectedAccountId!!
    // Uses the recipient company's key when set, else the profile's default division; throws if
    // both are missing.
    val organizationKey: Int =
        if (viewModel.recipientCompany?.organizationKey != null) viewModel.recipientCompany?.organizationKey!! else
            SessionState.profile?.defaultDivision?.organizationKey!!
    val divisionKey: Int =
        if (viewModel.recipientCompany?.divisionKey != null) viewModel.recipientCompany?.divisionKey!! else
            SessionState.profile?.defaultDivision?.divisionKey!!

    val response = viewModel.repository.getAccountDetail(accountId, organizationKey, divisionKey)
    if (response.isSuccessful()) {
        // First load wants ADVANCED_WAGES, later loads TIPS_COMMISSIONS; with no match or no list
        // this is null, yet completion still fires.
        viewModel.preferenceAccount = response.recipientPreferenceAccounts?.filter{ item ->
            val types = if(viewModel.isFirstLoad){
                app.feature.OnDemandPayoutType.ADVANCED_WAGES.key
            } else {
                app.feature.OnDemandPayoutType.TIPS_COMMISSIONS.key
            }
            item.payoutTypeKey == types
        }?.firstOrNull()

        viewModel.completionEvent.value = Event(Unit)
    } else {
        viewModel.messageEvent.value = Event(response.errorMessage.toString())
    }
}
