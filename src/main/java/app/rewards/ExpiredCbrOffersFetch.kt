/*
 * Loads the expired cash-back offers for one card from the gateway and turns each into a CashBack
 * row. A coroutine in viewModelScope builds the request, awaits getRewardOffers, and on a 0/0
 * response rebuilds offerItems before firing offersEvent. Every other outcome posts a single
 * message through errorMessage instead. cardId must be set before the call, or reading the
 * lateinit property throws.
 */
package app.rewards

import androidx.lifecycle.viewModelScope
import app.cashback.CashBack
import app.common.enums.ActivationStatus
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest
import kotlinx.coroutines.launch

fun ExpiredRewardsViewModel.getCbrOffers() {
    viewModelScope.launch {
        val rewardOffersRequest = RewardOffersRequest()


        val identifier = Identifier()
        identifier.cardId = cardId
        rewardOffersRequest.identifier = identifier
        rewardOffersRequest.offerStates = ActivationStatus.EXPIRED.value

        val response = gatewayRepository.getRewardOffers(rewardOffersRequest)
        if (response.isSuccessful) {
            // errors is emptied first so the fallback text built from it holds only this
            // response's codes and description.
            errors.clear()
            // A successful response must carry both codes, since the !! operators throw inside the
            // coroutine when either is null.
            BundleArgsChecker.addErrorCodes(errors, response.responseCode!!, response.responseDetailCode!!)
            val responseError = response.responseDetailDescription ?: ""
            if (responseError.isNotEmpty())
                errors.add(responseError)

            // Only the pair 0/0 counts as success; any other pair leaves offerItems as it was.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                offerItems.clear()
                (response.data?.expiredOffers ?: ArrayList()).forEach {
                    val merchantName = it.merchantName
                    val offeredAmount = it.offeredAmount
                    val expDate = it.endDate
                    val imageUrl = it.imageURL
                    val offerId = it.offerId
                    val postmsg = it.postMessage
                    val isPercentageOffer = it.isPercentageOffer
                    val offeredValue = offeredAmount ?: 0.0
                    // A missing amount becomes 0.0; a percentage offer of 12.5 shows as "12% cash
                    // back" because toInt truncates, while a fixed amount goes through
                    // formatCurrency.
                    val cashbackText = if (isPercentageOffer) "${offeredValue.toInt()}% cash back" else "${AppUtils.formatCurrency(offeredValue)} cash back"
                    // A null or empty activation date shows "N/A" and is not passed to the
                    // formatter.
                    val activatedDate = if (it.activatedDate.isNullOrEmpty()) "N/A" else AppUtils.reformatDateOrDefault(it.activatedDate)

                    val offerItem = CashBack(
                        merchantName = merchantName,
                        expDate = AppUtils.reformatDateOrDefault(expDate),
                        imageURL = imageUrl,
                        offerId = offerId,
                        postmsg = postmsg,
                        isExpired = true,
                        activatedDate = activatedDate,
                        cashbackPercent = cashbackText, // Formatted cash back
                        isPercentageOffer = isPercentageOffer,
                    )
                    offerItems.add(offerItem)
                }


                // The event fires only after the list is fully rebuilt, so observers reading
                // offerItems on it see the new rows.
                offersEvent.value = Event(Unit)

            } else {
                // do we have a specific gateway error ?
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    // This one code pair is handed to sendEvent with errorMessage rather than
                    // turned into text from the response.
                    BundleArgsChecker.sendEvent("2131952658", errorMessage)
                } else {
                    // The message is taken from the first error detail's reason, else the first
                    // error's message, else the fault string, else text built from errors.
                    val responseError = response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: AppUtils.buildErrorMessage(errors)
                    errorMessage.value = Event(responseError)
                }
            }
        } else {
            // unsuccessful call
            val responseError = response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: response.responseDetailDescription  ?: "${response.errorMessage}"
            // A failed call walks the same chain but ends with responseDetailDescription and then
            // the response's own errorMessage.
            errorMessage.value = Event(responseError)
        }
    }
}
