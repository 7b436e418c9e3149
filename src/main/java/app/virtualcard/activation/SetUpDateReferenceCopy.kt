/*
 * Same as SetUpDateReference: writes the given date string unchanged into the view model's
 * dateOfBirth.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class SetUpDateReferenceCopy internal constructor(private val fragment: VirtualCardActivationFragment) :
    (String) -> Unit {
    override fun invoke(date: String) {
        fragment.virtualCardActivationViewModel.dateOfBirth = date
    }
}
