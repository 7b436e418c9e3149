/*
 * Handles the result of an opt-in request. The loading flag is cleared in every case. Only on
 * success does a dialog appear, with RewardsRefreshAction as its action.
 */
package rewards

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment
import app.util2.AppConstants.AppUtils

class OptInResultHandler(val fragment: RewardsMainFragment) :
    Function1<Event<Boolean>, Unit> {

    override fun invoke(event: Event<Boolean>) {
        event.contentIfNotHandled?.let { success ->
            fragment.apply {
                // This runs before the branch, so the loading state ends even when the request
                // fails.
                rewardsMainViewModel.loading.value = false
                if (success) {
                    AppUtils.showHtmlDialog(
                        requireContext(),
                        resources.getString(R.string.success),
                        resources.getString(R.string.opt_in_success),
                        resources.getString(R.string.ok),
                        RewardsRefreshAction(this)
                    )
                }
            }
        }
    }
}
