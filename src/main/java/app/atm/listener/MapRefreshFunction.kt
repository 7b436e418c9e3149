/*
 * A no-argument callback that calls the fragment's onMapRefresh each time it is invoked.
 */
package app.atm.listener

import com.belrarix.rapidpay.screen.atm.AtmFragment

class MapRefreshFunction(private val fragment: AtmFragment) : () -> Unit {
    override fun invoke() {
        fragment.onMapRefresh()
    }
}
