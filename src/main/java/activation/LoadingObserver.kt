package activation

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

/**
 * Turns the loading flag into showing or dismissing the progress dialog.
 */
internal class LoadingObserver(private val fragment: VirtualCardActivationFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 as Boolean) {
            fragment.showProgressDialog(R.string.loading)
        } else {
            fragment.dismissProgressDialog()
        }
    }
}
