/*
 * Sends the edit form's values, with identifiers from the session profile, to the gateway as a
 * profile update; success launches fetchProfile to reload the session copy and fire saveEvent,
 * failure posts the error to toastEvent.
 */
package app.profile2

import app.profile2.ProfileEditViewModel as EditProfileViewModel

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.repository.gateway.profile.UpdateProfileRequest
import app.session.SessionState
import kotlinx.coroutines.launch

internal suspend fun EditProfileViewModel.updateProfile() {
    val address = Address().apply {
        line1 = this@updateProfile.street.value
        line2 = this@updateProfile.city.value
        city = this@updateProfile.unit.value
        zipcode = this@updateProfile.postalCode.value
        stateCode = selectedState.value?.stateCode
        stateKey = selectedState.value?.stateKey
        zipcode = this@updateProfile.addressLine2.value?.filter { it.isDigit() }
    }
    // Phone and the value sent as ssn keep only digits, e.g. "(555) 010-2000" becomes
    // "5550102000"; a null addressLine1 throws at its !!, and session-derived ids are null when no
    // profile is stored.
    val updateProfileRequest = UpdateProfileRequest(
        firstName = firstName.value,
        lastName = lastName.value,
        email = email.value,
        address = address,
        contactNumber = phone.value?.filter { it.isDigit() },
        ssn = this@updateProfile.addressLine1.value!!.filter { it.isDigit() },
        customerId = SessionState.profile?.customerId,
        customerStatus = SessionState.profile?.customerStatus,
        divisionKey = SessionState.profile?.defaultDivision?.divisionKey,
        key = SessionState.profile?.key,
        dateOfBirth = this@updateProfile.birthDate.value
    )
    val updateProfileResponse = gatewayRepository.updateProfile(updateProfileRequest)
    if (updateProfileResponse.isSuccessful) {
        // fetchProfile runs in its own coroutine, so this function returns before the reload
        // finishes.
        viewModelScope.launch {
            fetchProfile()
        }
    } else {
        toastEvent.value = Event(updateProfileResponse.errorMessage!!)
    }
}
