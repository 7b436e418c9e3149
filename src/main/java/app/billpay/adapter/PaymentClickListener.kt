/*
 * Looks up a clicked row of ScheduledPaymentsAdapter by the position stored at bind time and
 * passes its payment to onPaymentClick. Code 0 does this only outside scheduled mode, any other
 * code always does, and a null item is ignored.
 */
package app.billpay.adapter

import android.view.View

class PaymentClickListener(
    val adapter: ScheduledPaymentsAdapter,
    val position: Int,
    val action: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val payment = adapter.getItem(position)
        when (action) {
            0 -> {
                if (payment != null && !adapter.scheduledMode) {
                    adapter.onPaymentClick(payment)
                }
            }
            else -> {
                payment?.let {
                    adapter.onPaymentClick(it)
                }
            }
        }
    }
}
