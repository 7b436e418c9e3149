/*
 * Fetches the profile and copies its fields into a new Profile held in SessionState. It sets
 * selectedAccountIdOld from isOnBoard, then loads divisions in a separate coroutine.
 */
package account.password

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile
import kotlinx.coroutines.launch

suspend fun PasswordViewModel.getProfile() {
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
        // The key is null when the response has no default division, while defaultDivision itself
        // is still copied.
        profile.divisionKey = response.defaultDivision?.divisionKey
        profile.defaultDivision = response.defaultDivision
        profile.key = response.key
        profile.address = response.address
        profile.dob = AppConstants.AppUtils.reformatDateOrDefault(response.dateOfBirth)
        SessionState.profile = profile
        SessionState.selectedAccountIdOld = response.isOnBoard

        // Launched in viewModelScope, so this function returns without waiting, and getDivisions
        // reports its own failures by toast.
        viewModelScope.launch {
            getDivisions()
        }
    } else {
        toastEvent.value = Event(response.errorMessage!!)
    }
}
