package activation

import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

/**
 * OK action of the "validate your card" dialog shown when no validation field applies. The dialog
 * closes itself and the screen stays, with submitting disabled, so nothing more is done here.
 */
class ValidateCardDialogListener(private val fragment: VirtualCardActivationFragment) : () -> Unit {
    override fun invoke() {
    }
}
