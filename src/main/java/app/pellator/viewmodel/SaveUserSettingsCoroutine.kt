/*
 * Saves the given settings request through the gateway repository and reports to
 * PellaTorViewModel. saveSuccess fires only when the call succeeds with zero response and detail
 * codes. A failed call posts its error text to errorMessage.
 */
package app.pellator.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsResponse

internal class SaveUserSettingsCoroutine(
    @JvmField
    val viewModel: PellaTorViewModel,
    @JvmField
    val settingsRequest: UserSettingsRequest
) {
    suspend fun execute() {
        val response: UserSettingsResponse = viewModel.gatewayRepository.saveUserSettings(this.settingsRequest)
        // A successful call with any other codes emits nothing.
        if (response.isSuccessful()) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.saveSuccess.value = Event(Unit)
            }
        } else {
            var msg = response.errorMessage
            viewModel.errorMessage.value = Event(msg.toString())
        }
    }
}
