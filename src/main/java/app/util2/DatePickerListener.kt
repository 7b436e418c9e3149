/*
 * Writes the picked date into an EditText as zero-padded MM/DD/YYYY and then moves the cursor to
 * the end of the text. When padDigits is set, it also passes a YYYY-MM-DD string to the optional
 * callback.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText

internal class DatePickerListener(
    private val padDigits: Boolean,
    private val dateCallback: ((String) -> Unit)?,
    private val inputField: EditText,
) : DatePickerDialog.OnDateSetListener {
    @SuppressLint("SetTextI18n")
    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        day: Int,
    ) {
        // DatePicker months start at zero, so 0 becomes 1 for display.
        val month2 = month + 1
        if (padDigits) {
            // Despite its name, smYear holds the month. For example, month2 = 3 gives "3", which
            // is padded to "03".
            var smYear = month2.toString()
            var smDay = day.toString()

            if (smYear.length < 2) {
                smYear = "0$month2"
            }
            if (smDay.length < 2) {
                smDay = "0$day"
            }

            // For example, year Y, month 2 and day 5 give the callback "Y-03-05" and the field
            // "03/05/Y".
            dateCallback?.invoke("$year-$smYear-$smDay")
            inputField.setText("$smYear/$smDay/$year")
        } else {
            // The field gets the same padded text as above, but the callback is never invoked.
            inputField.setText("${
                month2.toString().let { sm -> if (sm.length < 2) "0$month2" else sm }
            }/${
                day.toString().let { sm -> if (sm.length < 2) "0$day" else sm }
            }/$year")
        }
        // A null or empty text puts the cursor at position 0.
        inputField.setSelection(
            inputField.text?.let { first -> if (first.isNotEmpty()) first.length else 0 } ?: 0,
        )
    }
}
