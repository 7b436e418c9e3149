/*
 * Asks the gateway for the refund fee, and on a good reply formats the fees into the view model
 * and fires refundRequested. Each failure case resets the amounts and raises an error event,
 * except the declined case, which leaves them as they are.
 */
package app.ondemand2

import app.json.RetrofitServices
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeResponse
import java.util.Locale

suspend fun RefundViewModel.calculateFeeRefundContinuation(viewModel: RefundViewModel) {
    val calculateFee: CalculateFeeResponse
    val repository = viewModel.repository
    val refundFeeRequest = viewModel.buildRefundRequest()

    // Calls the gateway interface directly rather than through RequestParams, with the headers
    // from getHeaders(false).
    calculateFee = viewModel.repository.processResponse(
        RetrofitServices.paymentApi.postCalculateRefundFee(refundFeeRequest, repository.getHeaders(false).toMutableMap()),
        CalculateFeeResponse::class.java
    )

    if (calculateFee.isSuccessful()) {
        if (calculateFee.data != null && calculateFee.responseCode == 0) { //success
            // Locale.ENGLISH keeps a dot as the decimal mark whatever the device locale; a
            // transaction fee of 1.5 becomes "1.50".
            viewModel.feeAmount.value = String.format(
                Locale.ENGLISH,
                "%.2f",
                calculateFee.data?.recipientTransactionFee?.toDouble()
            )
            viewModel.discountAmount.value = String.format(
                Locale.ENGLISH,
                "%.2f",
                calculateFee.data?.recipientDisbursementFee?.toDouble()
            )
            // The sum of both fees, e.g. 1.5 + 0.25 gives "1.75"; throws if either fee is missing.
            viewModel.taxAmount.value = String.format(
                Locale.ENGLISH,
                "%.2f",
                calculateFee.data?.recipientTransactionFee?.toDouble()!! +
                        calculateFee.data?.recipientDisbursementFee?.toDouble()!!
            )
            // netAmount takes the summed value held in taxAmount.
            viewModel.refundSummary.apply {
                this.netAmount = viewModel.taxAmount.value
                this.feeAmount = viewModel.feeAmount.value
                this.discountAmount = viewModel.discountAmount.value
            }
            viewModel.refundRequested.value = Event(Unit)
        } else if (calculateFee.responseCode == 50 && calculateFee.responseDetailCode == 630013){
            viewModel.resetAmounts()
            viewModel.generalError.value = Event(calculateFee.responseDetailDescription ?: calculateFee.errorMessage.toString())
        } else if (calculateFee.responseCode == 500002 && calculateFee.responseDetailCode == 20070) {
            viewModel.errorResourceEvent.value = Event(R.string.lbl_declined_error)
        } else if (calculateFee.responseCode != 0) {
            viewModel.resetAmounts()
            viewModel.errorResourceEvent.value = Event(R.string.lbl_unknown_error)

        } else {
            viewModel.resetAmounts()
            viewModel.messageEvent.value = Event(calculateFee.errorMessage.toString())
        }
    } else {

        // A failed call whose message is exactly "Unauthorized" shows that message; any other
        // failure shows the generic error.
        if (calculateFee.errorMessage == "Unauthorized") {
            viewModel.resetAmounts()
            viewModel.messageEvent.value = Event(calculateFee.errorMessage.toString())
        } else {
            viewModel.resetAmounts()
            viewModel.errorResourceEvent.value = Event(R.string.lbl_unknown_error)
        }
    }

}
