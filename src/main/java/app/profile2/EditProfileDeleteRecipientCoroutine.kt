/*
 * Deletes a recipient through the payment API using gateway headers, then signals the edit-profile
 * view model through saveError or a string-keyed event sent to toastEvent.
 */
package app.profile2

import app.profile2.ProfileEditViewModel as EditProfileViewModel

import app.json.RetrofitServices
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.deleterecipient.DeleteRecipientResponse

internal suspend fun EditProfileViewModel.deleteRecipient() {
    val headers = gatewayRepository.buildHeaders(false).toMutableMap()
    val response = gatewayRepository.processResponse(RetrofitServices.paymentApi.deleteRecipient(headers), DeleteRecipientResponse::class.java)
    // All three checks must pass; a successful call with a nonzero response or detail code still
    // takes the else branch.
    if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
        saveError.value = Event(Unit)
    } else {
        BundleArgsChecker.sendEvent("2131951965", toastEvent)
    }
}
