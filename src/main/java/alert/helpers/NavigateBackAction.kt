/*
 * Runs the fragment's cleanup first when needsCleanup reports it is needed for the host activity,
 * then pops the fragment off the back stack.
 */
package alert.helpers

import androidx.navigation.fragment.findNavController
import com.belrarix.rapidpay.screen.alert.AlertFragment

class NavigateBackAction(private val alertFragment: AlertFragment) : () -> Unit {
    override fun invoke() {
        with(alertFragment) {
            if (needsCleanup(requireActivity())) cleanup()
            findNavController().popBackStack()
        }
    }

}
