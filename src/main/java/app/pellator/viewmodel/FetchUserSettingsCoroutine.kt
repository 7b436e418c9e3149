/*
 * Loads the user's settings into PellaTorViewModel, derives pellaTorEnabled from the
 * BALANCE_SNEAK_PEAK entry and signals settingsLoaded. A failed call posts its error text to
 * errorMessage.
 */
package app.pellator.viewmodel

import app.feature.UserFeature
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsResponse

internal class FetchUserSettingsCoroutine(
    @JvmField
    val viewModel: PellaTorViewModel
) {
    suspend fun execute() {
        val response: UserSettingsResponse = viewModel.gatewayRepository.getUserSettings()
        // A successful call with nonzero codes changes no field and emits no event.
        if (response.isSuccessful()) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.userSettings = response.data ?: ArrayList()
                val balanceSetting = viewModel.userSettings.find { 
                    it.userFeatureKey == UserFeature.BALANCE_SNEAK_PEAK.userFeatureKey 
                }
                // When no entry matches, find returns null and the flag becomes false.
                viewModel.pellaTorEnabled = balanceSetting?.isEnabled == true
                viewModel.settingsLoaded.value = Event(Unit)
            }
        } else {
            val errorMsg = response.errorMessage
            viewModel.errorMessage.value = Event(errorMsg.toString())
        }
    }
}
