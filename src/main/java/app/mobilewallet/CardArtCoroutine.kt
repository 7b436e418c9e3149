/*
 * Fetches art for one card and publishes it on cardArtLiveData in a single list event, together
 * with the dashboard details and transactions already loaded.
 */
package app.mobilewallet

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse

class CardArtCoroutine(
    private val viewModel: MobileWalletViewModel,
    private val cardId: Long,
    private val dashboardDetails: DashBoardDetailsResponse,
    private val transactionResponse: PayCardTransactionResponse,
) {
    suspend operator fun invoke() {
        val cardArt = viewModel.repository.getCardArt(cardId)
        // Adds one to the loading counter after the art request returns, whatever its outcome.
        MobileWalletViewModel.adjustLoadingCount(viewModel, true)
        // Art is appended only when the call succeeds with both codes zero; otherwise the list
        // holds just two elements.
        viewModel.cardArtLiveData.value = if (cardArt.isSuccessful && cardArt.responseCode == 0 && cardArt.responseDetailCode == 0) {
            Event(listOf(dashboardDetails, transactionResponse, cardArt))
        } else {
            Event(listOf(dashboardDetails, transactionResponse))
        }
    }
}
