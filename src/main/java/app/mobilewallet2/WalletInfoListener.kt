/*
 * Takes the Samsung Pay wallet info and starts fetching all cards, with GetCardsCallback handling
 * the cards that come back. The CardManager is created before getAllCards because that call needs
 * it. deviceId is stored as tokenRefId and walletUserId as walletTokenId, and isRefreshing is set
 * to true. A failure does nothing, so the flow stops there.
 */
package app.mobilewallet2

import android.os.Bundle
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.card.CardManager

// Sets up the CardManager, loads the cards and stores the wallet info
class WalletInfoListener(private val fragment: MobileWalletFragment) : StatusListener {
    override fun onSuccess(status: Int, walletInfoData: Bundle?) {
        fragment.cardManager = CardManager(fragment.requireActivity(), fragment.partnerInfo)
        val param = Bundle()
        param.putString(
            "issuerName",
            fragment.resources.getString(R.string.extra_issuer_name)
        )

        val getCardListener = GetCardsCallback(fragment)

        fragment.cardManager?.getAllCards(null, getCardListener)

        val vm = fragment.mobileWalletViewModel
        // A missing bundle or key stores the text "null" rather than a null value.
        vm.tokenRefId = walletInfoData?.getString("deviceId").toString()
        vm.walletTokenId = walletInfoData?.getString("walletUserId").toString()
        vm.isRefreshing = true
    }

    override fun onFail(errorCode: Int, errorData: Bundle?) {
        errorCode.toString()
    }
}
