/*
 * Clears the save-enabled flag, and pops the fragment off the back stack only when the view
 * model's isLoading flag is set.
 */
package alert.helpers

import androidx.navigation.fragment.findNavController
import com.belrarix.rapidpay.screen.alert.AlertFragment

class DismissAction(private val alertFragment: AlertFragment) : () -> Unit {
    override fun invoke() {
        with(alertFragment) {
            with(alertViewModel) {
                isSaveEnabled.value = false
                if (isLoading) {
                    findNavController().popBackStack()
                }
            }
        }
    }

}
