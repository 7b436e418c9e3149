/*
 * Callback that stores a picked date string as the view model's dateOfBirth, without parsing or
 * checking it.
 */
package app.virtualcard.activation

import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class SetUpDateReference internal constructor(private val fragment: VirtualCardActivationFragment) :
    (String) -> Unit {
    override fun invoke(date: String) {
        fragment.virtualCardActivationViewModel.dateOfBirth = date
    }
}
