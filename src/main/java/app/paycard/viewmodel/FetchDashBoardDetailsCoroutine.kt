/*
 * Requests dashboard details for the card form and routes the outcome into CardFormViewModel:
 * success data goes into view model fields and SessionState, and every other outcome goes into
 * messageEvent. The view model's yearStrings list collects the response codes and detail text
 * first, and later serves as the fallback error text.
 */
package app.paycard.viewmodel

import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest

class FetchDashBoardDetailsCoroutine(
    private val viewModel: CardFormViewModel,
    private val request: DashBoardDetailsRequest
) {
    suspend operator fun invoke() {
        val response = viewModel.gatewayRepository.getDashBoardDetails(request, SessionState.refreshDashboard)
        if (response.isSuccessful) {
            // Both codes must be non-null on a successful response; the detail description is
            // appended only when it is non-empty.
            BundleArgsChecker.addErrorCodes(viewModel.yearStrings, response.responseCode!!, response.responseDetailCode!!)
            val detailDescription = response.responseDetailDescription
            if (!detailDescription.isNullOrEmpty()) {
                viewModel.yearStrings.add(detailDescription)
            }
            // Only the pair 0 and 0 counts as success, and completeEvent fires after all fields
            // are set, so observers see the new values.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.dashboardData = response.data
                SessionState.lastUpdateTime = response.data?.cardId?.toLong()
                SessionState.selectedCountry = viewModel.cardNumberInput.value.toString().filter { it.isDigit() }
                SessionState.selectedPaymentMethod = response.data?.brandName
                SessionState.selectedCard?.cardBrandName = response.data?.brandName
                viewModel.pendingCardNumber = response.data?.cardStatus
                viewModel.completeEvent.value = Event(Unit)
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", viewModel.messageEvent)
            } else {
                // The fallback order is first error detail reason, first error message, fault
                // string, then text built from yearStrings.
                viewModel.messageEvent.value = Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason ?:
                    response.data?.errors?.get(0)?.message ?:
                    response.data?.fault?.faultstring ?:
                    AppUtils.buildErrorMessage(viewModel.yearStrings)
                )
            }
        } else {
            // On a failed call, the chain also tries responseDetailDescription before the required
            // errorMessage.
            viewModel.messageEvent.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason ?:
                response.data?.errors?.get(0)?.message ?:
                response.data?.fault?.faultstring ?:
                response.responseDetailDescription ?:
                response.errorMessage!!
            )
        }
    }
}
