package app.billpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.BillPayOnBoardingViewModel

/**
 * Ignores modelClass and always returns a BillPayOnBoardingViewModel. The cast is unchecked, so asking for any
 * other type fails only where the result is used.
 */
class SimpleViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BillPayOnBoardingViewModel() as T
    }
}
