/*
 * Builds a ForgotPasswordViewModel around the given AuthRepository for every request; modelClass
 * is ignored and the result is cast unchecked to T.
 */
package forgotpassword.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AuthRepository

class ForgotPasswordFactory(val authRepository: AuthRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ForgotPasswordViewModel(authRepository) as T
    }


}
