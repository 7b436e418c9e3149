/*
 * Callback tied to one card. It refreshes that card's rewards only if the card at the view model's
 * current position still matches cardId, and otherwise does nothing.
 */
package rewards

import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment

class RewardsSelectionAction(private val fragment: RewardsMainFragment, private val cardId: String) : () -> Unit {

    override fun invoke() {
        val showRewards:Boolean
        with(fragment.rewardsMainViewModel){
            showRewards =fsvActivatedCards[currentPosition] ==  cardId
        }
        if(showRewards) {
            fragment.refreshCardRewards(cardId);
        }
    }
}
