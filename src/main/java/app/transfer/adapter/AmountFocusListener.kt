/*
 * Handles focus changes on an amount field: records the focused view on the adapter and formats
 * the captured edtAmount through AmountPercentLayout when focus is gained or lost.
 */
package app.transfer.adapter

import com.belrarix.rapidpay.core.component.AmountPercentLayout
import android.view.View
import android.widget.EditText

class AmountFocusListener(
    val amountController: TransferTypeAdapter?,
    val holder: TransferTypeAdapter.TransferTypeViewHolder?,
    val edtAmount: EditText?
) :
    View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        val transferTypeAdapter = amountController
        val viewHolder = holder
        // The cast fails for a view that is not an EditText, so this listener is meant only for
        // edit fields.
        val editText = v as EditText
        transferTypeAdapter!!.focusedEditText = editText
        AmountPercentLayout.formatAmountOnFocusLost(
            edtAmount!!, hasFocus
        )
    }
}
