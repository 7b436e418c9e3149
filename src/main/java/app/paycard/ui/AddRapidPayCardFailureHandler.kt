/*
 * When getContentIfNotHandled returns a non-null message, sets the add-card view model's enabled
 * flag to false and shows that message in a snackbar on the fragment's view.
 */
package app.paycard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import app.util2.AppConstants.AppUtils

class AddRapidPayCardFailureHandler(private val fragment: AddRapidPayCardFragment) :
    Function1<Event<String?>, Unit> {
    override fun invoke(p1: Event<String?>) {
        p1.getContentIfNotHandled()?.also {
            fragment.addRapidPayCardViewModel.enabled.value = false
            AppUtils.showSnackbar(fragment.requireView(), it)
        }
    }
}
