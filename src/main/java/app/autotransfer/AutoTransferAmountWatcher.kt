/*
 * Passes every edit of the amount field, with its TextInputLayout, to the fragment's validateCvv,
 * but only while the view model's isLoading flag is true.
 */
package app.autotransfer

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferPriorityFragment

class AutoTransferAmountWatcher(
    private val fragment: AutoTransferPriorityFragment,
    private val tilAmount: TextInputLayout
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val value = s.toString()
        // isLoading must already hold a value, because a null there makes the !! throw on the
        // first keystroke.
        if (fragment.autoTransferPriorityViewModel.isLoading.value!!) {
            fragment.validateCvv(tilAmount, value)
        }
    }
}
