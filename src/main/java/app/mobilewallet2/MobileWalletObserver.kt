/*
 * One Observer class serves several of MobileWalletFragment's LiveData streams, and kind decides
 * how each emitted value is cast and handled. Each stream must therefore be registered with the
 * kind that matches its value type. Most Event values are unwrapped through contentIfNotHandled
 * and ignored when that yields null, while plain values act on every emission. Handlers read and
 * update shared view model state (cards, cardDetails, cardStates, cardFlags, selectedCardIndex)
 * and then redraw the fragment through populateCards or updateCardState.
 */
package app.mobilewallet2

import android.view.View
import androidx.lifecycle.Observer
import app.util2.AppConstants.AppUtils
import app.model2.ProductFeature
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment

class MobileWalletObserver(val fragment: MobileWalletFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // Any kind outside 0 to 7, including negatives, reaches the busy-state handler.
        when (kind) {
            0 -> observeTokenizeRequest(it as Event<String?>)
            1 -> observeCardDetailsResponse(it as Event<List<*>?>)
            2 -> observeGoogleWalletStatus(it as Event<Triple<*, *, *>?>)
            3 -> observeTokenizationStatus(it as String?)
            4 -> observeProgress(it as Boolean)
            5 -> observeTokenizationComplete(it as Event<Int?>)
            6 -> observeTokenCreationStatus(it as Event<Unit?>)
            7 -> observeApiError(it as Event<Unit?>)
            else -> observeBusyState(it as Boolean?)
        }
    }

    private fun observeTokenizeRequest(event: Event<String?>) {
        val requestJson = event.contentIfNotHandled
        requestJson?.apply {
            // The request string itself is not read; any non-null content only redraws the cards.
            fragment.populateCards()
        }
    }

    private fun observeTokenizationComplete(event: Event<Int?>) {
        val position = event.contentIfNotHandled
        position?.apply {
            fragment.mobileWalletViewModel.apply {
                // The position is marked created only when cardMessages has a key for that card's
                // last four; the first value is kept, e.g. (true, false) becomes (true, true).
                cardMessages.takeIf { it.containsKey(cards[position].accountLast4) }?.apply {
                    val current = cardStates[position]
                    val isCardTokenized = current?.first
                    cardStates[position] = Pair(isCardTokenized, true)
                }
                val tokenSize = cardDetails.size
                // The sweep runs only when cardDetails and cardStates have equal sizes, and the
                // counter i walks cardIds as the cardStates key. E.g. {0: (true, true), 1: (true,
                // false)} calls updateTokenDetails only for index 1.
                if (tokenSize == cardStates.size) {
                    var i = 0
                    cardIds.forEach {
                        val wasTokenized = cardStates[i]?.first
                        val created = cardStates[i]?.second
                        if (wasTokenized == true && created == false) {
                            updateTokenDetails(null, i, true)
                        }
                        i++
                    }
                }
            }
        }
    }

    private fun observeProgress(visible: Boolean) {
        when (visible) {
            true -> fragment.showProgressDialog(R.string.loading)
            false -> fragment.dismissProgressDialog()
        }
    }

    private fun observeTokenizationStatus(status: String?) {
        // Only the exact string "Success" acts, and only when selectedIds holds both "Gpay" and
        // "Spay"; anything else leaves the UI unchanged.
        if (status == "Success") {
            fragment.mobileWalletViewModel.apply {
                if (selectedIds.contains("Gpay")) {
                    if (selectedIds.contains("Spay")) {
                        val isTokenized = cardFlags[selectedCardIndex]?.second == true
                        var checkedFlag = false
                        if (isTokenized) {
                            val currentCardState =
                                cardDetails[cards[selectedCardIndex].accountLast4]
                            val walletStatus = currentCardState?.second

                            // checkedFlag is true only when cardFlags marks the card and its
                            // cardDetails entry is missing or has a second value other than 3.
                            // E.g. flag true with status 2 shows the already-added message and the
                            // third view, while flag false always shows the first view.
                            checkedFlag =
                                !(currentCardState != null && walletStatus != null && walletStatus.toInt() == 3)
                        }
                        if (checkedFlag) {
                            val message = fragment.resources.getString(R.string.card_already_added)
                            fragment.mobileWalletFragmentBinding.actionText.text = message
                            fragment.updateCardState(View.GONE, View.GONE, View.VISIBLE)
                        } else
                            fragment.updateCardState(View.VISIBLE, View.GONE, View.GONE)
                    }
                }
            }
        }
    }

    private fun observeGoogleWalletStatus(event: Event<Triple<*, *, *>?>) {
        event.contentIfNotHandled?.apply {
            // The third element can be any Number type and is narrowed to Int.
            fragment.checkIsTokenized((third as Number).toInt())
        }
    }

    private fun observeTokenCreationStatus(event: Event<Unit?>) {
        fragment.mobileWalletViewModel.apply {
            val currentCard = cards[selectedCardIndex].accountLast4
            // Same decision as the success branch of observeTokenizationStatus, but with no status
            // or selectedIds check, and it runs on every emission whatever the event holds.
            val isTokenized = cardFlags[selectedCardIndex]?.second == true
            var checkedFlag = false
            if (isTokenized) {
                val currentCardState = cardDetails[currentCard]
                val walletStatus = currentCardState?.second

                checkedFlag =
                    !(currentCardState != null && walletStatus != null && walletStatus.toInt() == 3)
            }
            if (checkedFlag) {
                val message = fragment.resources.getString(R.string.card_already_added)
                fragment.mobileWalletFragmentBinding.actionText.text = message
                fragment.updateCardState(View.GONE, View.GONE, View.VISIBLE)
            } else
                fragment.updateCardState(View.VISIBLE, View.GONE, View.GONE)
        }
    }

    private fun observeApiError(event: Event<Unit?>) {
        event.contentIfNotHandled?.apply {
            fragment.mobileWalletViewModel.apply {
                // An error only clears the loading flag; no message is shown here.
                isLoadingLiveData.value = false
            }
        }
    }

    private fun observeBusyState(visible: Boolean?) {
        fragment.mobileWalletViewModel.apply {
            // Reads isBusy from the view model rather than the emitted value; the install prompt
            // shows only when isBusy is true and isLoading is false.
            if (isBusy.value == true) {
                if (!isLoading) {
                    fragment.showGpayInstallPrompt()
                    fragment.updateCardState(View.GONE, View.VISIBLE, View.GONE)
                }
            }
        }
    }

    private fun observeCardDetailsResponse(details: Event<List<*>?>) {
        details.contentIfNotHandled?.let { detailsList ->
            val dashBoardResponse = detailsList[0] as DashBoardDetailsResponse
            fragment.mobileWalletViewModel.apply {
                val cardIndex =
                    this.cards.indexOfFirst { it.cardId == dashBoardResponse.data?.cardId }
                val currentCard = this.cards[cardIndex]
                val payCardTransactionResponse = detailsList[1] as? PayCardTransactionResponse
                var cardArtResponse = CardArtResponse()
                if (detailsList.size > 2) {
                    cardArtResponse = detailsList[2] as CardArtResponse
                }

                currentCard.apply {
                    cardBalance = AppConstants.AppUtils.formatCurrency(
                        dashBoardResponse.data?.currentBalance!!.toDouble()
                    )
                    cardNumber =
                        dashBoardResponse.data?.cardNumber?.substring(dashBoardResponse.data?.cardNumber!!.length - 4)
                            .toString()

                    isLoading = false
                    cardBrandName = dashBoardResponse.data?.brandName.toString()
                    // With no transaction data, Kotlin's toString on null stores the text "null"
                    // in both fee fields.
                    lastMonthFee = payCardTransactionResponse?.data?.previousMonthFees.toString()
                    yearToDateFee = payCardTransactionResponse?.data?.yearToDateFees.toString()
                    isBillPayFeatureSupported =
                        dashBoardResponse.data?.cardholderFeatures?.find { it.productId == ProductFeature.BILL_PAY.productId } != null
                    cardImageFileContent = cardArtResponse.data?.let {
                        // Prefers the current image content and falls back to the last uploaded
                        // one.
                        it.cardImageFileContent
                            ?: (it.lastUploadedCardImageFileContent)
                    }
                    cardArtStatus = cardArtResponse.data?.status
                    cardType = cardArtResponse.data?.cardType
                    val supportsWalletProvisioning =
                        cardArtResponse.data?.isSupportsWalletProvisioning == true
                    payCardFeatureSupportDetail = AppUtils.buildCardholderFeatures(
                        dashBoardResponse,
                        supportsWalletProvisioning
                    )
                }
                // The card object was changed in place, so redrawing is enough to show it.
                fragment.populateCards()
            }
        }
    }

}
