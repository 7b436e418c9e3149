/*
 * Fetches card art for a timestamp, caches it in the view model's cardArtCache under mapKey and
 * republishes the dashboard details through dashboardDetailsLiveData. Only a successful reply with
 * zero response and detail codes adds the card art response to the emitted list, after the
 * details. Every other result caches an empty CardArtData and emits the details alone.
 */
package app.customcard.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtData
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse

class CardArtLoadCoroutine(
    @JvmField
    val viewModel: CustomCardMainViewModel,
    private val timestamp: Long,
    private val mapKey: String,
    private val dashboardDetails: DashBoardDetailsResponse
) {
    suspend fun execute() {
        val response = this.viewModel.gatewayRepository.getCardArt(this.timestamp)
        if (response.isSuccessful()) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // A null body still fills the key, with an empty CardArtData.
                this.viewModel.cardArtCache[this.mapKey] = response.data ?: CardArtData()
                this.viewModel.dashboardDetailsLiveData.value =
                    Event(listOf(this.dashboardDetails, response))
                return
            }
            this.viewModel.cardArtCache.put(this.mapKey, CardArtData())
            this.viewModel.dashboardDetailsLiveData.value = Event(
                listOf(this.dashboardDetails)
            )
            return
        }
        this.viewModel.cardArtCache.put(this.mapKey, CardArtData())
        this.viewModel.dashboardDetailsLiveData.value = Event(
            listOf(this.dashboardDetails)
        )
    }
}
