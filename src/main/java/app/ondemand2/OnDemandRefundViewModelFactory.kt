/*
 * Builds a new OnDemandDetailViewModel for any requested class, returned through an unchecked
 * cast.
 */
package app.ondemand2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OnDemandRefundViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OnDemandDetailViewModel() as T
}
