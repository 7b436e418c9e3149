/*
 * Fetches dashboard details through the view model's gateway repository and turns the reply into
 * view-model state and one-shot events. loadDashBoardDetails must run inside a coroutine. A reply
 * with both codes zero sets customerName and posts a Boolean on resultEvent. Any other reply posts
 * a message on errorEvent.
 */
package autotransfer.viewmodel

import app.model2.ProductFeature
import app.util2.AppUtils as ErrorMessageHelper
import app.session.SessionState
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest

class DashBoardDetailsSuspendLambda(
    private val viewModel: AutoTransferMainViewModel,
    private val request: DashBoardDetailsRequest,
) {


    suspend fun loadDashBoardDetails() {
        // SessionState.dashBoardDetailsFlag is read when this line runs, so changing it later does
        // not affect this request.
        val response = viewModel.gatewayRepository.getDashBoardDetails(request, SessionState.dashBoardDetailsFlag)
        if (response.isSuccessful()) {
            // This runs for every successful reply before the codes are checked, so zero codes are
            // recorded too. The !! throws if either code is null.
            AutoTransferMainViewModel.addErrorMessage(
                viewModel,
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            // Only the pair 0/0 counts as a business success. Every other pair goes to the error
            // branch.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.customerName = response.data?.savingsAccountStatus
                // True when the card's features include automatic transfers.
                viewModel.resultEvent.value = Event(
                    response.data?.cardholderFeatures
                        ?.any { it.productId == ProductFeature.AUTOMATIC_TRANSFER.productId } == true
                )
            } else {
                // when(true) takes the first branch whose condition holds. The pair 50000/80001
                // sends a fixed string through BundleArgsChecker instead of text from the reply.
                when (true) {
                    (response.responseCode == 50000 && response.responseDetailCode == 80001) -> {
                        BundleArgsChecker.sendEvent("2131952658", viewModel.errorEvent)
                    }

                    else -> {
                        // Takes the first non-null value, in this order: the first error's first
                        // detail reason, the first error's message, the fault string, then text
                        // built from viewModel.errorMessages, which addErrorMessage filled above.
                        val errorMessage =
                            response.data?.errors?.get(0)?.details?.get(0)?.reason
                                ?: response.data?.errors?.get(0)?.message
                                ?: response.data?.fault?.faultstring
                                ?: ErrorMessageHelper.buildErrorMessage(viewModel.errorMessages)
                        viewModel.errorEvent.value = Event(errorMessage)
                    }
                }
            }
        } else {
            // This uses the same order as the branch above but ends with responseDetailDescription
            // and then response.errorMessage. The !! throws if every one of them is null.
            val errorMessage =
                response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: response.responseDetailDescription
                    ?: response.errorMessage!!
            viewModel.errorEvent.value = Event(errorMessage)
        }
    }
}
