package ui.shimmer

import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.AmountPercentLayout

/**
 * Checks the amount again each time the layout's amount changes, in the layout's current mode
 * (percent when its unit is the percentage symbol).
 */
class AmountPercentCallback(private val layout: AmountPercentLayout) : Observer<String> {
    override fun onChanged(value: String) {
        layout.validateAmount(
            value,
            layout.amountUnit == layout.resources.getString(R.string.percentage_symbol)
        )
    }
}
