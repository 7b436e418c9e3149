package app.savings.nav

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsCloseFragment

class CloseSavingsDialogAction(private val fragment: SavingsCloseFragment) : () -> Unit {

    override operator fun invoke() {
        // Confirming the success dialog leaves the closed account's screens and opens the savings
        // landing afresh in place of the one below them, whose view model still holds the open account.
        fragment.findNavController().navigate(R.id.savingsFragment, null, NavOptions.Builder().setPopUpTo(R.id.savingsFragment, true).build())
    }
}
