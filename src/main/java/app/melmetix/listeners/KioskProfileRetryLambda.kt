/*
 * When invoked, navigates the held kiosk profile fragment to login with the same arguments as the
 * error callback: "null", "null" and false.
 */
package app.melmetix.listeners

import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment

class KioskProfileRetryLambda(
    private val fragment: KioskProfileFragment
) : Function0<Unit> {

    override fun invoke() {
        val kioskProfileFragment = fragment

        val affiliationRetryToLogin = ActionKioskProfileToLogin("null", "null", false)
        kioskProfileFragment.navigateTo(affiliationRetryToLogin)
    }

}
