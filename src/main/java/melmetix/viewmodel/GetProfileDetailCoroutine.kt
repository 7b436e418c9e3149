/*
 * Fetches an existing kiosk profile through the gateway and copies it into the
 * KioskProfileViewModel's LiveData fields. The request goes out with organizationID and headers
 * from buildHeaders(false, true), and the reply is parsed as KioskProfileResponse. Fields are
 * filled and navigateEvent fires only when the call succeeds and both result codes are 0.
 * Otherwise enrollError carries the detail description or the error message. Setting LiveData
 * .value requires running on the main thread.
 */
package melmetix.viewmodel

import android.telephony.PhoneNumberUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskProfileResponse
import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils as DateUtils

suspend fun KioskProfileViewModel.getProfileDetail(request: KioskProfileRequest) {

    val headers = gateway.buildHeaders(false, true).toMutableMap()
    val response = gateway.processResponse(
        RetrofitServices.RequestParams.buildProfileDetailParams(organizationId = organizationID, request = request, headers = headers),
        KioskProfileResponse::class.java)

    if (response.isSuccessful) {
        if (response.responseCode ==0 && response.responseDetailCode ==0) {
            // Form Data
            response.data?.let { details ->
                retryCount = if (details.recipientPreRegistrationKey != null) details.recipientPreRegistrationKey!! else 0
                firstName.value = details.firstName.toString()
                lastName.value = details.lastName.toString()
                email.value = details.email.toString()
                emailState = Pair(email.value, false)
                // middleName receives the date of birth, reformatted to the US pattern or given a
                // default by reformatDateOrDefault.
                middleName.value = DateUtils.reformatDateOrDefault(
                    details.dateOfBirth.toString(), DateUtils.US_DATE_PATTERN)

                // PhoneNumberUtils formats the number using US conventions.
                val formatNumber = PhoneNumberUtils.formatNumber(details.mobilePhone.toString(), "US")
                phoneNumber.value = formatNumber

            }
            // Fires even when data is null, as long as both codes are 0.
            navigateEvent.value = Event(Unit)
        } else {
            enrollError.value = Event(response?.responseDetailDescription ?: response.errorMessage.toString())
        }
    } else {
        enrollError.value = Event(response?.responseDetailDescription ?: response.errorMessage.toString())
    }
}
