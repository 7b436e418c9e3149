/*
 * Reports the outcome of a link match back to the gateway as one matched record built from
 * linkProfileData and the status key that LinkProfileCoroutine left in organizationId. The reply
 * is reduced to a Boolean posted on profileSaved, and every failure path posts the same message id
 * to errorMessage.
 */
package melmetix.viewmodel

import melmetix.viewmodel.EnrollFormViewModel as LinkProfileViewModel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskUpdateStatusRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.LinkProfileData

suspend fun LinkProfileViewModel.UpdateLinkProfileStatusCoroutine() {
    val request = KioskUpdateStatusRequest().apply {
        recipientPreregistrationKey = profileData.recipientPreregistrationKey
        organizationId = profileData.organizationId
        // Same digit-only phone format as the link request.
        phoneNumber = profileData.mobilePhone?.filter { it.isDigit() }
        records = listOf(
            LinkProfileData().apply {
                recipientPreregistrationKey = linkProfileData?.recipientPreregistrationKey
                // The this@ qualifier picks the view model's organizationId, not the request's own
                // organizationId set above.
                recipientPreregistrationStatusKey = this@UpdateLinkProfileStatusCoroutine.organizationId
                isMatched = true
                globalEmployeeId = linkProfileData?.globalEmployeeId
                empCompanyId = linkProfileData?.empCompanyId
            }
        )
    }

    val res = repository.updateKioskStatus(request)

    // error texts are passed as string resource ids
    if (res.isSuccessful()) {
        if (res.responseCode == 0) {
            if (res.responseDetailCode == 0) {
                val data = res.data
                // Only the first entry's isSuccess counts; a null data list or a null flag gives
                // false.
                val savedven = data?.get(0)?.isSuccess == true
                profileSaved.value = Event(savedven)
            }else {
                BundleArgsChecker.sendEvent("2131952201", errorMessage)
            }
        }else {
            BundleArgsChecker.sendEvent("2131952201", errorMessage)
        }
    }else {
        BundleArgsChecker.sendEvent("2131952201", errorMessage)
    }
}
