/*
 * Holds the phone-entry state for authentication: the typed number, its validation error and the
 * sending flags. It also keeps the values DeviceTokenCoroutine reads and writes, namely
 * tokenValue, verificationId, kioskSendCodeUrl, sendCodeEvent and errorEvent. Validation runs on
 * every change of phoneNumberInput, but it only reports errors once isPhoneValidationEnabled is
 * true.
 */
package melmetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.AuthRepository
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AuthenticationViewModel(
    val authRepository: AuthRepository,
    gatewayRepository: GatewayRepository
) :
    ViewModel() {

    val phoneNumberInput = MutableLiveData<String>()
    val phoneNumberError = MutableLiveData<Int?>()
    val isPhoneValidationEnabled = MutableLiveData<Boolean>()

    val sendCodeEvent = MutableLiveData<Event<Unit>>()
    val isSending = MutableLiveData<Boolean>()
    var verificationId: String? = null

    val tokenValue = MutableLiveData<String>()

    val errorEvent = MutableLiveData<Event<String>>()
    val kioskSendCodeUrl = "authenticationgateway/v1/profile/tokens/kiosk/send-code"

    init {
        // Gives validatePhoneNumber a non-null flag to unwrap with !!.
        isPhoneValidationEnabled.value = false
        phoneNumberInput.observeForever { validatePhoneNumber(it) }
    }

    /**
     * While validation is disabled, phoneNumberError is left as it is. Example: "(111) 222-3333"
     * has 14 characters and clears the error; an empty string sets R.string.required, and 1 to 13
     * characters set the length error.
     */
    fun validatePhoneNumber(input: String) {
        if (isPhoneValidationEnabled.value!!) {
            when {
                input.isEmpty() -> phoneNumberError.value = R.string.required
                input.length < 14 -> phoneNumberError.value = R.string.validation_phone_length
                else -> phoneNumberError.value = null
            }
        }
    }
}
