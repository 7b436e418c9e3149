/*
 * Applies field errors keyed by child position in the fragment's constraintLayout, whose values
 * are string resource ids or null. An id shows its text on that child's textLayout and records it
 * through setFieldValue; null clears and disables the error and records null.
 */
package app.virtualcard.activation

import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class ShowFieldErrors(private val fragment: VirtualCardActivationFragment) :
    (Map<Int, Int?>) -> Unit {

    override fun invoke(errors: Map<Int, Int?>) {
        for (i in errors.keys) {
            // Each key must index an existing child that contains a textLayout view.
            val textLayout =
                fragment.constraintLayout.getChildAt(i)
                    .findViewById<TextInputLayout>(R.id.textLayout)
            if (null != errors[i]) {
                val error = if (null == errors[i]) {
                    null
                }else {
                    textLayout.resources.getString(errors[i]!!)
                }
                textLayout.error = error
                VirtualCardActivationFragment.setFieldValue(fragment, i, textLayout.error.toString())
            } else {
                textLayout.error = null
                textLayout.isErrorEnabled = false
                VirtualCardActivationFragment.setFieldValue(fragment, i, null)
            }
        }
    }
}
