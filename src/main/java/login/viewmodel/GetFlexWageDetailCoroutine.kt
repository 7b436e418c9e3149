package login.viewmodel

import com.belrarix.rapidpay.core.data.model.Accrual

/**
 * Function call for flex wage detail. Eligibility for on demand agreement is return from this call.
 *
 * @param payAccountId Pay account ID.
 * @param payAccountName Pay account name stored in the accrual.
 */
suspend fun LoginViewModel.getFlexWageDetail(payAccountId: Int, payAccountName: String) {
	val response = gatewayRepository.getFlexWageDetail(payAccountId)
	if (response.isSuccessful) {
		// An account with either wages or tips eligibility becomes eligible; otherwise a "false"
		// accrual is still recorded.
		if (response.data?.isOnDemandWagesEligible == true || response.data?.isOnDemandTipsEligible == true) {
			accrualList.add(
				Accrual(
					payAccountId,
					payAccountName,
					if (response.data?.isOnDemandWagesEligible != null) response.data?.isOnDemandWagesEligible.toString() else null,
					isOnDemandWagesEligible = response.data?.isOnDemandWagesEligible ?: false,
					isOnDemandTipsEligible = response.data?.isOnDemandTipsEligible ?: false
				)
			)
			LoginViewModel.selectOrganization(this)
		} else {
			accrualList.add(
				Accrual(
					payAccountId, payAccountName, "false", isOnDemandWagesEligible = false, isOnDemandTipsEligible = false
				)
			)
			LoginViewModel.selectOrganization(this)
		}
	} else {
		// A failed call still adds an accrual with a null flag, so every account appears once in
		// the published list.
		accrualList.add(
			Accrual(
				payAccountId, payAccountName, null, isOnDemandWagesEligible = false, isOnDemandTipsEligible = false
			)
		)
		LoginViewModel.selectOrganization(this)
	}
}
