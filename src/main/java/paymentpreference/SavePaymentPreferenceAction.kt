/*
 * Saves a recipient's preferred payout through the payment API and reports the outcome through the
 * view model's LiveData. Invoking it sends the request with headers from the repository, parses
 * the reply into PreferredPayoutResponse and branches on its response code. On code 0 it launches
 * a coroutine in the view model's scope that reloads account details for the selected account and
 * company. It then stores those details in SessionState before firing the refresh and success
 * events.
 */
package paymentpreference

import androidx.lifecycle.viewModelScope

import app.json.RetrofitServices
import app.session.SessionState

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferredPayoutRequest
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferredPayoutResponse

import kotlinx.coroutines.launch

class SavePaymentPreferenceAction(
    private val viewModel: PaymentPreferenceViewModel,
    private val request: PreferredPayoutRequest
) {
    operator suspend fun invoke() {
        val header = viewModel.repository.buildHeaders(false).toMutableMap()
        val rawResponse = RetrofitServices.paymentApi.savePreferredPayout(
                request,
                header)
        val response = viewModel.repository.processResponse(
                rawResponse,
                PreferredPayoutResponse::class.java)
        // A null code shows errorMessage, 0 means the save succeeded, and any other code shows
        // responseDetailDescription.
        when (response.responseCode) {
            null -> {
                viewModel.payoutError.value =
                        Event(response.errorMessage.toString())
            }

            0 -> {
                // Reload the account details once the preference is saved
                viewModel.viewModelScope.launch {
                    with(viewModel) {
                        // With no selected company, the profile's default division supplies both
                        // keys; the !! throws if that default is also missing, as it does when no
                        // account is selected.
                        val response = repository.getAccountDetail(
                                SessionState.selectedAccountId!!,
                                SessionState.selectedCompany?.organizationKey
                                        ?: SessionState.profile?.defaultDivision?.organizationKey!!,
                                SessionState.selectedCompany?.divisionKey
                                        ?: SessionState.profile?.defaultDivision?.divisionKey!!
                        )
                        if (response.isSuccessful) {
                            SessionState.accounts = response.recipientAccountDetails
                            // Sorted by payoutTypeKey; stays null when the response carries no
                            // preference accounts.
                            SessionState.preferenceAccounts = response.recipientPreferenceAccounts?.sortedWith(
                                    AccountDetailsComparator())
                            // SessionState is updated before either event fires, so observers of
                            // both events read the reloaded accounts.
                            refreshEvent.value = Event(Unit)
                            successEvent.value = Event(Unit)
                        } else
                            accountDetailsError.value = Event(response.errorMessage!!)
                    }
                }
            }

            else -> {
                viewModel.payoutError.value =
                        Event(response.responseDetailDescription.toString())
            }
        }
    }
}
