/*
 * Handles the Samsung Pay SDK's answer to the addCard request that ProvisionResponseHandler
 * starts. On success it stores the returned card status under the selected card's last four digits
 * and refreshes that card's token details. While isBusy is true, it then switches the back button,
 * the right container and the prompts depending on that status. Both outcomes clear
 * useWalletToken, and a failure also turns off the loading LiveData.
 */
package app.mobilewallet2

import android.os.Bundle
import android.view.View
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card

class AddCardCallback(private val fragment: MobileWalletFragment) : AddCardListener {
    override fun onSuccess(status: Int, card: Card?) {
        val vm = fragment.mobileWalletViewModel
        val key = "${vm.cards[vm.selectedCardIndex].accountLast4}"
        // A null card still stores the text "null", which later fails the ACTIVE/PENDING_PROVISION
        // test.
        vm.cardMessages[key] = "${card?.cardStatus}"
        vm.updateTokenDetails(card?.cardId, vm.selectedCardIndex, true)

        if (vm.isBusy.value == true) {
            val message = vm.cardMessages[vm.cards[vm.selectedCardIndex].accountLast4]
            if (message != "ACTIVE" && message != "PENDING_PROVISION") {
                if (!vm.isLoading) {
                    fragment.showGpayInstallPrompt()
                }
                fragment.mobileWalletFragmentBinding.rightContainer.visibility = View.GONE
                fragment.mobileWalletFragmentBinding.backButton.visibility = View.VISIBLE
            }
            else {
                // This lookup is keyed by last4.
                if (vm.cardDetails[key]?.second?.toInt() != 3) {
                    fragment.mobileWalletFragmentBinding.footerText.visibility = View.GONE
                }
                fragment.mobileWalletFragmentBinding.backButton.visibility = View.GONE
                fragment.mobileWalletFragmentBinding.rightContainer.visibility = View.VISIBLE
                if (!vm.isLoading) {
                    fragment.showGpayNotInstalled()
                }
            }
        }

        // Cleared so that the next provision response in ProvisionResponseHandler takes the
        // push-tokenize branch instead of calling addCard again.
        vm.useWalletToken = false
    }

    override fun onProgress(currentCount: Int, totalCount: Int, bundle: Bundle?) {
    }

    override fun onFail(errorCode: Int, errorData: Bundle?) {
        val vm = fragment.mobileWalletViewModel
        vm.useWalletToken = false
        vm.isLoadingLiveData.value = false
    }
}
