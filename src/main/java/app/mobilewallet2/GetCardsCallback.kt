/*
 * Receives the card list from the Samsung Pay CardManager and records each card's status in
 * cardMessages, keyed by its last4Fpan value. It then refreshes all token details, sets isBusy,
 * adds Spay to selectedIds and sets the title to Success. A failure runs the same path with no
 * cards, so only these final updates happen.
 */
package app.mobilewallet2

import android.os.Bundle
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener

class GetCardsCallback(private val fragment: MobileWalletFragment) : GetCardListener {
    override fun onSuccess(cards: List<Card>?) {
        "$cards"
        if (cards != null) {
            for (card in cards) {
                val key = "${card.cardInfo.getString("last4Fpan")}"
                val cardStatus = card.cardStatus
                fragment.mobileWalletViewModel.cardMessages[key] = cardStatus
            }
        }

        val vm = fragment.mobileWalletViewModel
        vm.updateAllTokenDetails(true)
        vm.isBusy.value = true
        vm.selectedIds.add("Spay")
        vm.title.value = "Success"
    }

    override fun onFail(errorCode: Int, errorData: Bundle?) {
        "$errorCode"
        onSuccess(null)
    }
}
