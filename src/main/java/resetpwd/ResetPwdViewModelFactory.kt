/*
 * Creates the reset-password screen's view model from an AuthRepository, which defaults to a newly
 * built one.
 */
package resetpwd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AuthRepository

class ResetPwdViewModelFactory(private val authRepository: AuthRepository = AuthRepository()) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ResetPwdViewModel(authRepository) as T
    }
}
