/*
 * Callback for the two-factor dialog: when needTwoFactor is true it calls save on the view model;
 * otherwise it launches fetchProfile in viewModelScope, as ProfileRefreshAction does.
 */
package app.profile

import com.belrarix.rapidpay.screen.profile.EditProfileFragment
import androidx.lifecycle.viewModelScope
import app.profile2.fetchProfile
import kotlinx.coroutines.launch

class TwoFactorAction(
    private val fragment: EditProfileFragment,
    private val needTwoFactor: Boolean
) : () -> Unit {
    override fun invoke() {
        if (needTwoFactor) {
            fragment.editProfileViewModel.save()
        } else fragment.editProfileViewModel.viewModelScope.launch { fragment.editProfileViewModel.fetchProfile() }
    }

}
