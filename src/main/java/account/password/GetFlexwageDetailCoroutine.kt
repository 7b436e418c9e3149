package account.password

import com.belrarix.rapidpay.core.data.model.Accrual

suspend fun PasswordViewModel.getFlexwageDetail(accountNum: Int, name: String) {
    val response = gatewayRepository.getFlexWageDetail(accountNum)
    if (response.isSuccessful) {
        // A customer counts as eligible when either wages or tips on demand is true; a missing
        // data block counts as not eligible.
        val onDemandWagesEligible = response.data?.onDemandWagesEligible == true || response.data?.onDemandTipsEligible == true
        if (!onDemandWagesEligible) {
            accruals.add(Accrual(accountNum, name, "false", false, false))
            // Every branch adds one accrual before moving on, so the organization walk always
            // advances.
            processNextOrganization()
            return
        }
        accruals.add(Accrual(accountNum, name, response.data?.onDemandWagesEligible?.toString(), response.data?.onDemandWagesEligible ?: false, response.data?.onDemandTipsEligible ?: false))
        processNextOrganization()
    } else {
        // A failed call is recorded with a null eligibility string to tell it apart from "false".
        accruals.add(Accrual(accountNum, name, null,false, false))
        processNextOrganization()
    }
}
