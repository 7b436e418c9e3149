/*
 * Shows or clears an error on the fragment's sixth input layout from a nullable resource id, and
 * can be passed as an (Int?) -> Unit callback.
 */
package app.autotransfer

import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment

internal class ConfirmAccountNumberErrorListener(private val fragment: AutomaticTransferFragment) :
    Function1<Int?, Unit> {
    override fun invoke(id: Int?) {
        fragment.apply {
            // This listener always targets the sixth layout; the id, including null, is passed on
            // to showLayoutError unchanged.
            val layout = automaticTransferFragmentBinding.sixthInputLayout
            showLayoutError(layout, id)
        }
    }
}
