/*
 * Returns a new TransferViewModel whatever modelClass is asked for, through an unchecked cast.
 */
package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SimpleViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransferViewModel() as T
    }
}
