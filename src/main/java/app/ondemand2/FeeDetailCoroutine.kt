/*
 * Loads the fee detail for the old company's organization and division, stores its first fee table
 * on the view model, and copies the wages and tips fee-cap flags with their descriptions before
 * firing a refresh event; a failed call or an empty body posts the fee failure string resource.
 */
package app.ondemand2

import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.fee.FeeTable

class FeeDetailCoroutine (private val viewModel: OnDemandViewModel) {

    suspend operator fun invoke() {
        
        val result = viewModel.gatewayRepository.getFeeDetail(SessionState.companyOld?.organizationKey!!, SessionState.companyOld?.divisionKey!!)

        if (result.isSuccessful) {
            
            if (result.data != null) {
                
                // When feeTables is null a default FeeTable instance is used, so the cap flags
                // read below come from it.
                viewModel.feeTable = result.data?.feeTables?.get(0) ?: FeeTable()

                viewModel.hasFeeCap     = viewModel.feeTable.hasOnDemandFeeCap
                viewModel.hasTipsFeeCap     = viewModel.feeTable.hasOnDemandTipsFeeCap

                if (viewModel.hasFeeCap) {
                    viewModel.feeCapDescription = viewModel.feeTable.fees?.get(0)?.onDemandFeeCapDescription
                }
                if (viewModel.hasTipsFeeCap) {
                    viewModel.tipsFeeCapDescription = viewModel.feeTable.fees?.get(0)?.onDemandTipsFeeCapDescription
                }

                viewModel.refreshEvent.value = Event ( Unit )
            }
            else {

                viewModel.stepEvent.value = Event(R.string.fee_failure)
            }
        }
        else {

            viewModel.stepEvent.value = Event(R.string.fee_failure)
        }
    }
}
