/*
 * Launches the given GPS-enabling intent from the fragment, so the fragment receives the outcome
 * under its activityResultRequestCode.
 */
package app.galberix

import android.content.Intent
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment

class EnableGpsLauncher(private val fragment: GalbeRixFragment) : (Intent) -> Unit {

  override fun invoke(enableGpsIntent: Intent) {
    fragment.startActivityForResult(enableGpsIntent, fragment.activityResultRequestCode)
  }
}
