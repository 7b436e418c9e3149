/*
 * Once per unhandled event, re-enables the refund button with the brand color and makes sure the
 * refund view model has a selected account before loading ends.
 */
package app.ondemand

import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

internal class RefundAccountSelector(private val fragment: OnDemandRefundFragment) :
  Function1<Event<Unit>, Unit> {
  override fun invoke(event: Event<Unit>) {
    // If the event yields null, the call returns without touching the button, the selection or the
    // loading flag.
    event.getContentIfNotHandled() ?: return
    fragment.setButtonState(R.color.brand_primary, true)
    fragment.onDemandRefundViewModel.apply {
      if (selectedAccount.value == null) {
        if (preferenceAccount != null) {
          // An existing selection is kept. Otherwise the preferred account is matched by
          // recipientAccountKey in SessionState.accountsOld. An empty RecipientAccount is used
          // when there is no match, no list or no preference.
          selectedAccount.value = SessionState.accountsOld
            ?.find { preferenceAccount!!.recipientAccountKey == it.recipientAccountKey }
            ?: RecipientAccount()
        } else {
          selectedAccount.value = RecipientAccount()
        }
      }
      isLoading.value = false
    }
  }
}
