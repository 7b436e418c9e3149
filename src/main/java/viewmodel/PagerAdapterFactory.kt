/*
 * Supplies view models to a ViewModelProvider and returns a new ContactViewModel whatever class is
 * requested.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PagerAdapterFactory: ViewModelProvider.NewInstanceFactory() {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return ContactViewModel() as T
    }
}
