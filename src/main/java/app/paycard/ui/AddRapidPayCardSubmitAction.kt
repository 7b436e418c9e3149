/*
 * Callback that sets enabled to true on the fragment's addRapidPayCardViewModel, then calls
 * registerRapidPayCard on it, in that order.
 */
package app.paycard.ui

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import kotlinx.coroutines.launch

class AddRapidPayCardSubmitAction(private val fragment: AddRapidPayCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.addRapidPayCardViewModel.enabled.value = true
        fragment.addRapidPayCardViewModel.registerRapidPayCard()
    }
}
