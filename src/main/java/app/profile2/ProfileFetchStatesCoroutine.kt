package app.profile2

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

internal suspend fun ProfileViewModel.fetchStates() {
    val statesResponse = repository.getStates()
    if (statesResponse.isSuccessful) {
        states.value = statesResponse.options
        // stateName is null when no state matches the profile's stateKey or no profile exists.
        val stateName = states.value?.find { state ->
            state.stateKey == SessionState.profile?.address?.stateKey
        }
        // Null parts are shown as empty text, e.g. "12 Main " when addressLine2 is
        // missing.
        addressLine.value = "${SessionState.profile?.address?.line1 ?: ""} ${SessionState.profile?.address?.line2 ?: ""}"
        cityStateLine.value = "${SessionState.profile?.address?.city ?: ""}, ${stateName?.stateName ?: ""} ${SessionState.profile?.address?.zipcode ?: ""}"
        // The other shown fields come from the same session profile (the screen has no other source).
        firstName.value = SessionState.profile?.firstName
        lastName.value = SessionState.profile?.lastName
        email.value = SessionState.profile?.email
        phone.value = SessionState.profile?.phoneNumber
        ssn.value = app.util2.AppConstants.AppUtils.maskAccountNumber(SessionState.profile?.ssn.orEmpty())
        profileUpdated.value = Event(Unit)
    } else {
        errorMessage.value = Event(statesResponse.errorMessage!!)
    }
}
