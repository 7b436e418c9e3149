/*
 * A dialog action that clears the view model's saving flag and then pops the fragment off the
 * navigation back stack.
 */
package screen.pellator

import com.belrarix.rapidpay.screen.pellator.PellaTorFragment
import androidx.navigation.fragment.findNavController

class PopBackStackAction(private val fragment: PellaTorFragment) : () -> Unit {

    override fun invoke() {
        fragment.pellaTorViewModel.saving.value = false
        fragment.findNavController().popBackStack()
    }
}
