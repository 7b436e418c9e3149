/*
 * Loads the user profile into SessionState, then, in a separate coroutine, loads the divisions and
 * starts adding recipient companies from the first one. Divisions are requested only after the
 * profile call succeeds. Each failure is posted to errorMessageLiveData as a one-shot Event.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile

/**
 * Function call for user profile information and divisions.
 */
suspend fun LoginViewModel.getProfile() {
	val response = gatewayRepository.getProfile()
	if (response.isSuccessful) {
		val profile = Profile()
		profile.firstName = response.firstName
		profile.lastName = response.lastName
		profile.email = response.email
		profile.phoneNumber = response.contactNumber
		profile.ssn = response.ssn
		profile.customerId = response.customerId
		profile.customerStatus = response.customerStatus
		profile.divisionKey = response.defaultDivision?.divisionKey
		profile.defaultDivision = response.defaultDivision
		profile.key = response.key
		profile.address = response.address
		profile.dob = AppUtils.reformatDateOrDefault(response.dateOfBirth)
		SessionState.profile = profile
		SessionState.selectedAccountIdOld = response.isOnBoard

		// Call divisions service after having the profile to chain the awaiting calls.
		viewModelScope.launch {
			val response1 = gatewayRepository.getDivisions()
			if (response1.isSuccessful) {
				// Both codes must be present and equal 0. A successful response with, say,
				// responseDetailCode 3 is still shown as an error, using its detail description
				// when it has one.
				if (response1.responseCode != null && response1.responseCode == 0 && response1.responseDetailCode != null && response1.responseDetailCode == 0) {
					SessionState.companies = response1.recipientCompanyDetails

					if (SessionState.companies?.size ?: 0 > 0) {
						// successCount is reset to 0 so addRecipientCompany gets the company at
						// index 0. A null or empty list adds nothing.
						successCount = 0
						addRecipientCompany(SessionState.companies!![successCount])
					}
				} else {
					errorMessageLiveData.value =
						Event(response1.responseDetailDescription ?: response1.errorMessage.toString())
				}
			} else {
				errorMessageLiveData.value = Event(response1.errorMessage.toString())
			}
		}
	} else {
		errorMessageLiveData.value = Event(response.errorMessage!!)
	}
}
