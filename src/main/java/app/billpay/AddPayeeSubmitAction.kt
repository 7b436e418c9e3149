/*
 * Navigates from add payee to manage payee, picking the destination by the view model's busy flag.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment

class AddPayeeSubmitAction(private val fragment: AddPayeeFragment) : Function0<Unit> {
    override fun invoke() {
        // Both actions get cardID, true and "0.00"; the last argument is true when busy and false
        // otherwise.
        if (fragment.addPayeeViewModel.busy) fragment
                .navigateTo(ActionAddPayeeToManagePayeeViaOnBoard(fragment.addPayeeViewModel.cardID, true, "0.00", true)) else fragment
                .navigateTo(ActionAddPayeeToManagePayeeFragment(fragment.addPayeeViewModel.cardID, true, "0.00", false))
    }
}
