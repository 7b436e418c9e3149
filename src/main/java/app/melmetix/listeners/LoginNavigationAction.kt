/*
 * Callback that sends the kiosk profile screen to login only when the status pair is exactly (0,
 * 420012); any other pair does nothing.
 */
package app.melmetix.listeners

import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment

class LoginNavigationAction(private val fragment: KioskProfileFragment, private val profileStatus: Pair<Int, Int>) :
    () -> Unit {

    override fun invoke() {
        if (profileStatus.first == 0 && profileStatus.second == 420012) {
            fragment.navigateTo(
                ActionKioskProfileToLogin("null", "null", false)
            )
        }
    }
}
