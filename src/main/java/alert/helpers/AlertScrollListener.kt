package alert.helpers

import android.view.ViewTreeObserver
import com.belrarix.rapidpay.screen.alert.AlertFragment

/**
 * Scroll listener that drops focus from either amount field, so an edit in progress ends and the
 * keyboard closes once the screen is scrolled.
 */
class AlertScrollListener(
    private val fragment: AlertFragment
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (fragment.getAlertFragmentBinding().lowBalView.amountEdit.hasFocus() || fragment.getAlertFragmentBinding().accountDebitView.amountEdit.hasFocus()) {
            if (fragment.isKeyboardOpen(fragment.requireActivity())) {
                fragment.hideKeyboard()
            }
            // Both fields are cleared, because focus may sit in either one.
            fragment.getAlertFragmentBinding().lowBalView.amountEdit.clearFocus()
            fragment.getAlertFragmentBinding().accountDebitView.amountEdit.clearFocus()
        }
    }

}
