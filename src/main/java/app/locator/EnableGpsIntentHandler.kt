/*
 * A function object that launches the given intent from the locator fragment, tagged with its
 * gpsRequestCode.
 */
package app.locator

import android.content.Intent
import com.belrarix.rapidpay.screen.locatormain.LocatorMainFragment

class EnableGpsIntentHandler(val fragment: LocatorMainFragment) : (Intent) -> Unit {
    override fun invoke(enableGpsIntent: Intent) {
        fragment.startActivityForResult(enableGpsIntent, fragment.gpsRequestCode)
    }
}
