/*
 * Callback that ignores its Boolean and asks the fragment's activity, if attached, to rebuild its
 * options menu.
 */
package app.notificationpreferences

import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class OptionsMenuInvalidator
    (private val fragment: NotificationPreferenceFragment)
    : Function1<Boolean, Unit> {

    override operator fun invoke(p1: Boolean) {
        fragment.activity?.invalidateOptionsMenu()
    }

}
