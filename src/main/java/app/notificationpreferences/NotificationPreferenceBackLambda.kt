/*
 * Back callback for the notification preferences screen: when invoked, it pops the fragment's
 * navigation back stack, returning to the previous destination.
 */
package app.notificationpreferences

import androidx.navigation.fragment.findNavController
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class NotificationPreferenceBackLambda(
    private val NotificationPreferenceFragment: NotificationPreferenceFragment
) : Function0<Unit> {

    override fun invoke() {
        val inputTip = NotificationPreferenceFragment
        inputTip.findNavController().popBackStack()
    }
}
