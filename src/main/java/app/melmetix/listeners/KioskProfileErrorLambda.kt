/*
 * Callback that, when invoked, sends the held kiosk profile fragment to the login destination,
 * passing the literal strings "null" twice and false.
 */
package app.melmetix.listeners

import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment

class KioskProfileErrorLambda(
    private val fragment: KioskProfileFragment
) : Function0<Unit> {

    override fun invoke() {
        val kioskProfileFragment = fragment

        val affiliationRetryToLogin = ActionKioskProfileToLogin("null", "null", false)
        kioskProfileFragment.navigateTo(affiliationRetryToLogin)
    }

}
