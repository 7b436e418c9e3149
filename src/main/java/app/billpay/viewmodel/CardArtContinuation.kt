/*
 * Fetches card art by id and posts the dashboard and transaction responses to payeesLiveData. The
 * card-art response is appended only when the call succeeds and both its response and detail codes
 * are zero.
 */
package app.billpay.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse

@JvmName("cardArtContinuation")
internal suspend fun BillPayViewModel.cardArtContinuation(
    cardArtId: Long,
    dashBoardResponse: DashBoardDetailsResponse,
    cardTransactionResponse: PayCardTransactionResponse
) {
    val cardArtResponse = gatewayRepository.getCardArt(cardArtId)
    // Observers get a three-element list when card art is usable and a two-element list otherwise,
    // so the list size shows whether card art is present.
    val event = if (cardArtResponse.isSuccessful())
        if (cardArtResponse.responseCode == 0 && cardArtResponse.responseDetailCode == 0)
            Event(
                listOf(
                    dashBoardResponse,
                    cardTransactionResponse,
                    cardArtResponse
                )
            )
        else
            Event(listOf(dashBoardResponse, cardTransactionResponse))
    else Event(listOf(dashBoardResponse, cardTransactionResponse))
    payeesLiveData.value = event
}
