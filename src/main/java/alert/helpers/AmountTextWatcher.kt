/*
 * Watches an alert amount field and limits input to two decimals. It copies the value into the
 * threshold of the low balance or the account debit alert, chosen by isLowBalAlert, and then
 * validates it through the view model.
 */
package alert.helpers

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import app.util2.AppConstants
import com.belrarix.rapidpay.screen.alert.AlertFragment

class AmountTextWatcher(private val isLowBalAlert: Boolean, private val alertFragment: AlertFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {
        val enteredAmount = editable.toString()
        with(alertFragment) {
            with(alertViewModel) {
                val threshold = if (isLowBalAlert) lowBalanceAlert.alertThreshold else accDebitAlert.alertThreshold
                if (threshold != null) {
                    // Save is enabled only when a threshold exists and the text differs from its
                    // currency-formatted form.
                    if (enteredAmount != AppConstants.formatCurrency(threshold, false, true)) {
                        isSaveEnabled.value = true
                    }
                }
                if (enteredAmount.isNotEmpty() && (enteredAmount != ".")) {
                    if (isLowBalAlert) {
                        lowBalanceAlert.alertThreshold = enteredAmount.toDouble()
                    } else {
                        accDebitAlert.alertThreshold = enteredAmount.toDouble()
                    }
                }
                validateAmount(enteredAmount, isLowBalAlert)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val str = s.toString()
        val index: Int = str.indexOf(".")
        if (index != -1) { // Got a dot
            // For "12.345" the dot is at index 2 and three digits follow, so the text becomes
            // "12.34". This setText calls the watcher again, and the shortened text passes the
            // check.
            if (s.toString().length - (index + 1) > 2) {

                // Keep at most two digits after the dot
                val newText = s.toString().substring(0, str.indexOf(".") + 3)
                val whichBalance = if (isLowBalAlert) alertFragment.alertFragmentBinding.lowBalView else alertFragment.alertFragmentBinding.accountDebitView
                with(whichBalance) {
                    amountEdit.setText(newText)
                    // Moves the cursor to the end of the shortened text.
                    amountEdit.setSelection(amountEdit.text?.length ?: 0)
                }
            }
        }

    }
}
