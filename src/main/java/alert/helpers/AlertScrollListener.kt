/*
 * Scrolling the alert screen while either threshold amount field has focus hides the soft
 * keyboard, if it is showing, and clears focus from both amount fields.
 */
package alert.helpers

import android.view.ViewTreeObserver
import com.belrarix.rapidpay.screen.alert.AlertFragment

class AlertScrollListener(
    private val fragment: AlertFragment
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (fragment.alertFragmentBinding.lowBalView.amountEdit.hasFocus() || fragment.alertFragmentBinding.accountDebitView.amountEdit.hasFocus()) {
            if (fragment.isKeyboardVisible(fragment.requireActivity())) {
                fragment.hideKeyboard()
            }
            // Both fields are cleared because the check above does not record which one held
            // focus.
            fragment.alertFragmentBinding.lowBalView.amountEdit.clearFocus()
            fragment.alertFragmentBinding.accountDebitView.amountEdit.clearFocus()
        }
    }

}
