/*
 * Finishes a receipt save: it clears loading, shows the saved file's location in a toast and
 * leaves editing mode.
 */
package app.billpay

import android.widget.Toast
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.PaymentReceiptFragment

class SaveSuccessFunction(private val receiver: PaymentReceiptFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.paymentReceiptViewModel.isLoading.value = false
        // The path joins the downloads directory and fileName, e.g. /x/Download and r.pdf give
        // /x/Download/r.pdf, and is substituted into the success string.
        Toast.makeText(receiver.requireContext(),
                String.format(receiver.resources.getString(R.string.save_savings_statement_success),
                        receiver.downloadsDirectory.path + "/" + receiver.fileName),
                Toast.LENGTH_SHORT
        ).show()
        receiver.paymentReceiptViewModel.isEditing = false
    }
}
