/*
 * Turns one bill pay payments response into updates on a BillPayPaymentsViewModel. Its invoke
 * ignores the Boolean argument and branches on response.isSuccessful, then on the response and
 * detail codes. Every result is sent with postValue, so it may run off the main thread and the
 * screen still receives it on the main thread.
 */
package app.billpay.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsResponse
import app.util2.AppConstants

// Handles a page of payments: records the codes, then posts success or an error message.
class BillPayResponseHandler(
    private val viewModel: BillPayPaymentsViewModel
) : (Boolean, BillPayPaymentsResponse) -> Unit {
    override fun invoke(successfulIgnored: Boolean, response: BillPayPaymentsResponse) {
        if (response.isSuccessful) {
            // Runs before the code check, so the codes are stored even when they signal failure;
            // both must be non-null here or !! throws.
            viewModel.setPeriod(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            val responseCode = response.responseCode
            val responseDetailCode = response.responseDetailCode
            if (responseCode == 0 && responseDetailCode == 0) {
                // A missing data or paymentDetails list counts as zero payments; a page of 20
                // payments sets pageIndex to 20.
                viewModel.pageIndex = response
                    .data
                    ?.paymentDetails
                    ?.size ?: 0
                viewModel.periodOffset++
                viewModel.successEvent.postValue(Event(Unit))
            } else {
                if (responseCode == 50000 &&
                    responseDetailCode == 80001
                ) {
                    viewModel.errorMessage.postValue(
                        Event(2131952658.toString())
                    )
                } else {
                    // Falls back from the first error's first detail reason, to that error's
                    // message, to a message built from periodParts.
                    viewModel.errorMessage.postValue(
                        Event(
                            response.data?.errors?.get(0)?.details?.get(0)?.reason
                                ?: response.data?.errors?.get(0)?.message
                                ?: AppConstants.AppUtils.buildErrorMessage(
                                    viewModel.periodParts
                                )
                        )
                    )
                }
            }
        } else {
            viewModel.errorMessage.postValue(
                Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: (response.responseDetailDescription
                            ?: response.errorMessage!!)
                )
            )
        }
    }
}
