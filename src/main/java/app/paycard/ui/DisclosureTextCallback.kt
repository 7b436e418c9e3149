/*
 * Navigates to the terms screen, passing the string form of the view model's disclosure content as
 * the text.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment

/** Disclosure-text navigation callback for AddRapidPayCardFragment. */
class DisclosureTextCallback(
    private val fragment: AddRapidPayCardFragment
) : () -> Unit {
    override fun invoke() {
        val text = fragment.addRapidPayCardViewModel.disclosure.content.toString()
        fragment.navigateTo(ActionAddRapidCardToTerms(text))
    }
}
