/*
 * Fetches divisions and stores the returned company list in session state, then starts
 * addRecipientCompany on its first entry. Non-zero response codes or a failed call show a toast
 * instead.
 */
package account.password

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun PasswordViewModel.getDivisions() {
    val response = gatewayRepository.getDivisions()
    if (response.isSuccessful) {
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            SessionState.companies = response.recipientCompanyDetails
            // The index is reset before use so that the company passed on is the one at position
            // 0.
            successCount = 0
            if (!SessionState.companies.isNullOrEmpty()) {
                addRecipientCompany(SessionState.companies!![successCount])
            }
        } else {
            toastEvent.value = Event(response.responseDetailDescription ?: response.errorMessage.toString())
        }
    } else {
        toastEvent.value = Event(response.errorMessage.toString())
    }
}
