/*
 * Click listener whose integer view picks one of two destinations on the savings activity
 * fragment: 0 opens the close screen, and any other value opens the statement screen.
 */
package app.savings.nav

import android.view.View
import com.belrarix.rapidpay.screen.savings.SavingsActivityFragment

class SavingsActivityClickListener(private val savingsActivityFragment: SavingsActivityFragment,
                                   private val view: Int): View.OnClickListener{

    override fun onClick(v: View?) {
        when(view) {
            // Arguments are read from the view model at click time, so they reflect its state when
            // tapped, not when the listener was built.
            0 -> savingsActivityFragment.navigateTo( ActionSavingsActivityFragmentToSavingsCloseFragment(
                cardId = savingsActivityFragment.savingsActivityViewModel.selectedCardId))
            else -> savingsActivityFragment.navigateTo( ActionSavingsActivityFragmentToSavingsStatementFragment(
                cardNumber = savingsActivityFragment.savingsActivityViewModel.pendingAmount,
                cardId = savingsActivityFragment.savingsActivityViewModel.currentFilter))
        }
    }
}
