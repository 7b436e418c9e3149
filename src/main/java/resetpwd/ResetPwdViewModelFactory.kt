package resetpwd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResetPwdViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ResetPwdViewModel() as T
    }
}
