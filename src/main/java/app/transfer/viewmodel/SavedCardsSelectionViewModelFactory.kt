/*
 * Builds SavedCardsSelectionViewModel with the given repository for any requested modelClass; the
 * cast is unchecked, and its warning is suppressed.
 */
package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SavedCardsSelectionViewModelFactory(val repository: GatewayRepository): ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavedCardsSelectionViewModel(repository) as T
    }
}
