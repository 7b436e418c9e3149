/*
 * Observer for error events on the expired-rewards screen. It acts only when
 * getContentIfNotHandled returns a message: it sets the view model's loadingState to false, then
 * shows the message in a snackbar on the fragment's view.
 */
package rewards

import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.ExpiredRewardsFragment

class ExpiredErrorObserver(private val fragment: ExpiredRewardsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Event<String>).getContentIfNotHandled()?.let { message ->
            fragment.expiredRewardsViewModel.loadingState.value = false
            AppConstants.AppUtils.showSnackbar(fragment.requireView(), message)
        }
    }
}
