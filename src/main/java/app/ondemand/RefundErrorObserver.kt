/*
 * Shows a refund error message in a snackbar and turns off loading. It does nothing when the event
 * yields null.
 */
package app.ondemand

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

internal class RefundErrorObserver(private val fragment: OnDemandRefundFragment) :
  Function1<Event<String?>, Unit> {
  override fun invoke(event: Event<String?>) {
    event.getContentIfNotHandled()?.let {
      fragment.onDemandRefundViewModel.run { isLoading.value = false }
      AppUtils.showSnackbar(fragment.requireView(), it)
    }
  }
}
