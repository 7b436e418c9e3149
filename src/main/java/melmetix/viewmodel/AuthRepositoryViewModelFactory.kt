/*
 * Returns an OtpViewModel built from the given AuthRepository for every create call; modelClass is
 * ignored and the result is cast to T unchecked.
 */
package melmetix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AuthRepository

@Suppress("UNCHECKED_CAST")
class AuthRepositoryViewModelFactory(private val authRepository: AuthRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OtpViewModel(authRepository) as T
    }

}
