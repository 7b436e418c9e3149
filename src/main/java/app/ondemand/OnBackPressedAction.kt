/*
 * Callback that triggers the hosting activity's back press; RefundAccountUpdater uses it for its
 * no-account dialog.
 */
package app.ondemand

import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

internal class OnBackPressedAction(
    private val refundFragment: OnDemandRefundFragment
) : () -> Unit {
    override operator fun invoke() {
        refundFragment.requireActivity().onBackPressed()
    }
}
