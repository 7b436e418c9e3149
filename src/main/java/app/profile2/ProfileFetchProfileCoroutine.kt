/*
 * Loads the profile for the read-only profile screen, replaces the session profile when the call
 * succeeds, and then launches fetchStates, which fills the screen's fields from that session
 * profile.
 */
package app.profile2

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.data.model.Profile
import kotlinx.coroutines.launch

internal suspend fun ProfileViewModel.fetchProfile() {
    val profileResponse = repository.getProfile()
    if (profileResponse.isSuccessful) {
        val profile = Profile().apply {
            firstName = profileResponse.firstName
            lastName = profileResponse.lastName
            email = profileResponse.email
            phoneNumber = profileResponse.contactNumber
            ssn = profileResponse.ssn
            customerId = profileResponse.customerId
            customerStatus = profileResponse.customerStatus
            divisionKey = profileResponse.defaultDivision?.divisionKey
            defaultDivision = profileResponse.defaultDivision
            key = profileResponse.key
            address = profileResponse.address
            dob = AppConstants.reformatDateOrDefault(profileResponse.dateOfBirth)
        }
        SessionState.profile = profile
        SessionState.selectedAccountIdOld = profileResponse.isOnBoard
    }
    // fetchStates is launched even after a failed load, so the screen then shows whatever profile
    // the session already held, or blanks when there is none.
    viewModelScope.launch {
        fetchStates()
    }
}
