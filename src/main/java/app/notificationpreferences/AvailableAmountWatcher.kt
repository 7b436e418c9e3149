/*
 * Watches one threshold amount field on the notification preferences screen, for wages when
 * isWages is true and for tips otherwise. During each edit the text is trimmed to two decimals.
 * After the change, the parsed amount goes into the view model's matching item (lastItem for
 * wages, selectedItem for tips). It also goes into every setting row whose category and
 * organization match the selected company. The watcher then sets loading and asks the view model
 * to validate the raw text.
 */
package app.notificationpreferences

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import app.databinding.PasswordFormBinding
import app.notification.NotificationCategory
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class AvailableAmountWatcher(
    private val binding: PasswordFormBinding,
    private val fragment: NotificationPreferenceFragment,
    private val isWages: Boolean
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        val str = editable.toString()
        val notificationPreferenceViewModel = fragment.notificationPreferenceViewModel
        val length = str.length
        // Empty text and a lone "." are skipped here, since neither parses as a number.
        if (length > 0 && !str.equals(".")) {
            editable.toString().indexOf(".")
            if (isWages) {
                notificationPreferenceViewModel.lastItem?.thresholdAmount = java.lang.Double.parseDouble(str)
            } else {
                notificationPreferenceViewModel.selectedItem?.thresholdAmount = java.lang.Double.parseDouble(str)
            }
        }
        var categoryKey = NotificationCategory.OnDemandWages.categoryKey
        if (!isWages) {
            categoryKey = NotificationCategory.OnDemandTips.categoryKey
        }
        // Those same two inputs clear the threshold to null instead, so erasing the field clears
        // the stored threshold on matching settings.
        val amount = if (str.length == 0 || str.equals(".")) {
            null
        } else {
            java.lang.Double.parseDouble(str)
        }
        // The organization of the company at selectedIndex decides which setting rows this field
        // writes to.
        val organizationKey = notificationPreferenceViewModel.recipientCompanies.get(notificationPreferenceViewModel.selectedIndex).organizationKey?.toString()
        notificationPreferenceViewModel.settings.forEachIndexed { index, objectVar ->
            val category2 = objectVar.category
            val organizationKey2 = objectVar.organizationKey
            if (category2 == categoryKey && organizationKey == organizationKey2) {
                notificationPreferenceViewModel.settings[index].thresholdAmount = amount
                if (categoryKey == NotificationCategory.OnDemandWages.categoryKey) {
                    notificationPreferenceViewModel.lastItem?.thresholdAmount = amount
                } else {
                    notificationPreferenceViewModel.selectedItem?.thresholdAmount = amount
                }
            }
        }
        notificationPreferenceViewModel.loading.value = true
        notificationPreferenceViewModel.validateAmount(str, isWages)
    }

    @SuppressLint("SetTextI18n")
    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        val str = charSequence.toString()
        val indexOf = str.indexOf(".")
        // Keep at most two digits after the decimal point
        if (indexOf == -1 || charSequence.toString().length - (indexOf + 1) <= 2) {
            return
        }
        val inputTip = binding
        // Example: "12.345" has its dot at 2 with 3 digits after it, so it is cut to substring(0,
        // 5) = "12.34" and the cursor moves to the end. The resulting change re-enters here and
        // returns, because only 2 digits remain.
        inputTip.passwordInput.setText(charSequence.toString().substring(0, indexOf + 3))
        inputTip.passwordInput.setSelection(inputTip.passwordInput.text?.length ?: 0)
    }
}
