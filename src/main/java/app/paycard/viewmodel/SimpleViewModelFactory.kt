package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Always builds a RewardsMainViewModel, whatever modelClass is asked for.
 */
class SimpleViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return RewardsMainViewModel() as T
    }
}
