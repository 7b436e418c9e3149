/*
 * Starts a rewards session for the card in a dashboard response and chooses the next step from the
 * opted-in flag. An opted-in card hands off to cbrOffersCoroutine in a new coroutine, which does
 * the publishing. A card that is not opted in is marked in cardStatuses and the dashboard is
 * published at once. Non-zero codes store a text per card in cardNames and emit the card id
 * through successMessage.
 */
package app.rewards

import androidx.lifecycle.viewModelScope
import app.json.RetrofitServices
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersStartSessionResponse
import kotlinx.coroutines.launch

internal suspend fun RewardsMainViewModel.cbrStartSessionCoroutine(dashBoardResponse: DashBoardDetailsResponse) {

    val connection = gatewayRepository

    val cardId = dashBoardResponse.data?.cardId.toString()
    val request = RewardOffersRequest()

    val dashBoardDetails = Identifier()
    dashBoardDetails.cardId = cardId

    request.identifier = dashBoardDetails

    // The gateway builds the headers, and they are copied into a mutable map before being sent.
    // processResponse then parses the body as RewardOffersStartSessionResponse.
    val headers = connection.buildHeaders(
        false
    ).toMutableMap()

    val response = connection.processResponse(
        RetrofitServices.paymentApi.postRewardOffersStartSession(
            request,
            headers,
        ),
        RewardOffersStartSessionResponse::class.java
    )

    if (response.isSuccessful()) {
        addErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
        if (response.responseCode == 0 && response.responseDetailCode == 0) {


        if(response.data?.optedIn == true)
            // launch returns at once, so this function ends before the offers arrive.
            // dashBoardDetailsData is set later by cbrOffersCoroutine, and only if that call fully
            // succeeds.
            viewModelScope.launch {

                cbrOffersCoroutine(dashBoardResponse)
            }
        else {

            // In this branch optedIn is false or null, so the pair is always (false, null), with
            // no earnings text.
            cardStatuses[dashBoardResponse.data?.cardId.toString()] = Pair(response.data?.optedIn ?: false, null)
            dashBoardDetailsData.setValue(Event(dashBoardResponse))
        }
        } else {
            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                cardNames.put(
                    dashBoardResponse.data?.cardId.toString(),
                    "2131952658"
                )
                // The event carries only the card id, which is the key under which the text was
                // just stored in cardNames.
                successMessage.setValue(Event(dashBoardResponse.data?.cardId.toString()))
            } else {
                cardNames.put(dashBoardResponse.data?.cardId.toString(), AppConstants.buildErrorMessage(errorList))
                successMessage.setValue(Event(dashBoardResponse.data?.cardId.toString()))
            }
        }
    } else {

        // This uses the same detail reason, message, fault string, description and errorMessage
        // order as the other transport failures.
        errorMessage.setValue(
            Event(
                (if(response.data?.errors?.get(0)?.details?.get(0)?.reason != null)
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                else
                    if(response.data?.errors?.get(0)?.message != null)
                        response.data?.errors?.get(0)?.message
                    else if(response.data?.fault?.faultstring != null)
                        response.data?.fault?.faultstring
                    else if(response.responseDetailDescription != null)
                        response.responseDetailDescription
                    else response.errorMessage.toString()
                    )
            )
        )
    }

}
