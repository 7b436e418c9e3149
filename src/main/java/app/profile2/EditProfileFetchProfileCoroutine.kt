/*
 * Loads the profile from the gateway, copies its fields into a new Profile stored as the session
 * profile, and fires saveEvent; on failure the error text goes to toastEvent. updateProfile
 * launches it after a successful save.
 */
package app.profile2

import app.profile2.ProfileEditViewModel as EditProfileViewModel

import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile

internal suspend fun EditProfileViewModel.fetchProfile() {
    val profileResponse = gatewayRepository.getProfile()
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
            // The date of birth passes through AppConstants.reformatDateOrDefault instead of being
            // copied as is.
            dob = AppConstants.reformatDateOrDefault(profileResponse.dateOfBirth)
        }
        SessionState.profile = profile
        SessionState.selectedAccountIdOld = profileResponse.isOnBoard
        // The session profile is replaced before saveEvent fires, so observers of the event read
        // the new values.
        saveEvent.value = Event(Unit)
    } else {
        // errorMessage is assumed non-null on failure; a null throws here.
        toastEvent.value = Event(profileResponse.errorMessage!!)
    }
}
