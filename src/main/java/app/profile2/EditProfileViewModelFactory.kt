/*
 * Supplies the edit-profile view model to ViewModelProvider with the given gateway repository.
 */
package app.profile2

import app.profile2.ProfileEditViewModel as EditProfileViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class EditProfileViewModelFactory(
    private val repository: GatewayRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always returns an EditProfileViewModel, so the unchecked cast only
     * holds when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EditProfileViewModel(repository) as T
    }

}
