/*
 * Answers every ViewModelProvider request with a new EmptyViewModel, cast to the requested type.
 */
package empty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmptyViewModel() as T
    }
}
