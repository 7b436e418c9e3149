/*
 * Observer for error events on the redeemed-rewards screen. When getContentIfNotHandled returns a
 * message, it sets loadingState to false and shows the message in a snackbar on the fragment's
 * view.
 */
package rewards

import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment

class RedeemedErrorObserver(private val fragment: RedeemedRewardsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Event<String>).getContentIfNotHandled()?.let { message ->
            fragment.redeemedRewardsViewModel.loadingState.value = false
            AppConstants.AppUtils.showSnackbar(fragment.requireView(), message)
        }
    }
}
