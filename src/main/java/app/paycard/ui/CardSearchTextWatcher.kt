/*
 * Watches one of two amount fields on the card search view, cuts its input to two decimal places,
 * then passes both fields' current text to the fragment's validateAmountInput. isFirstField says
 * which field this watcher owns, so it reads its partner from the other divider in
 * cardSearchViewBinding. Only onTextChanged does any work.
 */
package app.paycard.ui

import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.annotation.RequiresApi
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment

class CardSearchTextWatcher(private val editText:EditText,
                            private val isFirstField: Boolean,
                            private val fragment: CardActivityFragment
): TextWatcher {
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onTextChanged(amount: CharSequence, start: Int, before: Int, count: Int) {
        val decimalPointPosition = amount.toString().indexOf(".")

        if (decimalPointPosition != -1) {
            val fractionalDigits = amount.toString().length - (decimalPointPosition + 1)
            if (fractionalDigits > 2) {
                // Example: in "12.345" the point is at index 2, so 6 - 3 = 3 fractional digits
                // exceed 2, and substring(0, 5) keeps "12.34".
                val truncatedText = amount.toString().substring(0, decimalPointPosition + 3)
                // setText calls this watcher again with the shorter text, which needs no further
                // cut, so validation runs once for the nested call and once more when this call
                // resumes.
                editText.setText(truncatedText)
                editText.setSelection(editText.text?.length?:0) // Set cursor position at the end
            }
        }
        if (isFirstField) {
            // The first field's partner is read from topDivider and the second field's from
            // footerDivider; both calls pass the first field's text first.
            val topSearch = editText.text.toString()
            // Get the current value of the second field (if any)
            val bottomSearch = fragment.cardSearchViewBinding.topDivider.findViewById<EditText>(R.id.txt_val).text.toString()
            // Call updateSearch with both values
            fragment.validateAmountInput(topSearch, bottomSearch)
        } else {
            val bottomSearch = editText.text.toString()
            // Get the current value of the first field (if any)
            val topSearch = fragment.cardSearchViewBinding.footerDivider.findViewById<EditText>(R.id.txt_val).text.toString()
            fragment.validateAmountInput(topSearch, bottomSearch)
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}
