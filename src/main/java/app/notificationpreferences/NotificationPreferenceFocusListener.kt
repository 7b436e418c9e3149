/*
 * Focus handler for the two amount fields. Id 0 drives the bottom (wages) field with
 * availableWagesWatcher, and any other id drives the top (tips) field with availableTipsWatcher.
 * Leaving a field detaches its watcher before the formatted text is written, so the reformatting
 * doesn't update the view model or re-run validation. Entering a field reattaches the watcher.
 */
package app.notificationpreferences

import android.view.View
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class NotificationPreferenceFocusListener(
    private val fragment: NotificationPreferenceFragment,
    private val id: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (id) {
            0 -> {
                val activity2 = fragment.notificationPreferenceFragmentBinding
                val inputTip = activity2.bottomButton
                val text = NotificationPreferenceFragment.formatAmount(inputTip.passwordInput.text.toString())
                if (!hasFocus && text.length > 0) {
                    inputTip.passwordInput.removeTextChangedListener(fragment.availableWagesWatcher)
                    inputTip.passwordInput.setText(text)
                }
                if (hasFocus) {
                    if (text.length > 0) {
                        // This runs before the watcher is attached, so the rewrite isn't
                        // validated. Example: "12.50" becomes 12.5, then 12, then "12", dropping
                        // the fraction.
                        inputTip.passwordInput.setText(text.toDouble().toLong().toString())
                    }
                    inputTip.passwordInput.addTextChangedListener(fragment.availableWagesWatcher)
                }
            }
            else -> {
                val binding = fragment.notificationPreferenceFragmentBinding
                val activity3 = binding.topButton
                val str = NotificationPreferenceFragment.formatAmount(activity3.passwordInput.text.toString())
                if (!hasFocus && str.length > 0) {
                    activity3.passwordInput.removeTextChangedListener(fragment.availableTipsWatcher)
                    // On the tips field a lone "." becomes "0.00"; the wages branch has no such
                    // case.
                    activity3.passwordInput.setText(if (str == ".") "0.00" else str)
                }
                if (hasFocus) {
                    activity3.passwordInput.addTextChangedListener(fragment.availableTipsWatcher)
                }
            }
        }
    }
}
