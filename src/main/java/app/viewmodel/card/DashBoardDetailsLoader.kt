/*
 * Fetches dashboard details for one card and turns the response into view-model events: a cached
 * response plus a success event, or error text on registerFsvError. Response codes are checked
 * only after the call itself succeeds.
 */
package app.viewmodel.card

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest

import app.session.SessionState
import app.util2.AppConstants

import com.google.android.gms.internal.clearcut.BundleArgsChecker

class DashBoardDetailsLoader(
    private val viewModel: VirtualCardActivationViewModel,
    private val request: DashBoardDetailsRequest,
    private val cardId: String
) {

    suspend fun load() {
        val dashboardDetailsResponse =
            viewModel.gatewayRepository.getDashBoardDetails(request, SessionState.forceRefresh)
        if (dashboardDetailsResponse.isSuccessful) {
            // Runs before the code check, so it sees every successful response; the !! throws if
            // either code is null.
            viewModel.replaceErrorMessage(
                dashboardDetailsResponse.responseCode!!,
                dashboardDetailsResponse.responseDetailCode!!,
                dashboardDetailsResponse.responseDetailDescription
            )
            if (dashboardDetailsResponse.responseCode == 0 &&
                dashboardDetailsResponse.responseDetailCode == 0
            ) {
                // Caches by card id and replaces any earlier response for the same card.
                viewModel.dashboardDetailsByCardId[cardId] = dashboardDetailsResponse
                viewModel.validationAnswersSuccess.value = Event(Unit)
            } else {
                if (dashboardDetailsResponse.responseCode == 50000 &&
                    dashboardDetailsResponse.responseDetailCode == 80001
                ) {
                    // This one code pair goes through BundleArgsChecker instead of the fallback
                    // chain below.
                    BundleArgsChecker.sendEvent("2131952658", viewModel.registerFsvError)
                } else {
                    // Takes the first non-null of: the first error's first detail reason, the
                    // first error's message, the fault string, then a message built from
                    // viewModel.errorMessages; an empty errors or details list makes get(0) throw.
                    val errorMessage = dashboardDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: dashboardDetailsResponse.data?.errors?.get(0)?.message
                        ?: dashboardDetailsResponse.data?.fault?.faultstring
                        ?: AppConstants.buildErrorMessage(viewModel.errorMessages)
                    viewModel.registerFsvError.value = Event(errorMessage)
                }

            }
        } else {
            // Uses the same chain, but it ends with responseDetailDescription and then
            // errorMessage, whose !! throws if every earlier source is null.
            val failureErrorMessage = dashboardDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: dashboardDetailsResponse.data?.errors?.get(0)?.message
                ?: dashboardDetailsResponse.data?.fault?.faultstring
                ?: dashboardDetailsResponse.responseDetailDescription
                ?: dashboardDetailsResponse.errorMessage!!
            viewModel.registerFsvError.value =
                Event(failureErrorMessage)
        }
    }

}
