package app.profile

import com.belrarix.rapidpay.screen.profile.EditProfileFragment

/**
 * needTwoFactor true saves the profile; false reloads it instead.
 */
class TwoFactorAction(
    private val fragment: EditProfileFragment,
    private val needTwoFactor: Boolean
) : () -> Unit {
    override fun invoke() {
        if (needTwoFactor) {
            fragment.editProfileViewModel.save()
        } else fragment.retryLoad()
    }

}
