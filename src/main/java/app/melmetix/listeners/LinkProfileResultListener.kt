/*
 * Receives a fragment result and stores the kiosk profile data it carries in the link profile view
 * model.
 */
package app.melmetix.listeners

import android.os.Bundle
import app.kiosk.KioskProfileData
import com.belrarix.rapidpay.screen.kioskrecipientenroll.LinkProfileFragment

class LinkProfileResultListener(
    private val fragment: LinkProfileFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The request key is ignored. The data sits in a nested Bundle under "bundle", and the
        // method does nothing when that Bundle is absent.
        val result = bundle.getBundle("bundle")
        if (result != null) {
            // The cast is non-null, so it throws when the nested Bundle has no value under this
            // key.
            fragment.linkProfileViewModel.profileData = result.getSerializable("kiosk_profile_data") as KioskProfileData
        }
    }
}
