/*
 * Gives a fresh ExpandableFaqViewModel whatever class is requested; the cast to T is unchecked and
 * suppressed.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SecondViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ExpandableFaqViewModel() as T
    }
}
