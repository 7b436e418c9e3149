/*
 * Fetches dashboard details for the review view model's cardId and turns the outcome into one-shot
 * Event values. On codes 0 and 0, the card number from the response is copied into enteredAmount
 * before navigateHomeEvent fires, so observers of that event see the new value. The 50000/80001
 * code pair is handed to BundleArgsChecker.sendEvent with errorMessage. Any other result posts a
 * fallback message to errorMessage.
 */
package app.billpay.viewmodel

import app.billpay.viewmodel.BillPayReviewViewModel.Companion.addError
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class DashBoardDetailsCoroutine(private val viewModel: BillPayReviewViewModel) {

    suspend fun CALL() {
        // The card id is the only identifier in the request, and refresh is passed as false.
        val response = viewModel.gatewayRepository.getDashBoardDetails(
            DashBoardDetailsRequest().apply {
                identifier = Identifier().apply {
                    cardId = viewModel.cardId
                }
            },
            refresh = false
        )

        if (response.isSuccessful) {
            // Both codes are asserted non-null and recorded through addError before the branch
            // below is chosen.
            viewModel.addError(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            if (response.responseCode == 0
                && response.responseDetailCode == 0
            ) {
                // The string template turns a null data or cardNumber into the text "null" instead
                // of leaving enteredAmount null.
                viewModel.enteredAmount = "${response.data?.cardNumber}"
                viewModel.navigateHomeEvent.value = Event(Unit)
            } else {
                if (response.responseCode == 50000
                    && response.responseDetailCode == 80001
                ) {
                    BundleArgsChecker.sendEvent("2131952658", viewModel.errorMessage)
                } else {
                    // The message falls back from the first error's first detail reason, to the
                    // first error's message, to the faultstring, and then to text built from
                    // viewModel.errors.
                    viewModel.errorMessage.value = Event(
                        response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: AppUtils.buildErrorMessage(viewModel.errors)
                    )
                }
            }
        } else {
            // A failed call ends its chain with responseDetailDescription and then the asserted
            // non-null errorMessage of the response.
            viewModel.errorMessage.value =
                Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: response.responseDetailDescription
                    ?: response.errorMessage!!)
        }
    }

}
