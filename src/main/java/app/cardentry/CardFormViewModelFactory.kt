/*
 * Returns a new CardFormViewModel for any requested ViewModel class, cast unchecked to that type.
 */
package app.cardentry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CardFormViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CardFormViewModel() as T
    }
}
