/*
 * Reacts to dot-indicator page changes on the rewards screen by choosing the current card and
 * deciding what the page shows. It reads and writes the fragment's rewardsMainViewModel and
 * binding. A card with a known status gets its rewards shown or refreshed. Otherwise the content
 * views are hidden, and an unsupported message, the status banner or an HTML dialog with the
 * card's name appears instead.
 */
package rewards

import android.view.View
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.DotPageIndicator
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment

class RewardsPageListener(private val fragment: RewardsMainFragment): DotPageIndicator.OnDotSelectedListener {
    override fun onPageSelected(position: Int) {
        fragment.rewardsMainFragmentBinding.emptyText.text=""

        // keep the previous position if details were shown
        var oldPos  =  fragment.rewardsMainViewModel.currentPosition
        fragment.rewardsMainViewModel.currentPosition = position
        // When details were open, the new page is not adopted: currentPosition goes back to its
        // earlier value and the flag is cleared, so the next selection is taken normally.
        if (fragment.rewardsMainViewModel.isDetailsShown) {
            fragment.rewardsMainViewModel.currentPosition = oldPos
            fragment.rewardsMainViewModel.isDetailsShown = false
        }

        // The bounds check uses the new position, but the lookup uses currentPosition, which may
        // be the restored one. If the check fails, currentCardId keeps its previous card.
        if(position < fragment.rewardsMainViewModel.fsvActivatedCards.size)
            fragment.currentCardId =
                fragment.rewardsMainViewModel.fsvActivatedCards[fragment.rewardsMainViewModel.currentPosition]

        if (fragment.rewardsMainViewModel.cardStatuses.containsKey(fragment.currentCardId)) {
            fragment.rewardsMainFragmentBinding.emptyText.visibility = View.GONE
            // While a refresh is in progress, the card's rewards are fetched again rather than
            // shown as they stand.
            if (fragment.rewardsMainViewModel.isRefreshing) {
                fragment.refreshCardRewards(fragment.currentCardId)
            } else {
                fragment.showCardRewards(fragment.currentCardId)
            }
        } else {
            fragment.rewardsMainFragmentBinding.contentGroup.visibility = View.GONE
            fragment.rewardsMainFragmentBinding.rootLayout.visibility = View.GONE
            fragment.rewardsMainFragmentBinding.rightButton.visibility = View.GONE
            fragment.rewardsMainFragmentBinding.includedFooter.rootLayout.visibility = View.GONE
            var pageStatusVisibility = View.GONE
            // Only an explicit false counts as unsupported. A card missing from the map gives
            // null, and null != false is true, so it is treated as supported.
            val cashBackSupported =
                fragment.rewardsMainViewModel.cardCashBackEnabled[fragment.currentCardId] != false
            if (!cashBackSupported) {
                val message = fragment.resources.getString(R.string.rewards_not_supported)
                fragment.rewardsMainFragmentBinding.emptyText.text = message
                fragment.rewardsMainFragmentBinding.emptyText.visibility = View.VISIBLE
            } else {
                // With no name for the card, the status banner replaces the empty text. With a
                // name, the name is shown in an HTML dialog, and pressing OK copies it into
                // emptyText.
                if (!fragment.rewardsMainViewModel.cardNames.containsKey(fragment.currentCardId)) {
                    fragment.rewardsMainFragmentBinding.emptyText.visibility = View.GONE
                    pageStatusVisibility = View.VISIBLE
                } else {

                    AppConstants.showHtmlDialog(fragment.requireContext(), "",
                        fragment.rewardsMainViewModel.cardNames[fragment.currentCardId].toString(),
                        fragment.resources.getString(R.string.ok)) {
                        fragment.rewardsMainFragmentBinding.emptyText.visibility = View.VISIBLE
                        fragment.rewardsMainFragmentBinding.emptyText.text = fragment.rewardsMainViewModel.cardNames[fragment.currentCardId]
                    }


                }
            }
            // pageStatusVisibility becomes VISIBLE only in the no-name branch, so every other
            // no-status case leaves the banner hidden.
            fragment.rewardsMainFragmentBinding.bannerLayout.visibility = pageStatusVisibility

        }
    }
}
