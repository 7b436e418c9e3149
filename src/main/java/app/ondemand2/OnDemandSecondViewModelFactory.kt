/*
 * Builds a new OnDemandPayViewModel for any requested class, returned through an unchecked cast.
 */
package app.ondemand2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OnDemandSecondViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OnDemandPayViewModel() as T
}
