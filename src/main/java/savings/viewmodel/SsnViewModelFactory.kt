/*
 * Creates SsnViewModel instances, which need no dependencies, and ignores the requested class.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SsnViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SsnViewModel() as T
    }
}
