/*
 * Drives a two-factor verification dialog by picking a delivery channel, requesting a code from
 * AuthRepository, validating the typed code and submitting it. Results reach the UI through
 * LiveData, and one-shot outcomes are wrapped in Event. The init block links the state: edits to
 * code trigger validateCode, and changes to emailSelected rewrite notificationType.
 * sendTwoFactorAuthCode reads notificationType when it is called, so a channel that
 * getNotificationType sets from the server only applies to sends made after that response.
 */
package authviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.VerificationChannel
import app.session.SessionState
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest
import kotlinx.coroutines.launch
import repository.AuthRepository

class TwoFactorAuthDialogViewModel(private val authRepository: AuthRepository) : ViewModel() {

    /**
     * When false, validateCode clears any error whatever the input. Init sets it to false, so
     * validation stays off until something sets it to true.
     */
    val otpRequired = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val code = MutableLiveData<String>()
    /**
     * Holds a string resource id for the current code error, or null when the code passes.
     */
    val codeError = MutableLiveData<Int?>()
    /**
     * Starts at EMAIL to match emailSelected's default of true, and the observer in init keeps the
     * two in step.
     */
    var notificationType = VerificationChannel.EMAIL.value
    val emailSelected = MutableLiveData<Boolean>(true)

    val navigateEvent = MutableLiveData<Event<Unit>>()
    val verifySuccess = MutableLiveData<Event<Unit>>()

    val errorMessage = MutableLiveData<Event<String>>()
    val sendCodeError = MutableLiveData<Event<String>>()
    val codeSentEvent = MutableLiveData<Event<Unit>>()
    val busy = MutableLiveData<Boolean>(false)
    val codeLocked = MutableLiveData<Boolean>(false)

    init {
        otpRequired.value = false
        // The observer fires on every change to code, so each edit is revalidated without a
        // lifecycle owner.
        code.observeForever {
            validateCode(it)
        }

        // Because emailSelected already holds true, this observer runs as soon as it is registered
        // and sets EMAIL. A value of false selects SMS.
        emailSelected.observeForever { isEmailSelected ->
            notificationType =
                if (isEmailSelected) VerificationChannel.EMAIL.value else VerificationChannel.SMS.value
        }
    }

    /**
     * With otpRequired true, "12345" gives validation_otp, "" gives validation_otp and "123456"
     * gives null.
     */
    fun validateCode(code: String) {
        val otp = otpRequired.value == true
        codeError.value = when {
            !(otp) -> {
                null
            }

            code.isEmpty() -> {
                R.string.validation_otp
            }

            code.isNotEmpty() && (code.length < 6) -> {
                R.string.validation_otp
            }

            else -> {
                null
            }
        }
    }

    /**
     * Sets emailSelected from the server's choice for the session email, and the init observer
     * then updates notificationType. On failure the detail description is posted, or the raw error
     * message if that is null.
     */
    fun getNotificationType() = viewModelScope.launch {
        val notificationRequest = NotificationRequest()

        notificationRequest.emailId = SessionState.email
        val notificationResponse = authRepository.sendNotification(notificationRequest)

        if(notificationResponse.isSuccessful) {
            emailSelected.value = notificationResponse.isSendEmail
            loading.value = false
        }else{
            errorMessage.value = Event(
                notificationResponse.responseDetailDescription ?: "${notificationResponse.errorMessage}"
            )
        }
    }

    /**
     * A transport success with data.isSuccess true emits codeSentEvent. A false or missing flag
     * goes to BundleArgsChecker.sendEvent with sendCodeError.
     */
    fun sendTwoFactorAuthCode() = viewModelScope.launch {
        val request = TwoFactorSendCodeRequest(notificationType)
        val response = authRepository.sendCode(request)
        if (response.isSuccessful) {
            if (response.data?.isSuccess == true) codeSentEvent.value = Event(Unit)
            else BundleArgsChecker.sendEvent("2131952243", sendCodeError)
        } else {
            sendCodeError.value = Event("${response.errorMessage}")
        }
    }

    /**
     * Sends the current code value, which may be null. Only the response pair 0/0 counts as
     * success, and any pair that matches no branch shows the server's detail description.
     */
    fun verifyTwoFactorAuthCde() = viewModelScope.launch {
        val request = TwoFactorVerifyCodeRequest(code.value)
        val response = authRepository.verifyCode(request)
        if (response.isSuccessful) {
            if(response.responseCode== 0 && response.responseDetailCode == 0) verifySuccess.value = Event(Unit)
            else if(response.responseCode== 50 && response.responseDetailCode == 490250) BundleArgsChecker.sendEvent("2131951737", errorMessage)
            else if(response.responseCode== 500002 && response.responseDetailCode == 490249) {
                // Only the 500002/490249 pair sets codeLocked, and nothing in this class resets
                // it.
                codeLocked.value = true
                BundleArgsChecker.sendEvent("2131952773", errorMessage)
            } else errorMessage.value = Event(response.responseDetailDescription ?: "${response.errorMessage}")
        } else {
            errorMessage.value = Event("${response.errorMessage}")
        }
    }
}
