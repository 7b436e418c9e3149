/*
 * Submits a temporary-password change through the gateway, using the same four fields as
 * changePassword, but errorMessage is sent as emailId only when it is not all digits. Loading is
 * cleared either way. Success fires the navigate event, and failures split into the "8001"
 * resource case and a toast for every other code.
 */
package account.password

import android.text.TextUtils
import app.json.RetrofitServices
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.changeTempPwd.ChangeTempPwdRequest
import com.belrarix.rapidpay.core.data.repository.gateway.changeTempPwd.ChangeTempPwdResponse

suspend fun PasswordViewModel.updateTempPwd() {
    var request: ChangeTempPwdRequest? = null
    // A login name made only of digits is not sent.
    if (!TextUtils.isDigitsOnly(errorMessage.value)) {
        // For example, "jdoe" is sent as emailId, while "123456" goes out with emailId null.
        request = ChangeTempPwdRequest(
            emailId = errorMessage.value,
            currentPassword = currentPassword.value,
            newPassword = newPassword.value,
            confirmPassword = confirmPassword.value
        )
    }else {
        request = ChangeTempPwdRequest(
            emailId = null,
            currentPassword = currentPassword.value,
            newPassword = newPassword.value,
            confirmPassword = confirmPassword.value
        )
    }
    val headers: Map<String, String> = gatewayRepository.buildHeaders(false).toMutableMap()

    val call = RetrofitServices.RequestParams.changeTempPwd(request, headers)
    val response = gatewayRepository.processResponse(call, ChangeTempPwdResponse::class.java)
    if (response.isSuccessful) {
        loading.value = false
        navigateEvent.value = Event(Unit)
    } else {
        loading.value = false
        // With no error list, the code falls back to "0", which always ends in the toast branch.
        val code = response.rpErrors?.errors?.firstOrNull()?.code ?: "0"
        if (code.equals("8001"))
            errorCodeEvent.value = Event(R.string.same_pwd_error)
        else
            toastEvent.value = Event(response.errorMessage!!)
    }
}
