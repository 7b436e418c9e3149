/*
 * Returns a new ViewStatementViewModel for every create call, whatever class is requested, cast to
 * the requested type.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CardFormViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ViewStatementViewModel() as T
    }
}
