package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.factory2.IngoStateViewModel

/**
 * Returns IngoStateViewModel regardless of the requested modelClass; the unchecked cast fails if
 * another type is asked for.
 */
class DefaultViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IngoStateViewModel() as T
    }
}
