/*
 * A factory that ignores the requested class. It always returns a new RequestCardState, cast
 * unchecked to the requested ViewModel type.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ValidationViewModelFactory() : ViewModelProvider.NewInstanceFactory() {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel  = RequestCardState()
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
    }
}
