/*
 * Callback that sets canSubmit to false on the fragment's addRapidPayCardViewModel when invoked.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment

class AddRapidPayCardHideFlagAction(private val fragment: AddRapidPayCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.addRapidPayCardViewModel.canSubmit.value = false
    }
}
