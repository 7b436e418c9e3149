/*
 * On each unhandled event, records whether the session offers same-day ACH, then starts loading
 * default accounts in the refund view model's coroutine scope.
 */
package app.ondemand

import androidx.lifecycle.viewModelScope
import app.feature.PaymentMethodType
import app.ondemand2.FetchDefaultAccounts
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment
import kotlinx.coroutines.launch

internal class RefundSameDayAchObserver(private val fragment: OnDemandRefundFragment) :
  Function1<Event<Unit>, Unit> {
  override fun invoke(event: Event<Unit>) {
    event.getContentIfNotHandled() ?: return

    fragment.onDemandRefundViewModel.run {
      // The flag is true when any session payment type key converts to the SAME_DAY_ACH key. A
      // null payment type list makes it false.
      isAchOrSameDay = SessionState.paymentTypes?.firstOrNull {
        it.key?.toInt() == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey
      } != null
      // Because the load runs in viewModelScope, it is cancelled with the view model, not with the
      // fragment's view.
      viewModelScope.launch {
        FetchDefaultAccounts(this@run).load()
      }
    }
  }
}
