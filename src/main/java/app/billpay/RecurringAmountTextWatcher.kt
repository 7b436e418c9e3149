/*
 * Watches the recurring payment amount field. Each edit is passed to the view model for
 * validation, and any text with more than two digits after the first decimal point is cut back to
 * two.
 */
package app.billpay

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

internal class RecurringAmountTextWatcher(private val fragment: RecurringPaymentFragment): TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // Validation receives the whole field text, not just the changed part.
        fragment.recurringPaymentViewModel.validateAmount(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val query = s.toString()
        val characterIndex = query.indexOf(".")
        if (characterIndex != -1) {
            // Keep at most two digits after the decimal point
            if (s.toString().length - (characterIndex + 1) > 2) {
                // For example, in "12.345" the point is at index 2, 6 - 3 = 3 digits follow, so
                // substring(0, 5) keeps "12.34".
                val str = s.toString().substring(0, characterIndex + 3)

                with(fragment.recurringPaymentFragmentBinding.amountInput) {
                    setText(str)
                    // Puts the cursor at the end; the setText above fires this watcher again,
                    // which now finds two decimals and stops.
                    setSelection(text?.length ?: 0)
                }
            }
        }
    }
}
