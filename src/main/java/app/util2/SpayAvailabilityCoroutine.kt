/*
 * Checks whether the active wallet card is present and active in the SamsungPay wallet, and stores
 * the result in WalletHelper.walletsUpdated as well as returning it. It first builds partnerInfo
 * and samsungPay in WalletHelper. It then chains three callback-based SDK calls (status, wallet
 * info, card list), each wrapped in suspendCancellableCoroutine so they run strictly one after
 * another.
 */
package app.util2

import android.content.Context
import android.os.Bundle
import com.belrarix.rapidpay.R
import app.util2.WalletHelper.activeWalletId
import app.util2.WalletHelper.partnerInfo
import app.util2.WalletHelper.samsungPay
import app.util2.WalletHelper.walletsUpdated
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun SpayAvailabilityCoroutine(context: Context): Boolean {
    // The flag is reset first so that any path skipping the card check returns false, for example
    // a status other than SPAY_READY.
    walletsUpdated = false

    val bundle = Bundle()
    bundle.putString("PartnerServiceType", SpaySdk.ServiceType.APP2APP.toString())
    partnerInfo = PartnerInfo(context.resources.getString(R.string.spay_serviceID), bundle)
    samsungPay = SamsungPay(context, partnerInfo)

    // check samsung wallet status
    val statusCode = suspendCancellableCoroutine<Any?> { continuation ->
        samsungPay?.getSamsungPayStatus(StatusCallback(continuation))
    }

    // if samsung wallet available on device
    if (statusCode as Int == SpaySdk.SPAY_READY) {

        // get wallet/device ids
        val walletInfo = suspendCancellableCoroutine<Any?> { continuation ->
            val bundleKeys = ArrayList<String>()
            bundleKeys.add("walletUserId")
            bundleKeys.add("deviceId")

            samsungPay?.getWalletInfo(bundleKeys, WalletInfoCallback(continuation))
        }

        // retrieve cards from wallet
        val cards = suspendCancellableCoroutine<List<Card>> { continuation ->
            val cardManager = CardManager(context, partnerInfo)

            cardManager.getAllCards(
                null,
                CardListCallback(continuation)
            )
        }

        // check specific card availability in spay wallet
        walletsUpdated =
            cards
                .any {
                    // A card matches only when its last4Fpan equals activeWalletId and its status
                    // is ACTIVE. A single match makes the result true, and an empty list gives
                    // false.
                    it.cardInfo.getString("last4Fpan") == activeWalletId && it.cardStatus == "ACTIVE"
                }
    }

    return walletsUpdated
}
