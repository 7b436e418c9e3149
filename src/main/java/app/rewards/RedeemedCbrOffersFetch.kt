/*
 * Loads the redeemed cash-back offers for one card and maps each redemption to a CashBack row that
 * also carries the earned and spent amounts. A coroutine in viewModelScope sends the request, and
 * on a 0/0 response rebuilds offerItems and sets balance before offersEvent fires. Error handling
 * matches the expired-offers fetch: one message reaches errorMessage. cardId must be assigned
 * before calling.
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

fun RedeemedRewardsViewModel.getCbrOffers() {
    viewModelScope.launch {
        val rewardOffersRequest = RewardOffersRequest()


        val identifier = Identifier()
        identifier.cardId = cardId
        rewardOffersRequest.identifier = identifier
        rewardOffersRequest.offerStates = ActivationStatus.REDEEMED.value

        val response = gatewayRepository.getRewardOffers(rewardOffersRequest)
        if (response.isSuccessful) {
            errors.clear()
            // Both codes must be non-null on a successful response, or the !! operators throw.
            BundleArgsChecker.addErrorCodes(errors, response.responseCode!!, response.responseDetailCode!!)
            val responseError = response.responseDetailDescription ?: ""
            if (responseError.isNotEmpty())
                errors.add(responseError)

            // Only 0/0 rebuilds the list and balance; other pairs leave both untouched.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                offerItems.clear()

                (response.data?.redemptions ?: ArrayList()).forEach {
                    val merchantName = it.offer?.merchantName
                    val offeredAmount = it.offer?.offeredAmount
                    val expDate = AppUtils.reformatDateOrDefault(it.offer?.endDate)
                    val imageUrl = it.offer?.imageURL
                    val offerId = it.offer?.offerId
                    val postmsg = it.offer?.postMessage
                    // Every field reads through the nullable offer, so a redemption without one
                    // yields null names and ids, a false percentage flag and a 0.0 amount.
                    val isPercentageOffer = it.offer?.isPercentageOffer ?: false
                    val offeredValue = offeredAmount ?: 0.0
                    val cashbackText = if (isPercentageOffer) "${offeredValue.toInt()}% cash back" else "${AppUtils.formatCurrency(offeredValue)} cash back"
                    // Unlike the expired list, a present activation date is formatted with
                    // US_DATE_PATTERN.
                    val activatedDate = if (it.offer?.activatedDate.isNullOrEmpty()) "N/A" else AppUtils.reformatDateOrDefault(it.offer?.activatedDate, app.util2.AppConstants.US_DATE_PATTERN)


                    val offerItem = CashBack(
                        merchantName = merchantName,  // Merchant name
                        offeredAmount = offeredAmount,  // Store the raw value (Double?)
                        expDate = expDate,
                        imageURL = imageUrl,
                        offerId = offerId,
                        postmsg = postmsg,
                        activatedDate = activatedDate,
                        cashbackPercent = cashbackText, // Formatted cash back
                        isPercentageOffer = isPercentageOffer,
                        earnedDate = AppUtils.reformatDateOrDefault(it.earnedDate),
                        earnedAmount = AppUtils.formatCurrency(it.earnedAmount ?: 0.0),
                        amountSpent = AppUtils.formatCurrency(it.redeemingTransactionAmount ?: 0.0)
                    )
                    // Rows keep the gateway's order of redemptions.
                    offerItems.add(offerItem)
                }

                // A missing enrollment or total shows as formatted 0.0.
                val balance = response.data?.enrollment?.totalEarned ?: 0.0
                // The label is required because the local balance Double above shadows the view
                // model's LiveData of the same name.
                this@getCbrOffers.balance.value = AppUtils.formatCurrency(balance)

                // Fires after both offerItems and balance are updated, so observers see a
                // consistent pair.
                offersEvent.value = Event(Unit)

            } else {
                // do we have a specific gateway error ?
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    // This code pair goes to sendEvent with errorMessage rather than producing
                    // text from the response.
                    BundleArgsChecker.sendEvent("2131952658", errorMessage)
                } else {
                    // Fallback order is detail reason, error message, fault string, then text
                    // built from errors.
                    val responseError = response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: AppUtils.buildErrorMessage(errors)
                    errorMessage.value = Event(responseError)
                }
            }
        } else {
            // unsuccessful call
            val responseError = response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring
                ?: response.responseDetailDescription ?: "${response.errorMessage}"
            // Failed calls also fall back to responseDetailDescription and then the response's
            // errorMessage.
            errorMessage.value = Event(responseError)
        }
    }
}
