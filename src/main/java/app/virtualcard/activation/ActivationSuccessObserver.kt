/*
 * Clears loading after activation succeeds and shows an HTML success dialog whose message depends
 * on how many recipient cards the view model holds.
 */
package app.virtualcard.activation

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

internal class ActivationSuccessObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<*>
        fragment.virtualCardActivationViewModel.loading.value = false

        AppUtils.showHtmlDialog(
            fragment.requireContext(),
            fragment.resources.getString(R.string.success),
            fragment.resources.getString(
                when (fragment.virtualCardActivationViewModel.recipientCards.size) {
                    // Zero or one card gives the plain success text; for example, three cards give
                    // the text that includes the activation message.
                    0, 1 -> R.string.virtual_card_success
                    else -> R.string.virtual_card_success_with_activation_msg
                }
            ),
            fragment.resources.getString(R.string.ok),
            OnDeleteCardAction(fragment)
        )
    }
}
