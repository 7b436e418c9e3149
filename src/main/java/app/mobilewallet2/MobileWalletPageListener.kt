/*
 * Reacts to a page change in the dot indicator by saving the selected index in the fragment's view
 * model. It then picks one of three card states on the fragment from that card's flags and
 * details. While loading with nothing yet flagged, it only raises the cardLoading flag.
 */
package app.mobilewallet2

import android.view.View
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.DotPageIndicator
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment

class MobileWalletPageListener(private val fragment: MobileWalletFragment) : DotPageIndicator.OnDotSelectedListener {
    override fun onPageSelected(index: Int) {
        with(fragment.mobileWalletViewModel) {
            this.selectedCardIndex = index
            // cards[index] throws if index is past the end of cards; the id found here keys
            // cardDetails below.
            val id = cards[index].accountLast4
            // While busy but not loading, the second of the three states is chosen before the flag
            // check, and a later branch may override it.
            if (!isLoading && isBusy.value == true) {
                fragment.updateCardState(View.GONE, View.VISIBLE, View.GONE)
            }
            // Both parts of the flag pair must be non-null; otherwise visibility is left alone.
            if (cardFlags.containsKey(index) && cardFlags[index]?.first != null && cardFlags[index]?.second != null) {
                // Only a card whose status is not 3 counts as already added
                val alreadyAdded = cardFlags[index]?.second == true && cardDetails[id]?.second?.toInt() != 3
                if (alreadyAdded) {
                    fragment.mobileWalletFragmentBinding.actionText.text =
                        fragment.resources.getString(R.string.card_already_added)
                    fragment.updateCardState(View.GONE, View.GONE, View.VISIBLE)
                } else {
                    fragment.updateCardState(View.VISIBLE, View.GONE, View.GONE)
                }
            } else if (isLoading && isSelected) {
                fragment.cardLoading = true
            }
        }
    }
}
