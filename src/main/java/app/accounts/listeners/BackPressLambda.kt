/*
 * OK action of the type 2 dialog in AddAccountObserver. If the default is loaded, it turns loading
 * on and fetches the profile. Otherwise it goes back.
 */
package app.accounts.listeners

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.screen.accounts.AddAccountFragment
import kotlinx.coroutines.launch

class BackPressLambda(private val fragment: AddAccountFragment) : Function0<Unit> {
    override fun invoke() {
        with(fragment) {

            if (addAccountViewModel.isDefaultLoaded) {
                addAccountViewModel.loading.value = true
                addAccountViewModel.getProfile()
            } else {
                // When the fragment has no activity, nothing happens.
                activity?.onBackPressed()
            }
        }
    }
}
