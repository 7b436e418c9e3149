/*
 * Replaces SessionState.profile with one built from the profile response, stores the response's
 * isOnBoard in selectedAccountIdOld, then launches the default accounts step; a failed response
 * leaves the profile as it was and posts its error to messageEvent.
 */
package app.telratro

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import app.util2.AppConstants.AppUtils as DateUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile
import kotlinx.coroutines.launch

class GetProfileAction(private val viewModel: SytaZoViewModel) {

    suspend fun execute() {
        val response = viewModel.repository.getProfile()
        if (response.isSuccessful) {
            // The whole profile is replaced, not merged; divisionKey is copied out of
            // defaultDivision and stays null when that is null.
            SessionState.profile = Profile().also { profile ->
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
                profile.dob = DateUtils.reformatDateOrDefault(response.dateOfBirth)
            }
            // GetAccountDetailsAction reads this value, and a 0 sends it through this profile step
            // before default accounts.
            SessionState.selectedAccountIdOld = response.isOnBoard
            viewModel.viewModelScope.launch {
                GetDefaultAccountsAction(viewModel).execute()
            }
        } else viewModel.messageEvent.value = Event(response.errorMessage!!)
    }
}
