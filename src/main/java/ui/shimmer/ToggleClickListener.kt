package ui.shimmer

import android.view.View
import android.widget.TextView
import com.belrarix.rapidpay.core.component.AmountPercentLayout

/**
 * Click on the dollar (position 0) or percent (position 1) side of an AmountPercentLayout.
 */
class ToggleClickListener(
    private val layout: AmountPercentLayout,
    private val amountView: TextView,
    private val percentView: TextView,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (position) {
            0 -> layout.selectDollarMode(amountView, percentView)
            else -> layout.selectPercentMode(amountView, percentView)
        }
    }
}
