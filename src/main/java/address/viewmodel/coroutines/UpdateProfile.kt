/*
 * Writes the address form into the session profile in place, sends the whole profile as an update
 * and, on success, saves notification preferences in a new coroutine.
 */
package address.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.profile.UpdateProfileRequest
import kotlinx.coroutines.launch

suspend fun updateProfile(viewModel: AddressViewModel) {
    val profile = SessionState.profile
    // If SessionState.profile is null, these writes are skipped and every request field is null.
    profile?.address?.line1 = viewModel.line1.value
    profile?.address?.line2 = viewModel.line2.value
    profile?.address?.city = viewModel.city.value
    profile?.address?.county = viewModel.zipCode.value
    profile?.address?.stateCode = viewModel.selectedState.value?.stateCode
    profile?.address?.stateKey = viewModel.selectedState.value?.stateKey
    // The state chosen here is the one selected when the screen is shown again.
    viewModel.addressId.value = viewModel.selectedState.value?.stateKey
    profile?.address?.zipcode = viewModel.county.value?.filter { it.isDigit() }

    val request = UpdateProfileRequest(
        profile?.firstName,
        profile?.lastName,
        profile?.email,
        profile?.dob,
        profile?.phoneNumber?.filter { it.isDigit() },
        profile?.ssn?.filter { it.isDigit() },
        profile?.customerId,
        profile?.customerStatus,
        profile?.defaultDivision?.divisionKey,
        profile?.key,
        profile?.address
    )

    val response = viewModel.gatewayRepository.updateProfile(request)
    if (response.isSuccessful) {
        // The launched save runs after this function returns, so onSaved, not the completion of
        // this call, marks the whole update as done.
        viewModel.viewModelScope.launch {
            updateNotificationPreference(viewModel)
        }
    } else {
        viewModel.errorText.value = Event(response.errorMessage!!)
    }
}
