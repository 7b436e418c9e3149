/*
 * Makes the empty-state text visible and fills it with the cardNames entry for currentCardId.
 * OfferMessageHandler hands it to its dialog.
 */
package rewards

import android.view.View
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment

class ShowOfferMessageAction(val fragment: RewardsMainFragment) : () -> Unit {

    override fun invoke() {
        fragment.apply {
            rewardsMainFragmentBinding.emptyText.visibility = View.VISIBLE
            rewardsMainFragmentBinding.emptyText.text = rewardsMainViewModel.cardNames[fragment.currentCardId]
        }
    }
}
