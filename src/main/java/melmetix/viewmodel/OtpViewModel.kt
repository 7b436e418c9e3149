/*
 * Holds the LiveData state that SendKioskCodeCoroutine and VerifyCodeCoroutine read and write:
 * code supplies the phone number, token the device id and pendingValue the entered code, with
 * results posted as one-shot Event values.
 */
package melmetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.AuthRepository
import com.belrarix.rapidpay.core.base.Event
import app.util2.AppConstants.AppUtils

class OtpViewModel(val authRepository: AuthRepository) : ViewModel() {
    val code = MutableLiveData<String>()
    val verifySuccess = MutableLiveData<Event<Unit>>()
    val verifyError = MutableLiveData<Event<String>>()
    val sendError = MutableLiveData<Event<String>>()
    val sendSuccess = MutableLiveData<Event<Unit>>()
    val sendingFlag = MutableLiveData<Boolean>().apply { value = false }
    val displayPhone = MutableLiveData<String>()
    val statusResult = MutableLiveData<Boolean>()
    val token = MutableLiveData<String>()
    val resendTimer = MutableLiveData<Int>()

    var pendingValue: String? = null
    fun updateDisplayPhone(phone: String?) {
        // A null input sets displayPhone to null; otherwise the text is passed through
        // convertDateOrDefault with the US date-time-seconds pattern.
        displayPhone.value = phone?.let { "${AppUtils.convertDateOrDefault(it, AppUtils.US_DATE_TIME_SECONDS_AM_PM_PATTERN)}" }

    }
}
