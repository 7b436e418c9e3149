/*
 * Formats an alert amount field when it loses focus and clears it when it gains focus. alertType 0
 * works on the low balance view and any other value works on the account debit view. Both branches
 * take the same steps, each with its own text watcher from the fragment.
 */
package alert.helpers

import android.view.View
import com.belrarix.rapidpay.screen.alert.AlertFragment
import java.util.Locale

class AmountFocusListener(private val alertFragment: AlertFragment, private val alertType: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, isFocused: Boolean) {
        with(alertFragment) {
            var format = ""
            when (alertType) {
                // low balance amount field
                0 -> {
                    with(alertFragmentBinding.lowBalView) {
                        val text = amountEdit.text.toString()
                        var amt: Double
                        if (amountEdit.text.toString().isNotEmpty()) {
                            if (text == ".") {
                                format = text
                            } else {
                                amt = amountEdit.text.toString().toDouble()
                                // Locale.ENGLISH keeps a dot as the decimal separator, so the text
                                // can be parsed again; for example "5" becomes "5.00" and "7.5"
                                // becomes "7.50".
                                format = String.format(Locale.ENGLISH, "%.2f", amt)
                            }
                        }
                        if (isFocused.not() && format.isNotEmpty()) {
                            // The watcher is removed before the formatted text is written, so this
                            // setText does not reach the threshold or the save flag.
                            amountEdit.removeTextChangedListener(lowBalanceWatcher)
                            amountEdit.setText(format)
                        }
                        if (isFocused) {
                            // Removing before adding keeps a single registration after repeated
                            // focus changes. The field is cleared after the watcher is attached,
                            // so the watcher receives the empty text.
                            amountEdit.removeTextChangedListener(lowBalanceWatcher)
                            amountEdit.addTextChangedListener(lowBalanceWatcher)
                            amountEdit.setText(null)
                        }
                    }
                }
                else -> {
                    with(alertFragmentBinding.accountDebitView) {
                        val text = amountEdit.text.toString()
                        var amt: Double
                        if (amountEdit.text.toString().isNotEmpty()) {
                            if (text == ".") {
                                format = text
                            } else {
                                amt = amountEdit.text.toString().toDouble()
                                format = String.format(Locale.ENGLISH, "%.2f", amt)
                            }
                        }


                        if (isFocused.not() && format.isNotEmpty()) {
                            amountEdit.removeTextChangedListener(accountDebitWatcher)
                            amountEdit.setText(format)
                        }
                        if (isFocused) {
                            amountEdit.removeTextChangedListener(accountDebitWatcher)
                            amountEdit.addTextChangedListener(accountDebitWatcher)
                            amountEdit.setText(null)
                        }
                    }

                }
            }
        }
    }
}
