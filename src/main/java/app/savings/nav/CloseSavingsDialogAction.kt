package app.savings.nav

import androidx.navigation.fragment.findNavController
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsCloseFragment

class CloseSavingsDialogAction(private val fragment: SavingsCloseFragment) : () -> Unit {

    override operator fun invoke() {
        // Confirming the success dialog leaves the closed account's screens, the activity screen
        // included.
        fragment.findNavController().popBackStack(R.id.savingsActivityFragment, true)
    }
}
