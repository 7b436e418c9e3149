/*
 * Gives a ViewModelProvider a factory whose only product is a TransferFundViewModel built with its
 * no-argument constructor.
 */
package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmptyViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always returns TransferFundViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = TransferFundViewModel() as T

}
