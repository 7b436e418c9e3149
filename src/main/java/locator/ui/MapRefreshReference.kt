/*
 * Wraps the fragment's onMapRefresh as a no-argument function value.
 */
package locator.ui

import com.belrarix.rapidpay.screen.locator.LocatorFragment

class MapRefreshReference(val fragment : LocatorFragment) : () -> Unit {

    override fun invoke() {
        fragment.onMapRefresh()
    }
}
