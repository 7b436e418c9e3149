/*
 * Shows the progress dialog with the loading text when the flag is true, and dismisses it
 * otherwise.
 */
package rewards

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment

class LoadingStateHandler(val fragment: RewardsMainFragment) : Function1<Boolean, Unit> {

    override fun invoke(isLoading: Boolean) {
        if (isLoading) fragment.showProgressDialog(R.string.loading)
        else fragment.dismissProgressDialog()
    }
}
