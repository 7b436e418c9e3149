/*
 * Returns a new ClaimCodeDetailsViewModel on every create call, whatever modelClass asks for.
 */
package screen.claimcodes.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ClaimCodeDetailsViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ClaimCodeDetailsViewModel() as T
    }
}
