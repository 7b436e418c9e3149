/*
 * Once per unhandled event, launches accountDetailsContinuation in the refund view model's
 * coroutine scope, so the work lives as long as the view model rather than the observer call.
 */
package app.ondemand

import androidx.lifecycle.viewModelScope
import app.ondemand2.accountDetailsContinuation
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment
import kotlinx.coroutines.launch

internal class RefundScopeLauncher(private val fragment: OnDemandRefundFragment) : Function1<Event<Unit>, Unit> {
  override fun invoke(event: Event<Unit>) {
    event.getContentIfNotHandled() ?: return

    fragment.onDemandRefundViewModel.run {
      viewModelScope.launch {
        accountDetailsContinuation(this@run)
      }
    }
  }
}
