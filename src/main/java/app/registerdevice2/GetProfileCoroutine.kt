/*
 * Fetches the gateway profile and, on success, copies its fields into a new Profile, which is
 * stored as SessionState.profile. It then stores resp.isOnBoard in
 * SessionState.selectedAccountIdOld and asks the view model to load divisions. divisionKey comes
 * from defaultDivision and stays null when that is absent. On failure, errorMessage receives the
 * response's error text.
 */
package app.registerdevice2

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile
import kotlinx.coroutines.launch

suspend fun GetProfileCoroutine(viewModel: RegisterDeviceViewModel) {
    val resp = viewModel.gatewayRepository.getProfile()
    if (resp.isSuccessful()) {

        val profile = Profile()
        profile.firstName = resp.firstName
        profile.lastName = resp.lastName
        // The date of birth is passed through reformatDateOrDefault rather than copied as is.
        profile.dob = AppConstants.reformatDateOrDefault(resp.dateOfBirth)
        profile.email = resp.email
        profile.phoneNumber = resp.contactNumber
        profile.ssn = resp.ssn
        profile.customerId = resp.customerId
        profile.customerStatus = resp.customerStatus
        profile.divisionKey = resp.defaultDivision?.divisionKey
        profile.defaultDivision = resp.defaultDivision
        profile.key = resp.key
        profile.address = resp.address

        profile?.let {
            SessionState.profile = it
        }

        SessionState.selectedAccountIdOld = resp.isOnBoard
        // getDivisions is called only after the profile is stored in session state.
        viewModel.getDivisions()
    } else {
        // A failed response must carry an errorMessage, or the !! throws.
        viewModel.errorMessage.value = Event(resp.errorMessage!!)
    }
}
