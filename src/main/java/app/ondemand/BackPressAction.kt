/*
 * Hands the on-demand screen's back action to the hosting activity's back-press handling.
 */
package app.ondemand

import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment

internal class BackPressAction(private val fragment: OnDemandFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.requireActivity().onBackPressed()
  }
}
