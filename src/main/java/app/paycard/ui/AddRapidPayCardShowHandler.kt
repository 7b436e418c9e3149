/*
 * Ignores the Boolean it receives and asks the fragment to update its submit button on every call.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment

class AddRapidPayCardShowHandler(private val fragment: AddRapidPayCardFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.updateSubmitButton()
    }
}
