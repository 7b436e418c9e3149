/*
 * Function object that forwards a no-argument call to the fragment's onMapRefresh.
 */
package app.galberix

import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment

class MapRefreshRef(private val fragment: GalbeRixFragment) : () -> Unit {
  override fun invoke() {
    fragment.onMapRefresh()
  }

}
