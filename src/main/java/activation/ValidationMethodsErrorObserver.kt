package activation

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

/**
 * Stops loading and shows the message of an unhandled error event in a snackbar.
 */
internal class ValidationMethodsErrorObserver(private val fragment: VirtualCardActivationFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ((p1 as Event<*>).getContentIfNotHandled() as String?)?.let {
            fragment.virtualCardActivationViewModel.loading.value = false
            AppUtils.showSnackbar(fragment.requireView(), it)
        }
    }
}
