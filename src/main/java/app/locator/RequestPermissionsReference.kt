/*
 * A no-argument function object that requests fine and coarse location in one call from the
 * locator fragment, under its permissionRequestCode.
 */
package app.locator

import android.Manifest
import com.belrarix.rapidpay.screen.locatormain.LocatorMainFragment

class RequestPermissionsReference(val receiver: LocatorMainFragment) : () -> Unit {
    override fun invoke() {
        receiver.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), receiver.permissionRequestCode
        )
    }
}
