/*
 * Fetches fee detail for the selected company's organization and division, keeps the first fee
 * table and two derived flags on the view model, then signals feeDetailLoaded; a failed response
 * or empty body posts the fee_failure string id to feeErrorCode instead.
 */
package accounttype2

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.fee.FeeTable
import app.session.SessionState

class FeeDetailLoader(private val viewModel: AccountTypeViewModel) {

    suspend fun load() {
        // Both keys are force-unwrapped, so a null selectedCompany or key throws
        // NullPointerException before any request is sent.
        val response = viewModel.gatewayRepository.getFeeDetail(SessionState.selectedCompany?.organizationKey!!,SessionState.selectedCompany?.divisionKey!!)
        if (response.isSuccessful) {
            if (response.data != null) {
                val tables = response.data?.feeTables
                // A missing or empty table list falls back to a default FeeTable, so feeTable is
                // assigned whenever the body is present.
                val feeTable = tables?.firstOrNull() ?: FeeTable()
                viewModel.feeTable = feeTable

                val feeInfo = response.data?.partnerProgramFeeConfigInfo
                // All three conditions must hold; with a null feeInfo the comparison null == true
                // is false, so the flag ends up false.
                val feeAllowedForTips = feeTable.hasOnDemandFee &&
                        feeInfo?.hasRecipientPaidAwFeeVaryingByTotalTrans == true &&
                        feeInfo?.hasRecipientPaidAwDisbursementFeeConfigs == false

                val feeDisplayableForTips = feeTable.hasOnDemandTipsFee &&
                        feeInfo?.hasRecipientPaidOnDemandTipsFeeVaryingByTotalTrans == true &&
                        feeInfo?.hasRecipientPaidOnDemandTipsDisbursementFeeConfigs == false

                viewModel.feeAllowed = feeAllowedForTips
                viewModel.feeDisplayable = feeDisplayableForTips

                // LiveData.value must be set on the main thread, so load has to run on a
                // main-bound dispatcher.
                viewModel.feeDetailLoaded.value = Event(Unit)
            } else {
                viewModel.feeErrorCode.value = Event(R.string.fee_failure)
            }
        } else {
            viewModel.feeErrorCode.value = Event(R.string.fee_failure)
        }
    }
}
