/*
 * Sends the payout built by the view model to the tips or pay-period endpoint, chosen by
 * isPayPeriodMode, and routes the result. Only a successful response with detail code 0 signals
 * payoutSuccess directly. Every other outcome first reloads the matching accruals, and the reload
 * then passes the response to handlePayoutResponse for the message. submit sets LiveData values
 * with setValue, so it must run on the main thread.
 */
package app.ondemand2

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout.PayoutResponse

/**
 * Handles payout submission to API
 * Single Responsibility: API communication for payouts
 */
class PayoutSubmitter(private val viewModel: OnDemandSummaryViewModel) {

    suspend fun submit() {
        val response = if (!viewModel.isPayPeriodMode) {
            // TIPs payout
            val request = viewModel.buildPayoutRequest()
            // Both branches use the repository's headers and processResponse and differ only in
            // the endpoint called.
            viewModel.repository.run {
                processResponse(
                    RetrofitServices.paymentApi.tipsPayout(
                        request,
                        buildHeaders(false).toMutableMap()
                    ),
                    PayoutResponse::class.java
                )
            }
        } else {
            // Pay period payout
            val request = viewModel.buildPayoutRequest()
            viewModel.repository.run {
                processResponse(
                    RetrofitServices.paymentApi.payPeriodPayout(
                        request,
                        buildHeaders(false).toMutableMap()
                    ),
                    PayoutResponse::class.java
                )
            }
        }

        // Store error info
        viewModel.lastErrorCode = response.responseDetailCode ?: -1

        // Handle response
        if (response.isSuccessful) {
            // A null detail code is not 0, so it takes the reload path, and lastErrorCode is left
            // at -1.
            if (response.responseDetailCode == 0) {
                viewModel.payoutSuccess.value = Event(Unit)
            } else {
                // Reload accruals, then report the response
                if (viewModel.isPayPeriodMode) {
                    viewModel.loadAccrual(response, false)
                } else {
                    viewModel.loadTipAccrual(response, false)
                }
            }
        } else {
            // Failed, still reload
            if (viewModel.isPayPeriodMode) {
                viewModel.loadAccrual(response, false)
            } else {
                viewModel.loadTipAccrual(response, false)
            }
        }
    }
}
