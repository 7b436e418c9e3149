/*
 * Loads the user's profile into a new SessionState profile and records the isOnBoard value. It
 * then launches DefaultAccountsCoroutine.
 */
package app.cardentry

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile
import kotlinx.coroutines.launch

suspend fun AddCardViewModel.ProfileCoroutine() {
    val response = gatewayRepository.getProfile()

    if (response.isSuccessful) {

        // A fresh Profile replaces any earlier one; divisionKey is copied out of defaultDivision,
        // and dob passes through reformatDateOrDefault.
        SessionState.profile = Profile().apply {
            firstName = response.firstName
            lastName = response.lastName
            email = response.email
            phoneNumber = response.contactNumber
            ssn = response.ssn
            customerId = response.customerId
            customerStatus = response.customerStatus
            divisionKey = response.defaultDivision?.divisionKey
            defaultDivision = response.defaultDivision
            key = response.key
            address = response.address
            dob = app.util2.AppConstants.AppUtils.reformatDateOrDefault(response.dateOfBirth)
        }

        // AccountDetailsCoroutine launches this coroutine only when selectedAccountIdOld is 0, and
        // this is where that value is set.
        SessionState.selectedAccountIdOld = response.isOnBoard

        viewModelScope.launch { DefaultAccountsCoroutine() }




    } else {
        // errorMessage!! throws when a failed response carries no message.
        saveErrorEvent.value = Event(response.errorMessage!!)
    }
}
