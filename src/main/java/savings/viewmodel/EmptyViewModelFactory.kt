/*
 * Supplies a new AddressViewModel whatever ViewModel class is requested, through an unchecked
 * cast.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmptyViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddressViewModel() as T
    }
}
