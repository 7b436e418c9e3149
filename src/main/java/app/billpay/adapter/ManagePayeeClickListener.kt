/*
 * Turns a click on a payee row into an adapter callback: code 0 calls onEdit only while the
 * adapter's showActions is true, and any other code calls onDelete.
 */
package app.billpay.adapter

import android.view.View
import com.belrarix.rapidpay.screen.billpay.model.Payee

class ManagePayeeClickListener(
    val adapter: ManagePayeeAdapter,
    val payee: Payee,
    val action: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (adapter.showActions) {
                    adapter.onEdit(payee)
                }
            }
            else -> {
                adapter.onDelete(payee)
            }
        }
    }
}
