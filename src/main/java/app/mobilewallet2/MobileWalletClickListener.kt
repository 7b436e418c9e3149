/*
 * Handles a click by running one of two wallet actions on the fragment's view model, chosen by
 * kind. The tokenize path calls tapAndPayClient.tokenize only when the selected card's cached
 * cardDetails entry qualifies, and otherwise falls back to the same OPC request as the other path.
 */
package app.mobilewallet2

import android.view.View
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment

class MobileWalletClickListener(val fragment: MobileWalletFragment, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.apply {
            when (kind) {
                // Only kind 0 tokenizes; every other value, not just 1, goes to doGetOpc.
                0 -> doTokenize()
                else -> doGetOpc()
            }
        }
    }

    private fun MobileWalletFragment.doGetOpc() {
        this.mobileWalletViewModel.apply {
            // Both paths set useWalletToken before anything else: true here, false in doTokenize.
            this.useWalletToken = true
            this.isLoadingLiveData.value = true
            getOpc()
        }
    }

    private fun MobileWalletFragment.doTokenize() {
        this.mobileWalletViewModel.apply {
            this.useWalletToken = false
            val currentCard = cards[selectedCardIndex].accountLast4.toString()
            val isPassedChecking = cardDetails[currentCard]?.second
            // cardDetails is keyed by last four digits as a string; e.g. an entry (opc, 3)
            // qualifies, while (opc, 2) or no entry falls through to getOpc.
            val isCardTokenized = (cardDetails[currentCard] != null
                    && isPassedChecking != null && isPassedChecking.toInt() == 3)

            if (isCardTokenized) {
                cardDetails[currentCard]?.apply {
                    // A null first value skips tokenizing entirely, and no OPC request is made.
                    val opc = first as String?
                    opc?.apply {
                        val isVisa = isVisaCard()
                        val cardNetwork = if (isVisa) 4 else 3
                        val issuer = if (isVisa) "Visa ... " else "Master .... "
                        // E.g. last four 1234 on a Visa card gives "Visa ... 1234".
                        val last4 =
                            issuer + cards[selectedCardIndex].accountLast4.toString()

                        // Nothing is tokenized while the fragment has no activity or
                        // tapAndPayClient is null.
                        activity?.let {
                            tapAndPayClient?.tokenize(
                                it,
                                opc,
                                if (isVisaCard()) 4 else 3,
                                last4,
                                cardNetwork,
                                MobileWalletFragment.REQUEST_CODE
                            )
                        }
                    }
                }
            } else {
                isLoadingLiveData.value = true
                getOpc()
            }
        }
    }
}
