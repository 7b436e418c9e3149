package ui.shimmer

import android.view.View
import com.belrarix.rapidpay.core.component.RpToggleView

/**
 * Click on the first (position 0) or second (position 1) side of an RpToggleView: colours the
 * chosen side and tells the view's listener.
 */
class RpToggleClickListener(private val toggleView: RpToggleView, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val firstSelected = position == 0
        toggleView.applyToggleState(firstSelected)
        toggleView.listener?.onValueChanged(firstSelected)
    }
}
