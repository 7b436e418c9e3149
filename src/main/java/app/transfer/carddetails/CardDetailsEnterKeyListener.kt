package app.transfer.carddetails

import android.view.KeyEvent
import android.view.View
import com.belrarix.rapidpay.screen.transfer.TransferCardDetailsFragment

/**
 *
 * class: [CardDetailsEnterKeyListener] is a class that hides keyboard when user taps
 * on keyboard enter key button
 *
 *
 **/
class CardDetailsEnterKeyListener(private val fragment: TransferCardDetailsFragment):
    View.OnKeyListener {

        override fun onKey(p0: View?, key: Int, p2: KeyEvent?): Boolean {
                /** on enter key button tap*/
                if (key == KeyEvent.KEYCODE_ENTER) fragment.hideKeyboard()
                // Returns false even for Enter, so the key event still reaches the view's default
                // handling.
                return false
        } //end of override onKey()
}//end of CardDetailsEnterKeyListener
