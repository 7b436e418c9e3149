/*
 * Checks on-demand eligibility for one accrual and records the flags on the session accrual at the
 * given index. It then drops the head of orgAvailableWages and calls applyWagesSelection on every
 * path, so each invocation consumes one queued entry.
 */
package app.welvevio.viewmodel

import app.session.SessionState

class GetFlexWageDetailContinuation(
    private val viewModel: WelveVioViewModel,
    private val accrualId: Int,
    private val index: Int
) {

    suspend operator fun invoke() {
        val result = viewModel.repository.getFlexWageDetail(accrualId)
        if(result.isSuccessful){
            // When neither flag is true, only flexwageEnabled is set to "false" and the boolean
            // flags keep their previous values; a failed call changes nothing.
            if(result.data?.isOnDemandWagesEligible == true || result.data?.isOnDemandTipsEligible == true){
                SessionState.accruals!![index].apply {
                    flexwageEnabled = result.data?.isOnDemandWagesEligible?.toString()
                    SessionState.accruals!![index].flexwageEnabled = flexwageEnabled
                    isOnDemandWagesEligible = result.data?.isOnDemandWagesEligible ?: false
                    isOnDemandTipsEligible = result.data?.isOnDemandTipsEligible ?: false
                }
            } else {
                SessionState.accruals!![index].flexwageEnabled = "false"
            }
        }
        viewModel.orgAvailableWages.removeAt(0)
        viewModel.applyWagesSelection()
    }
}
