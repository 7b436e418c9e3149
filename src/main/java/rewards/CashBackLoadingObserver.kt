/*
 * Maps the loading flag to the fragment's progress dialog. True shows it with the loading text,
 * and false dismisses it.
 */
package rewards

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.rewards.CashBackFragment

class CashBackLoadingObserver(private val fragment: CashBackFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            fragment.showProgressDialog(R.string.loading)
        } else {
            fragment.dismissProgressDialog()
        }
    }
}
