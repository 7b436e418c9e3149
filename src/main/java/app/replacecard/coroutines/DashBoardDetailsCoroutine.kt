/*
 * Looks up dashboard details for a card, identified either by its digit-only card number or by a
 * card id, and routes the result through ViewModel state. When hasDashboard is set, success stores
 * the response and fires cardFoundEvent. Otherwise the flags decide the path. A card-number lookup
 * records the returned card id and launches cardArtFetch and fsvAccountCreation. An account-number
 * lookup calls getAccountDetails. Any other lookup records the card type and fires resultEvent.
 * Failures go to postEvent with the first error reason, message, fault string, error-code text or
 * description that is present.
 */
package app.replacecard.coroutines

import androidx.lifecycle.viewModelScope
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlinx.coroutines.launch

suspend fun ReplaceCardViewModel.dashBoardDetails(
    useCardNumber: Boolean,
    useAccountNumber: Boolean
) {
    val bundle = DashBoardDetailsRequest().apply {
        identifier = Identifier().apply {
            if (useCardNumber) {
                // Non-digit characters are dropped, so "4111 1111-2222" is sent as "411111112222".
                cardNumber = this@dashBoardDetails.cardNumber.value.toString().filter { it.isDigit() }
            } else {
                // An account-number lookup sends the ViewModel's own cardId; otherwise the
                // selected card's external id is sent.
                cardId =
                    if (useAccountNumber) this@dashBoardDetails.cardId.value else selectedCard.value?.cardExternalID
            }
        }
    }

    val result =
        repository.getDashBoardDetails(bundle, false)
    if (result.isSuccessful) {
        // A successful result that lacks either code throws on the !! here, before any branch
        // runs.
        setErrorCodes(result.responseCode!!, result.responseDetailCode!!, result.responseDetailDescription)
        if (result.responseCode == 0 && result.responseDetailCode == 0) {
            if (hasDashboard) {
                dashboardResponse = result
                dashboardData = result.data
                cardFoundEvent.value = Event(Unit)
            } else {
                dashboardData = result.data
                expediteInput = result.data?.brandName.toString()
                if (useCardNumber) {
                    cardId.value = result.data?.cardId
                    val longValue = dashboardData?.programId?.toLong()
                    // The flag is cleared first, and the card-art fetch launched below may set it
                    // again when it finishes.
                    hasPendingChange = false
                    if (longValue != null) {
                        // Neither launch is awaited, so this function returns without waiting for
                        // the card-art or account-creation results.
                        viewModelScope.launch { cardArtFetch(longValue) }
                    }
                    viewModelScope.launch { fsvAccountCreation() }
                } else if (useAccountNumber) {
                    // An account-number lookup leaves card id and card art alone and goes straight
                    // to getAccountDetails.
                    getAccountDetails()
                } else {
                    cardType = result.data?.cardType.toString()
                    resultEvent.value = Event(true)
                }
            }
        } else if (result.responseCode == 50000 && result.responseDetailCode == 80001) {
            // The message is passed as the string form of its resource id
            postEvent(
                Event("2131952658"),
                useCardNumber,
                useAccountNumber
            )
        } else postEvent(
            Event(
                result.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: result.data?.errors?.get(0)?.message
                    ?: result.data?.fault?.faultstring
                    ?: AppConstants.buildErrorMessage(errorCodes)
            ),
            useCardNumber,
            useAccountNumber
        )
    } else postEvent(
        Event(
            result.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: result.data?.errors?.get(0)?.message
                ?: result.data?.fault?.faultstring
                ?: result.responseDetailDescription
                ?: result.errorMessage!!
        ),
        useCardNumber,
        useAccountNumber
    )
}
