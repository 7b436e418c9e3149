/*
 * Shows the consent dialog when the flag is true and does nothing when it is false. Before showing
 * it, the observer writes the selected card's cached dashboard data and its recipient account key
 * into static fields on ZalraVioConsentDialogViewModel. The dialog comes from the fragment, gets
 * an activation click listener, cannot be cancelled, and is shown under a fixed tag.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import app.zalravio.consent2.ZalraVioConsentDialogViewModel

internal class ZalraVioConsentObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(worthy: Any?) {
        val isZalraVioConsentFlow = worthy as Boolean
        if (isZalraVioConsentFlow) {
            // The lookup uses the per-card dashboard map, filled in when an active card is
            // selected.
            val response = fragment.virtualCardActivationViewModel
                .dashboardDetailsByCardId[fragment.virtualCardActivationViewModel.getSelectedCardId()]
            // A missing map entry or null data falls back to an empty Data, so the shared field is
            // never null.
            ZalraVioConsentDialogViewModel.dashboardData = response?.data ?: Data()
            ZalraVioConsentDialogViewModel.errorCode =
                fragment.virtualCardActivationViewModel.selectedRecipientCard.value?.recipientAccountKey
            val dialog = fragment.zalraVioConsentDialog
            dialog.setListener(
                OnActivateClick(fragment)
            )
            // With cancelling turned off, back presses and outside taps cannot close the dialog,
            // so it closes only through its own actions.
            dialog.isCancelable = false
            dialog.show(
                fragment.requireActivity().supportFragmentManager,
                "zalraVioDialog"
            )
        }
    }
}
