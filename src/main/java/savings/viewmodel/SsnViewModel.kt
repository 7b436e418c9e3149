/*
 * Checks an SSN entry against the session profile's SSN on every input change, through an observer
 * that stays attached, and publishes a string resource id or null.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event

class SsnViewModel : ViewModel() {
    val isEnabled = MutableLiveData(false)
    val ssnInput = MutableLiveData<String>()
    val ssnErrorRes = MutableLiveData<Int?>()
    val navigateEvent = MutableLiveData<Event<Boolean>>()
    var ssnCache: String? = null
    val ssnWarning = MutableLiveData<String>()
    var ssnValue: String? = null

    init {
        ssnInput.observeForever { this.validateSsn(it) }
    }

    fun validateSsn(ssn: String) {
        if (isEnabled.value!!) {
            when {
                ssn.isEmpty() -> ssnErrorRes.value = R.string.required
                else -> if (SessionState.profile?.ssn != ssn.filter { it.isDigit() }) {
                    ssnErrorRes.value = R.string.ssn_profile_mismatch
                } else {
                    ssnErrorRes.value = null
                }
            }
        } else {
            // While disabled, errors are cleared whatever the input.
            ssnErrorRes.value = null
        }
    }
}
