/*
 * Sends a kiosk status update built from AccountCreationViewModel's profile data and
 * linkProfileId, with its single record marked as unmatched. It reports the outcome through the
 * view model's LiveData. A Boolean result is posted only when the call succeeds and both
 * responseCode and responseDetailCode are 0. Every other outcome passes the same fixed string and
 * errorEvent to BundleArgsChecker.sendEvent.
 */
package melmetix.viewmodel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskUpdateStatusRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.LinkProfileData

class UpdateProfileStatusCoroutine(private val accountCreationViewModel: AccountCreationViewModel) {

    suspend fun updateProfileStatus() {

        // profileData is lateinit, so it must be assigned before this runs.
        val updateStatusRequest = KioskUpdateStatusRequest().apply {
            this.recipientPreregistrationKey = accountCreationViewModel.profileData.recipientPreregistrationKey
            this.organizationId = accountCreationViewModel.profileData.organizationId
            // The phone number is reduced to its digits, or is null if the profile has none.
            this.phoneNumber = accountCreationViewModel.profileData.mobilePhone?.filter { it.isDigit() }
            this.records = listOf(
                LinkProfileData().apply {
                    this.recipientPreregistrationStatusKey = accountCreationViewModel.linkProfileId
                    this.isMatched = false
                }
            )
        }

        accountCreationViewModel.gatewayRepository.updateKioskStatus(updateStatusRequest).also {
            if (it.isSuccessful) {
                when (it.responseCode) {
                    0 -> {
                        if (it.responseDetailCode == 0) {
                            // The posted value is isSuccess of the first data entry, or false when
                            // data or that entry is null.
                            accountCreationViewModel.updateStatusEvent.value =
                                Event(it.data?.get(0)?.isSuccess ?: false)
                        } else {
                            BundleArgsChecker.sendEvent("2131952201", accountCreationViewModel.errorEvent)
                        }
                    }

                    else -> {
                        BundleArgsChecker.sendEvent("2131952201", accountCreationViewModel.errorEvent)
                    }
                }

            } else {
                BundleArgsChecker.sendEvent("2131952201", accountCreationViewModel.errorEvent)
            }
        }
    }
}
