package resetpassword

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword.ResetTempPwdRequest
import resetpwd.ResetPwdViewModel

/**
 * Replaces the temporary password with the one entered twice on the screen; the temporary password
 * comes in the screen's second argument. A successful reply fires returnToLogin, a failed one errorMessage.
 */
suspend fun ResetPwdViewModel.ResetPasswordCoroutine() {
    val request = ResetTempPwdRequest().apply {
        emailId = email.value
        currentPassword = securityQuestion.value
        newPassword = password.value
        confirmPassword = this@ResetPasswordCoroutine.confirmPassword.value
    }
    val response = authRepository.resetTempPassword(request)
    if (response.isSuccessful) {
        returnToLogin.value = Event(Unit)
    } else {
        errorMessage.value = Event(response.errorMessage.toString())
    }
}
