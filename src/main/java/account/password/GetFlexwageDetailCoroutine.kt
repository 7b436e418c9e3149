/*
 * Adds one Accrual per organization and then calls processNextOrganization on every path, so each
 * call moves the chain forward whatever the outcome.
 */
package account.password

import com.belrarix.rapidpay.core.data.model.Accrual

suspend fun PasswordViewModel.getFlexwageDetail(accountNum: Int, name: String) {
    val response = gatewayRepository.getFlexWageDetail(accountNum)
    if (response.isSuccessful) {
        // Either flag is enough. For example, wages false and tips true passes the early return,
        // so the third value is "false" while tips eligibility is stored as true.
        val onDemandWagesEligible = response.data?.isOnDemandWagesEligible == true || response.data?.isOnDemandTipsEligible == true
        if (!onDemandWagesEligible) {
            accruals.add(Accrual(accountNum, name, "false", isOnDemandWagesEligible = false, isOnDemandTipsEligible = false))
            PasswordViewModel.processNextOrganization(this)
            return
        }
        accruals.add(Accrual(accountNum, name, response.data?.isOnDemandWagesEligible?.toString(), isOnDemandWagesEligible = response.data?.isOnDemandWagesEligible ?: false, isOnDemandTipsEligible = response.data?.isOnDemandTipsEligible ?: false))
        PasswordViewModel.processNextOrganization(this)
    } else {
        // A failed call stores null as the third value, where an ineligible account stores
        // "false".
        accruals.add(Accrual(accountNum, name, null, isOnDemandWagesEligible = false, isOnDemandTipsEligible = false))
        PasswordViewModel.processNextOrganization(this)
    }
}
