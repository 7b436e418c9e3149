/*
 * Starts the given intent for a result from the locator fragment, using its GPS-settings request
 * code.
 */
package locator.ui

import android.content.Intent
import com.belrarix.rapidpay.screen.locator.LocatorFragment

class EnableGpsLauncher(val fragment : LocatorFragment) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.startActivityForResult(intent, fragment.gpsSettingsRequestCode)
    }
}
