/*
 * Sends the KioskProfileViewModel's form values to the gateway as a SaveProfileRequest. On full
 * success it stores a KioskProfileData snapshot in dialog and publishes the returned key. The key,
 * retryCount, and the date held in middleName come from getProfileDetail. The same success test
 * applies as there: the call must succeed and both codes must be 0. Otherwise enrollError receives
 * the detail description or the error message.
 */
package melmetix.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.SaveProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.SaveProfileResponse
import app.json.RetrofitServices
import app.kiosk.KioskProfileData
import app.util2.AppConstants.AppUtils as DateUtils

suspend fun KioskProfileViewModel.saveProfileDetail() {

    val requestBody = SaveProfileRequest().apply {
        recipientPreRegistrationKey = retryCount
        firstName = this@saveProfileDetail.firstName.value
        lastName = this@saveProfileDetail.lastName.value
        email = this@saveProfileDetail.email.value
        // Passes middleName through reformatDate with the ISO and US patterns. The snapshot below
        // repeats this conversion.
        dateOfBirth = DateUtils.reformatDate(middleName.value, DateUtils.ISO_DATE_PATTERN, DateUtils.US_DATE_PATTERN)
        organizationId = this@saveProfileDetail.organizationID.toInt()
        password = this@saveProfileDetail.newPassword.value
        disclosureKey = pendingCode
        // Keeps only the digits, so "(555) 123-4567" is sent as "5551234567". A null phone value
        // stays null.
        phoneNumber = this@saveProfileDetail.phoneNumber.value?.filter { it.isDigit() }
    }
    val headers = gateway.buildHeaders(false, true).toMutableMap()
    val response = gateway.processResponse(
        RetrofitServices.RequestParams.buildSaveProfileParams(requestBody = requestBody, headers = headers),
        SaveProfileResponse::class.java)

    if (response.isSuccessful) {
        if (response.responseCode ==0 && response.responseDetailCode ==0) {
            val recipientKey = response.data?.recipientPreRegistrationKey
            // The snapshot includes lastInput and pendingCode alongside the saved form values.
            dialog = KioskProfileData(recipientKey, organizationID, firstName.value, lastName.value, email.value, lastInput,pendingCode, DateUtils.reformatDate(middleName.value, DateUtils.ISO_DATE_PATTERN, DateUtils.US_DATE_PATTERN))
            // Carries the new key, or -1 when the response omits it.
            errorEvent.value = Event(recipientKey ?: -1)
        } else {
            enrollError.value = Event(response?.responseDetailDescription ?: response.errorMessage.toString())
        }
    } else {
        enrollError.value = Event(response?.responseDetailDescription ?: response.errorMessage.toString())
    }
}
