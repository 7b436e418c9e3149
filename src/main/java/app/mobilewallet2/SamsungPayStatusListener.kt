/*
 * Decides whether the Samsung Pay flow can go on, and the wallet-info reply goes to
 * WalletInfoListener, which starts card loading. Every status other than 2 is handled exactly like
 * onFail.
 */
package app.mobilewallet2

import android.os.Bundle
import android.view.View
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import com.samsung.android.sdk.samsungpay.v2.StatusListener

/** Handles the Samsung Pay status and asks for the wallet info when the status is 2 */
class SamsungPayStatusListener(private val fragment: MobileWalletFragment) : StatusListener {
    override fun onSuccess(status: Int, extraData: Bundle?) {
        status.toString()

        if (status == 2) {
            val requestedDeviceKeys = arrayListOf(
                "walletUserId",
                "deviceId"
            )

            // If samsungPay is null, the call is skipped and no callback follows.
            fragment.samsungPay?.getWalletInfo(requestedDeviceKeys, WalletInfoListener(fragment))
        }
        else {
            // While isLoading is true, both the message and the card-state change are skipped, so
            // the current views stay as they are.
            if (!fragment.mobileWalletViewModel.isLoading) {
                fragment.showGpayNotInstalled()
                fragment.updateCardState(View.GONE, View.VISIBLE, View.GONE)
            }
        }

    }

    override fun onFail(errorCode: Int, errorData: Bundle?) {
        if (!fragment.mobileWalletViewModel.isLoading) {
            fragment.showGpayNotInstalled()
            fragment.updateCardState(View.GONE, View.VISIBLE, View.GONE)
        }
    }
}
