/*
 * Handles an opt-out result carried as a pair. The boolean decides whether the success dialog
 * appears, and the string is passed on to RewardsSelectionAction. The loading flag is cleared
 * either way, and a false result shows nothing else.
 */
package rewards

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment
import app.util2.AppConstants.AppUtils

class OptOutResultHandler(val fragment: RewardsMainFragment) :
    Function1<Event<Pair<String, Boolean>>, Unit> {

    override fun invoke(event: Event<Pair<String, Boolean>>) {
        event.contentIfNotHandled?.let {
            fragment.apply {
                rewardsMainViewModel.loading.value = false
                if (it.second) {
                    AppUtils.showHtmlDialog(
                        requireContext(),
                        resources.getString(R.string.success),
                        resources.getString(R.string.opt_out_success),
                        resources.getString(R.string.ok),
                        RewardsSelectionAction(this, it.first)
                    )
                }
            }
        }
    }
}
