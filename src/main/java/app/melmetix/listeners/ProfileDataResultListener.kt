/*
 * Fragment result listener that copies kiosk profile data from the nested "bundle" into the
 * account creation view model. It ignores the request key and does nothing when the nested bundle
 * is absent.
 */
package app.melmetix.listeners

import android.os.Bundle
import app.kiosk.KioskProfileData
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AccountCreationFragment

class ProfileDataResultListener(private val fragment: AccountCreationFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val result = bundle.getBundle("bundle")
        if (result != null) {
            val profileData = result.getSerializable("profile_data") as KioskProfileData
            fragment.accCreationViewModel.profileData = profileData
        }
    }
}
