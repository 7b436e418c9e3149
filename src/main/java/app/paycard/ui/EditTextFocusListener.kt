/*
 * Reformats an amount field through formatAmountField each time its focus changes, passing whether
 * it gained focus; both position branches make the same call, and a null field is skipped.
 */
package app.paycard.ui

import android.view.View
import android.widget.EditText
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment.Companion.formatAmountField

class EditTextFocusListener(private val fragment: CardActivityFragment,
private val editText: EditText?,
private val position:Int): View.OnFocusChangeListener{
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        when(position){
            0->{
                editText?.formatAmountField(hasFocus)
            }
            else ->{
                editText?.formatAmountField(hasFocus)
            }

        }
    }
}
