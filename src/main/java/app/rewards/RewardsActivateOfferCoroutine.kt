/*
 * Activates one cash-back offer for the card at the current position. The request pairs the
 * offer's id with a card id from fsvActivatedCards and is passed to activateReward. On full
 * success, selectedAlert re-emits the same CashBack that was passed in. Other outcomes write a
 * message to errorMessage, except the 50000/80001 pair.
 */
package app.rewards

import app.cashback.CashBack
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardActivateRequest

internal suspend fun RewardsMainViewModel.rewardsActivateOfferCoroutine(activatedOffer: CashBack) {
    val connection = gatewayRepository

    // A null offerId becomes the text "null" through toString.
    val offerId = activatedOffer.offerId.toString()
    val request = RewardActivateRequest()
    // The card comes from fsvActivatedCards at currentPosition, not from activatedOffer. So
    // currentPosition has to point at the card whose offer is being activated.
    val cardId = fsvActivatedCards[currentPosition]

    val dashBoardDetails = Identifier()
    dashBoardDetails.cardId = cardId

    request.identifier = dashBoardDetails
    request.offerId = offerId

    val response = connection.activateReward(request)
    if (response.isSuccessful()) {
        // This is called for every successful transport response, before the codes are checked.
        // Null codes make !! throw.
        addErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
        if (response.responseCode == 0 && response.responseDetailCode == 0) {

            selectedAlert.setValue(
                Event(activatedOffer)
            )
        } else {
            // The 50000/80001 pair is passed to sendEvent with errorMessage instead of the usual
            // message chain.
            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", errorMessage)
            } else {
                // Precedence is the first error's first detail reason, then the first error's
                // message, then the fault string, and finally the text built from errorList.
                val message =
                    (if(response.data?.errors?.get(0)?.details?.get(0)?.reason != null)
                        response.data?.errors?.get(0)?.details?.get(0)?.reason
                    else
                        if(response.data?.errors?.get(0)?.message != null)
                            response.data?.errors?.get(0)?.message
                        else
                            if(response.data?.fault?.faultstring != null)
                                response.data?.fault?.faultstring
                            else
                                AppConstants.buildErrorMessage(errorList)
                            )

                errorMessage.setValue(
                    Event(
                        message
                    )
                )
            }
        }
    } else {

        // A transport failure uses the same first three sources, then responseDetailDescription,
        // and finally errorMessage.toString().
        errorMessage.setValue(
            Event(
                (if(response.data?.errors?.get(0)?.details?.get(0)?.reason != null)
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                else
                    if(response.data?.errors?.get(0)?.message != null)
                        response.data?.errors?.get(0)?.message
                    else
                        if(response.data?.fault?.faultstring != null)
                            response.data?.fault?.faultstring
                        else
                            if(response.responseDetailDescription != null)
                                response.responseDetailDescription
                            else
                                response.errorMessage.toString()
                        )
            )
        )
    }

}
