/*
 * Submits a custom card order for the view model's card and design. It then turns the gateway
 * reply into either an orderResult event or an errorMessage event on that same view model. The
 * action reads cardId and designCode from the view model, so both should be set before invoke is
 * called. Outcomes are posted through the view model's LiveData fields, not returned. Error text
 * comes from a fallback chain: the reply's own error data first, then collected codes and
 * descriptions.
 */
package app.customcard.viewmodel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardOrderResponse
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils as ErrorUtils

class OrderCustomCardAction(
    private val viewModel: OrderCustomCardViewModel,
) {
    /**
     * Because this suspends while the request runs, it must be called from a coroutine, and its
     * outcome is seen only through orderResult or errorMessage.
     */
    suspend operator fun invoke() {
        with(viewModel) {
            with(gatewayRepository) {
                // A null cardId becomes the text "null" through toString, while a null designCode
                // is passed on as a null imageId.
                val payload = CustomCardRequest().apply {
                    identifier = Identifier().apply {
                        cardId = viewModel.cardId.toString()
                    }
                    imageId = designCode
                }
                // processResponse and buildHeaders are members of gatewayRepository reached
                // through the with block, and the header map is copied into a mutable map before
                // the API call.
                val response = processResponse(
                    RetrofitServices.paymentApi.postCustomCardFeeCharge(
                        payload,
                        buildHeaders(false).toMutableMap(),
                    ),
                    CustomCardOrderResponse::class.java,
                )
                if (response.isSuccessful) {
                    // A successful reply must carry both codes, since the !! operators throw
                    // NullPointerException if either is null.
                    val responseCode = response.responseCode!!
                    val responseDetailCode = response.responseDetailCode!!
                    val rspDetailDescription = response.responseDetailDescription
                    // Codes and any detail description are collected before the outcome is known,
                    // so they are available for the fallback message in the last branch.
                    BundleArgsChecker.addErrorCodes(orderErrors, responseCode, responseDetailCode)
                    if (!rspDetailDescription.isNullOrEmpty()) {
                        orderErrors.add(rspDetailDescription)
                    }
                    // Only the pair 0 and 0 posts orderResult, the pair 50000 and 80001 goes to
                    // BundleArgsChecker.sendEvent with errorMessage, and any other pair posts an
                    // error.
                    if (response.responseCode == 0 && response.responseDetailCode == 0) {
                        orderResult.value = Event(Unit)
                    } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                        BundleArgsChecker.sendEvent("2131952658", errorMessage)
                    } else {
                        // Example: codes 400 and 12 with no error data in the body give a null
                        // firstError, so the message is built from orderErrors.
                        errorMessage.value =
                            Event(response.firstError() ?: ErrorUtils.buildErrorMessage(orderErrors))
                    }
                } else {
                    // Fallback order is firstError, then responseDetailDescription, then
                    // errorMessage as text, and a null errorMessage becomes "null".
                    errorMessage.value =
                        Event(
                            response.firstError() ?: response.responseDetailDescription
                            ?: response.errorMessage.toString(),
                        )
                }
            }
        }
    }

    // First error detail reason, else first error message, else the fault text
    private fun CustomCardOrderResponse.firstError() =
        data?.errors?.get(0)?.details?.get(0)?.reason ?: data?.errors?.get(0)?.message
            ?: data?.fault?.faultstring
}
