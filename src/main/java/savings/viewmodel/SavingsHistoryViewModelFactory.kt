/*
 * Creates a no-argument SavingsHistoryViewModel, returned for any requested modelClass via an
 * unchecked cast.
 */
package savings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SavingsHistoryViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavingsHistoryViewModel() as T
    }
}
