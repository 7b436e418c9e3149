package app.welvevio.viewmodel

import app.session.SessionState

/**
 * Updates eligibility for the accrual at index, then advances the pending wage queue.
 */
class GetFlexWageDetailContinuation(
    private val viewModel: WelveVioViewModel,
    private val accrualId: Int,
    private val index: Int
) {

    suspend operator fun invoke() {
        val result = viewModel.repository.getFlexWageDetail(accrualId)
        if(result.isSuccessful){
            if(result.data?.onDemandWagesEligible == true || result.data?.onDemandTipsEligible == true){
                // Throws if accruals is null or index is out of range.
                SessionState.accruals!![index].apply {
                    onDemandWages = result.data?.onDemandWagesEligible?.toString()
                    SessionState.accruals!![index].onDemandWages = onDemandWages
                    onDemandWagesEligible = result.data?.onDemandWagesEligible ?: false
                    onDemandTipsEligible = result.data?.onDemandTipsEligible ?: false
                }
            } else {
                // Ineligible results mark wages as "false"; a failed call leaves the accrual
                // untouched.
                SessionState.accruals!![index].onDemandWages = "false"
            }
        }
        // Runs whether or not the call succeeded, so the queue always advances; throws if it is
        // empty.
        viewModel.orgAvailableWages.removeAt(0)
        viewModel.applyWagesSelection()
    }
}
