/*
 * Handles the activate tap by disabling submit, badging the selected card and showing loading,
 * then runs performValidationAnswers for the AC dashboard value or activateCard otherwise.
 */
package app.virtualcard.activation

import app.model2.AccountType2
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class OnActivateClick internal constructor(private val fragment: VirtualCardActivationFragment) : () -> Unit {
    override fun invoke() {
        fragment.virtualCardActivationViewModel.apply {
            submitEnabled.value = false
            val cardIndex = getSelectedCardIndex()
            // getSelectedCardIndex must lie within getVirtualCards() or this indexing throws.
            getVirtualCards()[cardIndex].apply {
                hasBadge = true
            }
            loading.value = true
            if (getDashboardValue().isNotEmpty() && getDashboardValue() == AccountType2.AC.value) {
                performValidationAnswers()
            }else{
                activateCard()
            }
        }
    }
}
