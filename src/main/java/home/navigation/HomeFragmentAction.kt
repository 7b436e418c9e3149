/*
 * Wraps a HomeFragment as a no-argument callback that runs its daily-refresh check.
 */
package home.navigation

import com.belrarix.rapidpay.screen.home.HomeFragment

class HomeFragmentAction(val fragment: HomeFragment): () -> Unit {
    override fun invoke() {
        fragment.checkDailyRefresh()
    }
}
