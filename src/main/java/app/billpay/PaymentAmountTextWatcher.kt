/*
 * Watches the payment amount field. It limits the text to two digits after the first "." and
 * passes every non-empty text to setAmount with false.
 */
package app.billpay

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.billpay.PaymentDetailsFragment

class PaymentAmountTextWatcher(val fragment: PaymentDetailsFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // Empty text is skipped, so clearing the field leaves the last amount in the view model.
        if ("" != s.toString()) {
            fragment.paymentDetailsViewModel.setAmount(s.toString(), false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val position: Int = s.toString().indexOf(".")
        // Example: for "12.345" the "." is at 2 and the length is 6, so 6 − 3 = 3 > 2, and
        // substring(0, 5) gives "12.34". setText fires this watcher again, but the new text has
        // two decimals, so it stops there.
        if (position != -1 && s.toString().length - (position + 1) > 2) {
            val input = s.toString().substring(0, position + 3)
            fragment.paymentDetailsFragmentBinding.amountInput.apply {
                setText(input)
                // This moves the cursor to the end of the trimmed text.
                setSelection(text?.length ?: 0)
            }
        }
    }
}
