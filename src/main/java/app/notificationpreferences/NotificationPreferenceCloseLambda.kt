/*
 * Closing callback used after preferences are saved: it clears the view model's loading flag
 * before popping the back stack, so the flag is reset as the screen leaves.
 */
package app.notificationpreferences

import androidx.navigation.fragment.findNavController
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class NotificationPreferenceCloseLambda(
    private val NotificationPreferenceFragment: NotificationPreferenceFragment
) : Function0<Unit> {

    override fun invoke() {
        val inputTip = NotificationPreferenceFragment.notificationPreferenceViewModel
        inputTip.loading.value = false
        NotificationPreferenceFragment.findNavController().popBackStack()
    }
}
