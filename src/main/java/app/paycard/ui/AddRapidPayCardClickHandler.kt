package app.paycard.ui

import androidx.lifecycle.viewModelScope
import app.paycard.viewmodel.AddRapidPayCardViewModel
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import kotlinx.coroutines.launch

/** "Add RapidPay Card" event handler for AddRapidPayCardFragment.
 *
 * Launches the view model's coroutine when [AddRapidPayCardViewModel.hasUnsavedCompanyChange]
 * is true; otherwise disables the view model flag and shows the error dialog.
 */
class AddRapidPayCardClickHandler(
    private val fragment: AddRapidPayCardFragment
) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        // Handles each event at most once, so a re-delivered event does not repeat the save or the
        // dialog.
        event.getContentIfNotHandled()?.let {
            fragment.addRapidPayCardViewModel.let { vm ->
                if (AddRapidPayCardViewModel.hasUnsavedCompanyChange()) {
                    vm.viewModelScope.launch { vm.saveCompanyChanges() }
                } else {
                    // Disables the view model flag before showing the dialog.
                    vm.enabled.value = false
                    // The resources!! assertion throws if the fragment is not attached when the
                    // event arrives.
                    fragment.showErrorDialog(
                        fragment.resources!!.getString(R.string.txt_add_new_rapid_card)
                    )
                }
            }
        }
    }
}
