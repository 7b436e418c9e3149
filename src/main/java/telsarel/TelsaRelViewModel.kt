/*
 * Backs a forgot-password form. Each value set on email is checked against emailPattern and turned
 * into an error resource, but only while emailValidationEnabled is true. forgotPassword reads
 * email and tempPassword when called, sends the request through the gateway repository in
 * viewModelScope, and reports the result as an Event on successMessage, tempPwdMessage or
 * errorMessage.
 */
package telsarel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.forgotpassword.ForgotPwdRequest
import com.belrarix.rapidpay.core.data.repository.gateway.forgotpassword.ForgotPwdResponse

import app.json.RetrofitServices

import kotlinx.coroutines.launch

import java.util.regex.Pattern

class TelsaRelViewModel (private val gatewayRepository: GatewayRepository): ViewModel()  {


    var isFormValid = false
    var isSubmitted = false
    var showTempPwdMessage = false
    var tempPassword = false
    val emailValidationEnabled = MutableLiveData<Boolean>()
    val email = MutableLiveData<String>()
    val emailErrorResId = MutableLiveData<Int?>()
    val loading = MutableLiveData<Boolean>()
    val successMessage = MutableLiveData<Event<String>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val tempPwdMessage = MutableLiveData<Event<Int>>()

    private val emailPattern = ("^[a-zA-Z0-9+._%\\-]{1,256}" + "@"
            + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
            + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
            + ")+$")

    init {
        emailValidationEnabled.value = false
        // observeForever needs no LifecycleOwner, so validation runs on every email value even
        // while no view observes.
        email.observeForever(this::validateEmail)
    }

    fun forgotPassword() {
        val request = ForgotPwdRequest().apply {
            emailId = email.value
            // tempPassword must be set before the call; later changes do not reach this request.
            isSendSMS = tempPassword
        }
        viewModelScope.launch {
            val headers = gatewayRepository.buildHeaders(true).toMutableMap()
            val forgotPwdResponse = gatewayRepository
                .processResponse(RetrofitServices.paymentApi.forgotPassword(request, headers), ForgotPwdResponse::class.java)
            // A successful response must carry message and a failed one errorMessage, otherwise
            // the !! throws inside the coroutine.
            if (forgotPwdResponse.isSuccessful) {
                successMessage.value =
                    Event(forgotPwdResponse.message!!)
                // The temp-password notice follows only a success, and only if showTempPwdMessage
                // is already true when the response arrives.
                if (showTempPwdMessage) {
                    tempPwdMessage.value = Event(R.string.txt_temp_pwd)
                }
            } else {
                errorMessage.value =
                    Event(forgotPwdResponse.errorMessage!!)
            }
        }
    }

    /**
     * Whitespace-only input gives R.string.required, text that fails the pattern gives
     * invalid_email_error, and null marks the email valid.
     */
    fun validateEmail(email: String) {
        if (emailValidationEnabled.value == true) {
            emailErrorResId.value =
                when {
                    email.trim().isEmpty() -> R.string.required
                    !Pattern.compile(emailPattern).matcher(email.trim()).matches() ->
                        R.string.invalid_email_error
                    else -> null
                }
        } else {
            emailErrorResId.value = null
        }
    }
}
