/*
 * Switches the fragment's amount/percent input between dollar mode and percent mode, then refills
 * the amount field from the transfer being edited. It is built around one
 * AutomaticTransferFragment and is called as a plain (Boolean) -> Unit function, for example from
 * BundleResultListener after a saved configuration is loaded.
 */
package app.autotransfer

import android.widget.EditText
import android.widget.TextView
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class AmountPercentVisibilityListener(private val fragment: AutomaticTransferFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        fragment.apply {
            // Both labels are looked up inside amountPercentLayout on each call, so they always
            // come from the fragment's current binding.
            val amountText = automaticTransferFragmentBinding.amountPercentLayout.findViewById<TextView>(R.id.txt_amount)
            val percentText = automaticTransferFragmentBinding.amountPercentLayout.findViewById<TextView>(R.id.txt_percentage)

            // true selects dollar mode and false selects percent mode; both modes receive the same
            // two labels.
            when (show) {
                false -> {
                    with(automaticTransferFragmentBinding.amountPercentLayout) {
                        selectPercentMode(amountText, percentText)
                    }
                }
                else -> {
                    with(automaticTransferFragmentBinding.amountPercentLayout) {
                        selectDollarMode(amountText, percentText)
                    }
                }
            }

            // The amount field is refilled whatever the mode, so switching modes always leaves the
            // field showing the stored amount for the selected transfer.
            val amountEditText = automaticTransferFragmentBinding.amountPercentLayout.findViewById<EditText>(R.id.edt_amount)
            with(amountEditText) {
                automaticTransferViewModel.apply {
                    // The amount is read from selectedTransfer at call time; when there is no
                    // selected transfer or no detail, the field is cleared with setText(null).
                    val amt = selectedTransfer?.autoTransferDetail?.amount
                    setText(
                        if (amt != null) {
                            AppConstants.formatCurrency(
                                amount = AppConstants.stripCurrencySymbols(
                                    amt
                                ).toDouble(),
                                stripSymbols = true
                            )
                        }
                        else null
                    )
                }
            }
        }
    }
}
