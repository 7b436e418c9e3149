/*
 * Fetches the user profile and copies its fields into a new Profile, with the birth date
 * reformatted. It stores the profile in SessionState together with the onboarding flag that
 * getAccountTypesCoroutine checks, then signals stateEvent. Failures go to errorMessage.
 */
package syrolio.viewmodel

import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Profile

internal suspend fun SyroLioViewModel.getProfileCoroutine() {

    val response = gatewayRepository.getProfile()

    when {

        response.isSuccessful() -> {

            val profile = Profile().apply {

                firstName = response.firstName

                lastName = response.lastName

                email = response.email

                phoneNumber = response.contactNumber

                ssn = response.ssn

                customerId = response.customerId

                customerStatus = response.customerStatus

                // This is null when the response has no default division, just like
                // defaultDivision below.
                divisionKey = response.defaultDivision?.divisionKey

                defaultDivision = response.defaultDivision

                key = response.key

                address = response.address

                dob = AppConstants.helper.reformatDateOrDefault(
                    date = response.dateOfBirth
                )
            }

            // Both session values are written before stateEvent fires, so observers of the event
            // read the new profile and flag.
            SessionState.profile = profile
            SessionState.selectedAccountIdOld = response.isOnBoard
            stateEvent.value = Event(Unit)
        }

        else -> {
            errorMessage.value = Event(response.errorMessage!!)
        }

    }
}
