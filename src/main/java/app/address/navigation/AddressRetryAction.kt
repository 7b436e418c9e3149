/*
 * Retry callback that resets SessionState.pageNumber to 1 and then repeats the profile submit
 * steps used by AddressEventObserver kind 4.
 */
package app.address.navigation

import app.session.SessionState
import com.belrarix.rapidpay.screen.address.AddressFragment

class AddressRetryAction(private val fragment: AddressFragment): ()->Unit {
    override fun invoke() {
        SessionState.pageNumber = 1
        with(fragment.addressViewModel) {
            submitting.value = false
            submitting.value = true
            updateProfile()
        }
    }
}
