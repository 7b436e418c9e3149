/*
 * No-argument action that starts a refund transfer through the refund fragment's view model.
 */
package app.ondemand

import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

class RefundRequestAction(private val fragment: OnDemandRefundFragment) : () -> Unit {
    override fun invoke() {
        fragment.onDemandRefundViewModel.transferRefund()
    }
}
