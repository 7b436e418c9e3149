/*
 * Seeds an address form's observable fields from the session profile once, when the view model is
 * created, so later changes to SessionState are not picked up. Phone number and email address are
 * plain properties with no observers.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.session.SessionState

class AddressViewModel : ViewModel() {

    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()
    val addressLine1 = MutableLiveData<String?>()
    val addressLine2 = MutableLiveData<String?>()
    val city = MutableLiveData<String?>()
    val stateName = MutableLiveData<String?>()
    val country = MutableLiveData<String?>()
    val zipCode = MutableLiveData<String?>()
    var phoneNumber: String? = null
    var emailAddress: String? = null

    init {
        firstName.value = SessionState.profile?.firstName
        lastName.value = SessionState.profile?.lastName
        addressLine1.value = SessionState.profile?.address?.line1
        // A null or empty second line shows the literal text "Address Line2" instead of a blank
        // field.
        with(SessionState.profile?.address?.line2) {
            addressLine2.value =
                    if (this.isNullOrEmpty()) "Address Line2" else this
        }
        city.value = SessionState.profile?.address?.city
        // Country is fixed to "US" whatever the profile holds.
        country.value = "US"
        zipCode.value = SessionState.profile?.address?.zipcode
        // Yields null if no state matches the profile's stateCode; a null state list
        // yields null.
        stateName.value = SessionState.states?.filter {
            // If several states share the profile's code, only the first match's name is used.
            it.stateCode == SessionState.profile?.address?.stateCode
        }?.getOrNull(0)?.stateName
    }
}
