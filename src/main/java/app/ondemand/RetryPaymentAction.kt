/*
 * Retry action that runs the on-demand view model's confirmAccount step again.
 */
package app.ondemand

import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment

internal class RetryPaymentAction(private val fragment: OnDemandFragment) :
  Function0<Unit> {
  override fun invoke() {
    fragment.onDemandViewModel.confirmAccount()
  }
}
