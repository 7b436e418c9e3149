/*
 * Builds a TwoFactorAuthDialogViewModel with the given AuthRepository, whatever modelClass is
 * requested, and returns it through an unchecked cast.
 */
package authviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AuthRepository

class ViewModelFactory(private val authRepository: AuthRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = TwoFactorAuthDialogViewModel(authRepository) as T
}
