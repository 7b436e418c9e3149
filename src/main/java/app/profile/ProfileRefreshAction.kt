package app.profile

import com.belrarix.rapidpay.screen.profile.EditProfileFragment

/**
 * Used as a retry callback that reloads the profile.
 */
class ProfileRefreshAction(
    private val fragment: EditProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.retryLoad()
    }
}
