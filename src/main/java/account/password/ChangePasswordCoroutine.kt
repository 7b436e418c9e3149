/*
 * Sends a password change built from the view model's four text fields through the gateway and
 * clears loading on either outcome. Success fires the dismiss event. On failure, error code "8001"
 * shows a fixed string resource and any other code shows the server message as a toast.
 */
package account.password

import app.json.RetrofitServices
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.changepassword.ChangePasswordRequest
import com.belrarix.rapidpay.core.data.repository.gateway.changepassword.ChangePasswordResponse

suspend fun PasswordViewModel.changePassword() {
    val request = ChangePasswordRequest(
        errorMessage.value,
        currentPassword.value,
        newPassword.value,
        confirmPassword.value
    )
    val headers: Map<String, String> = gatewayRepository.buildHeaders(false).toMutableMap()

    val call = RetrofitServices.RequestParams.changePassword(request, headers)
    val response = gatewayRepository.processResponse(call, ChangePasswordResponse::class.java)
    if (response.isSuccessful) {
        loading.value = false
        dismissEvent.value = Event(Unit)
    } else {
        loading.value = false
        // A missing or empty error list falls back to "0", which never equals "8001", so those
        // failures take the toast path.
        val code = response.rpErrors?.errors?.firstOrNull()?.code ?: "0"
        if (code.equals("8001"))
            errorCodeEvent.value = Event(R.string.same_pwd_error)
        else
            toastEvent.value = Event(response.errorMessage!!)
    }
}
