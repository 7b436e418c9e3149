/*
 * Handles a refund failure by disabling the refund button with the disabled brand color, turning
 * off loading and showing the message in a snackbar.
 */
package app.ondemand

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

internal class RefundFailureObserver(private val fragment: OnDemandRefundFragment) :
  Function1<Event<String?>, Unit> {
  override fun invoke(event: Event<String?>) {

    event.getContentIfNotHandled()?.let {
      // Unlike the error observer, this path also disables the button, so it stays unusable until
      // setButtonState is called again with true.
      fragment.setButtonState(R.color.brand_primary_disabled, false)
      fragment.onDemandRefundViewModel.run { isLoading.value = false }
      AppUtils.showSnackbar(fragment.requireView(), it)
    }
  }
}
