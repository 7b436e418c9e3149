/*
 * Returns a new TransactionHistoryViewModel on every create call, whatever modelClass asks for.
 */
package app.history.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TransactionHistoryViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransactionHistoryViewModel() as T
    }

}
