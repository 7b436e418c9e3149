package faq.navigation

import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.faq.FaqFragment

/**
 * Routes a tapped FAQ entry to its screen, passing id and title along.
 */
class FaqNavigationFunction(
        private val receiver: FaqFragment) : ((Int, String) -> Unit) {
    operator override fun invoke(id: Int, title: String) {
        // Entry 0 opens the card holder FAQ, every other entry the expandable FAQ list.
        when (id) {
            // The card holder FAQ takes no arguments, so a plain action is enough.
            0 -> receiver.navigateTo(ActionOnlyNavDirections(R.id.action_faq_to_cardHolderFaq))
            else -> receiver.navigateTo(FaqToExpandableFaqDirections(id, title))
        }
    }
}
