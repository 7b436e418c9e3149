package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paycard.viewmodel.TransactionViewModel

/**
 * Builds the model behind the card transaction detail screen, which only holds the selected
 * transaction.
 */
class CardTransactionDetailViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TransactionViewModel() as T
}
