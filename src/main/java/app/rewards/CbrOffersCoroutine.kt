/*
 * Loads the not-yet-activated reward offers for the card in a dashboard response and stores them
 * per card in the view model. On full success it records an enrolled status and maps each offer to
 * a CashBack in cardAlerts. Only after that does it republish the dashboard through
 * dashBoardDetailsData, so both maps are filled first. Failures set errorMessage instead, using
 * the first server text available.
 */
package app.rewards

import app.common.enums.ActivationStatus
import app.cashback.CashBack
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest

internal suspend inline fun RewardsMainViewModel.cbrOffersCoroutine(dashBoardResponse: DashBoardDetailsResponse) {
    val connection = gatewayRepository

    // A null data or cardId turns into the text "null" through toString. The same expression
    // builds the keys for cardStatuses and cardAlerts below, so all three agree.
    val cardId = dashBoardResponse.data?.cardId.toString()
    val request = RewardOffersRequest()


    val dashBoardDetails = Identifier()
    dashBoardDetails.cardId = cardId

    request.identifier = dashBoardDetails
    request.offerStates = ActivationStatus.NOT_ACTIVATED.value

    val response = connection.getRewardOffers(request)

    if (response.isSuccessful()) {
        // This runs for every successful transport response, before the codes are checked. Both
        // codes must be non-null, or !! throws.
        addErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            // The status pair holds true for enrolled and the formatted totalEarned. A missing
            // totalEarned is formatted as 0.0.
            cardStatuses[dashBoardResponse.data?.cardId.toString()] = Pair(
                true,
                AppConstants.formatCurrency(response.data?.enrollment?.totalEarned ?: 0.0)
            )

            cardAlerts[dashBoardResponse.data?.cardId.toString()] = (response.data?.offers ?: ArrayList()).map {

                CashBack().also {o ->
                    o.merchantName = it.merchantName
                    o.expDate = AppConstants.reformatDateOrDefault(it.endDate)
                    o.imageURL = it.imageURL
                    o.offerId = it.offerId
                    // Percentage offers are truncated, so 5.75 becomes "5% cash back". Fixed
                    // offers format the amount as currency. A null amount counts as 0.0 in both
                    // cases.
                    o.cashbackPercent = if(it.isPercentageOffer) (it.offeredAmount ?: 0.0).toInt().toString() + "% cash back" else AppConstants.formatCurrency(it.offeredAmount ?: 0.0) + " cash back"
                    o.isPercentageOffer = it.isPercentageOffer
                    o.postmsg = it.postMessage.toString()
                }
            }.toCollection(ArrayList())
            // This is set last so the maps above are already filled when observers react.
            dashBoardDetailsData.setValue(Event(dashBoardResponse))

        } else {
            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", errorMessage)
            } else {

                // Message precedence is the first error's first detail reason, then the first
                // error's message, then the fault string, and finally the text built from
                // errorList.
                errorMessage.setValue(
                    Event(
                        (if (response.data?.errors?.get(0)?.details?.get(0)?.reason != null)
                            response.data?.errors?.get(0)?.details?.get(0)?.reason
                        else
                            if (response.data?.errors?.get(0)?.message != null)
                                response.data?.errors?.get(0)?.message
                            else if (response.data?.fault?.faultstring != null)
                                response.data?.fault?.faultstring
                            else AppConstants.buildErrorMessage(errorList)

                                )
                    )
                )
            }
        }
    } else {

        // A transport failure keeps the first three sources but then falls back to
        // responseDetailDescription and finally errorMessage.toString(), not errorList.
        errorMessage.setValue(
            Event(
                (if(response.data?.errors?.get(0)?.details?.get(0)?.reason != null) {
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                }
                else
                if(response.data?.errors?.get(0)?.message != null) {
                    response.data?.errors?.get(0)?.message
                }
                else if(response.data?.fault?.faultstring != null)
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
