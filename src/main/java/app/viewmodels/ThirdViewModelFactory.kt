/*
 * Returns a new FaqListener for every request, whatever modelClass asks for, via an unchecked
 * cast.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThirdViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FaqListener() as T
    }
}
