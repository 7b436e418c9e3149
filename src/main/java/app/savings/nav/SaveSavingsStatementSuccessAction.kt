/*
 * Callback that runs after a statement file is saved. It shows a short toast naming the saved
 * path, then clears the saving flag on the viewer's view model.
 */
package app.savings.nav

import android.widget.Toast
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.ViewSavingsStatementFragment

class SaveSavingsStatementSuccessAction(
    private val receiver: ViewSavingsStatementFragment
) : () -> Unit {

    override operator fun invoke() {
        Toast.makeText(
            receiver.requireContext(),
            String.format(
                receiver.resources.getString(R.string.save_savings_statement_success),
                "${receiver.downloadDirectory}/${receiver.fileName}"
            ),
            Toast.LENGTH_SHORT
        ).show()
        // The flag is reset only after the toast, so requireContext must still succeed here or the
        // flag stays set.
        receiver.viewSavingsStatementViewModel.isSaving = false
    }

}
