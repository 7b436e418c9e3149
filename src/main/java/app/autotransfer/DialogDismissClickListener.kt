/*
 * Closes the given dialog when a view is clicked. Every kind calls dismiss except kind 6, which
 * calls cancel. On Android, cancel also runs the dialog's cancel listener before dismissing, so
 * only kind 6 reports the close as a cancellation.
 */
package app.autotransfer

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(
    private val dialog: AlertDialog,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            2 -> {
                dialog.dismiss()
            }

            3 -> {
                dialog.dismiss()
            }

            4 -> {
                dialog.dismiss()
            }

            5 -> {
                dialog.dismiss()
            }

            6 -> {
                dialog.cancel()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
