/*
 * Shows an unhandled refund message event as a snackbar, after clearing the loading flag and
 * disabling the action button.
 */
package app.ondemand

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

class RefundMessageHandler(private val fragment: OnDemandRefundFragment) : (Event<String?>) -> Unit {
    override fun invoke(messageEvent: Event<String?>) {
        messageEvent.getContentIfNotHandled()?.let {
            fragment.onDemandRefundViewModel.isLoading.value = false;
            fragment.setButtonState(R.color.brand_primary_disabled, false);

            // a numeric message is a string resource id
            val content = if (AppUtils.isNumeric(it)) {
                // The number is used as a string resource id and formatted with the view model's
                // errorCode; the id must name an existing string resource, or getString throws.
                fragment.resources.getString(it.toInt(), fragment.onDemandRefundViewModel.errorCode)
            } else {
                it
            }

            AppUtils.showSnackbar(fragment.requireView(), content)
        }
    }
}
