/*
 * Factory that ignores the requested class and always returns a new TransferFundViewModel, cast
 * unchecked to T.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.transfer.viewmodel.TransferFundViewModel as TransferViewModel

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransferViewModel() as T
    }
}
