package resetpwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import repository.AuthRepository

/**
 * State of the reset-password screen: the account's email and security question from the
 * navigation arguments, the two password fields, the event that returns to login and the server's error.
 */
class ResetPwdViewModel(val authRepository: AuthRepository) : ViewModel() {
    val email = MutableLiveData<String>()
    val securityQuestion = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val returnToLogin = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
}
