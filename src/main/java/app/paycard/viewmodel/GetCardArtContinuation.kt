/*
 * This is the last step of the paycard load. It fetches card art and publishes one transactions
 * event that bundles the earlier dashboard and transaction responses, adding the art when it is
 * usable.
 */
package app.paycard.viewmodel

import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse

@Suppress("ktlint:standard:function-naming")
suspend fun PayCardViewModel.getCardArtContinuation(cardId: Long, dashBoardDetailsResponse: DashBoardDetailsResponse,
    payCardTransactionResponse: PayCardTransactionResponse) {
    val cardArtResponse = gatewayRepository.getCardArt(cardId)
    // The art response joins the list only when the call succeeded and both codes are 0. Otherwise
    // the event still carries the two earlier responses, so observers get a result either way.
    transactions.value = if (cardArtResponse.isSuccessful) {
        if (cardArtResponse.responseCode == 0 && cardArtResponse.responseDetailCode == 0)
            Event(
                listOf<BaseResponse>(
                    dashBoardDetailsResponse,
                    payCardTransactionResponse,
                    cardArtResponse
                )
            )
        else Event(listOf<BaseResponse>(dashBoardDetailsResponse, payCardTransactionResponse))
    } else Event(listOf<BaseResponse>(dashBoardDetailsResponse, payCardTransactionResponse))
}
