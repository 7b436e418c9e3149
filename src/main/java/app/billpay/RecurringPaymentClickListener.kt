/*
 * Click handler for the recurring payment screen that opens the date picker, passing true for kind
 * 0 and false for every other kind.
 */
package app.billpay

import android.view.View
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

internal class RecurringPaymentClickListener(private val fragment: RecurringPaymentFragment, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.showDatePicker(true)
            else -> fragment.showDatePicker(false)
        }
    }
}
