/*
 * Returns a new CustomCardViewModel whatever class is requested, through an unchecked cast to T.
 */
package app.customcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CustomCardViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CustomCardViewModel() as T
    }
}
