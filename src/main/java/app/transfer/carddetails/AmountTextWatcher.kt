package app.transfer.carddetails

import android.text.Editable
import android.text.TextWatcher
import app.databinding.FormFieldBinding
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment

/**
 * Watches the amount field of the savings transfer amount dialog: keeps at most two decimal
 * places and shows the "amount required" error while the field is empty.
 */
class AmountTextWatcher(
    private val fragment: TransferSavingsDetailsFragment,
    private val binding: FormFieldBinding
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        val dotPosition = text.indexOf(".")
        // More than two digits after the decimal point: the text is cut back to two, which calls
        // this watcher again with the shortened text.
        if (dotPosition != -1 && text.length - (dotPosition + 1) > 2) {
            binding.inputField.setText(text.substring(0, dotPosition + 3))
            binding.inputField.setSelection(binding.inputField.length())
            return
        }
        fragment.validateAmountInput(AppUtils.formatAmountString(text), binding)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
