/*
 * Consumes a refund error event once: with unhandled content it disables the action button, clears
 * the loading flag and shows the error text in a snackbar.
 */
package app.ondemand

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

class RefundFailureHandler(private val fragment: OnDemandRefundFragment) : (Event<String?>) -> Unit {
    override fun invoke(errorEvent: Event<String?>) {
        // Nothing happens when getContentIfNotHandled returns null.
        errorEvent.getContentIfNotHandled()?.let { error ->
            fragment.setButtonState(R.color.brand_primary_disabled, false);
            fragment.onDemandRefundViewModel.isLoading.value = false;
            AppUtils.showSnackbar(fragment.requireView(), error)
        }
    }
}
