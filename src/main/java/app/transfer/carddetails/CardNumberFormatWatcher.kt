package app.transfer.carddetails

import android.text.Editable
import android.text.TextWatcher
import com.belrarix.rapidpay.screen.transfer.TransferCardDetailsFragment
import kotlin.jvm.internal.Ref

/**
 *
 * class: [CardNumberFormatWatcher] is a class that format cardNumber EditText into #### #### #### ####
 *
 *
 **/
class CardNumberFormatWatcher(private val previousText: Ref.ObjectRef<String>,
                              private val fragment: TransferCardDetailsFragment):
    TextWatcher {

        override fun afterTextChanged(editText: Editable) {
            // The replace below fires this watcher again; this check stops that second pass once
            // the text already matches.
            if (editText.toString() != previousText.element) {
                /** remove all other than number */
                val inputText = fragment.viewModel
                    .nonDigitPattern
                    .replace(editText.toString(), "")
                // Over 16 digits the stored text is kept, so the replace below undoes the extra
                // input. For example "12345678" becomes "1234 5678".
                if (inputText.length <= 16) {
                    previousText.element = inputText
                        .chunked(4)
                        .joinToString(separator = " ")
                }
                // Writes the formatted text back, which may move the cursor to wherever
                // Editable.replace leaves it.
                editText.replace(
                    0, editText.length,
                    previousText.element!!, 0, previousText.element!!.length
                )
            }
        } //end of override afterTextChanged()

        override fun beforeTextChanged(
            charSequence: CharSequence, p1: Int,
            p2: Int, p3: Int
        ) {
            /** no body implementation */
        } //end of beforeTextChanged()

        override fun onTextChanged(
            charSequence: CharSequence, p1: Int,
            p2: Int, p3: Int
        ) {
            /** no body implementation */
        } //end of onTextChanged()
}//end of CardNumberFormatWatcher
