/*
 * Answers every ViewModelProvider request with a new TextViewModel, cast to the requested type.
 */
package locator.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocatorViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TextViewModel() as T
    }
}
