/*
 * Supplies ViewModelProvider with a new IngoStateViewModel, imported here as SimpleViewModel, for
 * every request whatever modelClass names.
 */
package viewmodel.factory2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.factory2.IngoStateViewModel as SimpleViewModel

class SimpleViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SimpleViewModel() as T
    }
}
