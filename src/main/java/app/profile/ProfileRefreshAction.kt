/*
 * No-argument callback that refetches the profile by launching fetchProfile in the view model's
 * viewModelScope, so the work is cancelled when that view model is cleared.
 */
package app.profile

import com.belrarix.rapidpay.screen.profile.EditProfileFragment
import androidx.lifecycle.viewModelScope
import app.profile2.fetchProfile
import kotlinx.coroutines.launch

class ProfileRefreshAction(
    private val fragment: EditProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.editProfileViewModel.viewModelScope.launch { fragment.editProfileViewModel.fetchProfile() }
    }
}
