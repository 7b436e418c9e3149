/*
 * Shows the stored message for a card when an event naming that card arrives. The event is ignored
 * unless cardNames contains the id and the id equals currentCardId. When both hold, the banner is
 * hidden and an HTML dialog with an empty title opens, with ShowOfferMessageAction as its action.
 */
package rewards

import android.view.View
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment
import app.util2.AppConstants.AppUtils

class OfferMessageHandler(val fragment: RewardsMainFragment) :
    Function1<Event<String>, Unit> {

    override fun invoke(event: Event<String>) {
        event.contentIfNotHandled?.let { cardId ->
            fragment.apply {
                if (rewardsMainViewModel.cardNames.containsKey(cardId) &&
                    currentCardId == cardId
                ) {
                    rewardsMainFragmentBinding.bannerLayout.visibility = View.GONE
                    AppUtils.showHtmlDialog(
                        requireContext(), "",
                        rewardsMainViewModel.cardNames[currentCardId].toString(),
                        resources.getString(R.string.ok),
                        ShowOfferMessageAction(this)
                    )
                }
            }
        }
    }
}
