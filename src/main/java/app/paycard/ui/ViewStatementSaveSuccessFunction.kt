/*
 * After a statement is saved, shows a short toast built from a format string with the downloads
 * directory and file name joined by a slash. It then clears the view model's isPrinting flag.
 */
package app.paycard.ui

import android.widget.Toast
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.paycard.ViewStatementFragment

class ViewStatementSaveSuccessFunction(private val receiver: ViewStatementFragment) :
    Function0<Unit> {
    override fun invoke() {
        with(receiver) {
            Toast.makeText(
                requireContext(),
                String.format(
                    resources.getString(R.string.save_savings_statement_success),
                    "$downloadsDirectory/$fileName"
                ),
                Toast.LENGTH_SHORT
            ).show()
            viewStatementViewModel.isPrinting = false
        }
    }
}
