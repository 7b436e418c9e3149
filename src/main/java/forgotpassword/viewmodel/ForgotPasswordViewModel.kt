/*
 * Holds the forgot-password screen's state as LiveData: the email entered, its error as a string
 * resource id, and a loading flag. Each new email value runs validateEmail through an observer set
 * up in init. requestNotificationSetting launches getNotificationSetting, which stores the email
 * and SMS flags and then posts a one-shot success or error Event.
 */
package forgotpassword.viewmodel

import androidx.core.util.PatternsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest
import kotlinx.coroutines.launch
import repository.AuthRepository
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event

class ForgotPasswordViewModel(val authRepository: AuthRepository) :
    ViewModel() {

    // region UI States
    val isButtonEnabled = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val email = MutableLiveData<String>()
    val emailError = MutableLiveData<Int?>()
    // endregion

    // region Events
    val notificationSuccessEvent = MutableLiveData<Event<Unit>>()
    // utilize if in case there are errors for getNotificationSetting query
    val errorMessageEvent = MutableLiveData<Event<String>>()
    // endregion

    // Notification setting state
    var smsNotificationEnabled = false
    var emailNotificationEnabled = false
    var notificationSettingLoaded = false

    val resendTimer = MutableLiveData<Int>()


    init {
        // Initialize LiveData
        isLoading.value = false
        // observeForever needs no lifecycle owner; isLoading is set first, so the check in
        // validateEmail reads false.
        email.observeForever { emailValue ->
            validateEmail(emailValue)
        }

    }

    /** Asks which channels may carry the reset message; runs getNotificationSetting. */
    fun requestNotificationSetting(request: NotificationRequest) {
        viewModelScope.launch { getNotificationSetting(request) }
    }

    fun validateEmail(emailValue: String) {
        // Errors are reported only while isLoading is true; otherwise they are cleared. The checks
        // run in order, so "abc" gives error_email_length and never reaches the format check.
        if (isLoading.value == true) {
            emailError.value = when {
                emailValue.isEmpty() -> R.string.required
                emailValue.length < 6 -> R.string.error_email_length
                !PatternsCompat.EMAIL_ADDRESS.matcher(emailValue).matches() -> R.string.error_email_format
                else -> null
            }
        } else {
            emailError.value = null
        }
    }




}
