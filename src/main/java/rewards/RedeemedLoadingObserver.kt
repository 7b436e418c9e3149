/*
 * Observer that turns a Boolean loading state into the fragment's progress dialog: true shows it
 * with the loading string, false dismisses it, and a null or non-Boolean value makes the cast
 * throw.
 */
package rewards

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment

class RedeemedLoadingObserver(private val fragment: RedeemedRewardsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Boolean).let {
            if (it) {
                fragment.showProgressDialog(R.string.loading)
            } else {
                fragment.dismissProgressDialog()
            }
        }
    }
}
