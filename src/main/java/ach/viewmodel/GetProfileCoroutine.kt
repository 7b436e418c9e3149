/*
 * Loads the user's profile from the gateway, copies it into a new Profile held in SessionState,
 * and then starts loading default accounts. On failure it posts the response's error message as a
 * requestError event, and the !! throws if that message is null.
 */
package ach.viewmodel

import androidx.lifecycle.viewModelScope

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile
import app.session.SessionState
import app.util2.AppConstants

import kotlinx.coroutines.launch

class GetProfileCoroutine(private val viewModel: AchViewModel) {
    suspend fun run() {
        val profileResponse = viewModel.gatewayRepository.getProfile()
        if (profileResponse.isSuccessful()) {
            val profile = Profile()
            profile.firstName = profileResponse.firstName
            profile.lastName = profileResponse.lastName
            profile.email = profileResponse.email
            profile.phoneNumber = profileResponse.contactNumber
            profile.ssn = profileResponse.ssn
            profile.customerId = profileResponse.customerId
            profile.customerStatus = profileResponse.customerStatus
            // Null when the response has no default division, so divisionKey and defaultDivision
            // stay consistent.
            profile.divisionKey =
                if (profileResponse.defaultDivision != null)
                profileResponse.defaultDivision!!.divisionKey else null
            profile.defaultDivision = profileResponse.defaultDivision
            profile.key = profileResponse.key
            profile.address = profileResponse.address
            // The date of birth goes through reformatDateOrDefault rather than being copied as
            // received.
            profile.dob = AppConstants.AppUtils.reformatDateOrDefault(profileResponse.dateOfBirth)
            SessionState.profile = profile
            // The response's isOnBoard value is stored unchanged in selectedAccountIdOld.
            SessionState.selectedAccountIdOld = profileResponse.isOnBoard
            // Launched rather than awaited, so run returns before default accounts load, but only
            // after SessionState.profile is set.
            viewModel.viewModelScope.launch { viewModel.getDefaultAccounts() }

        } else  viewModel.requestError.value = Event(profileResponse.errorMessage!!)
    }
}
