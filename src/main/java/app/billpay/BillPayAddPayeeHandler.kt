/*
 * When a payee is chosen from the search list, this handler posts the payee under fragment result
 * key "data", then navigates to the add-payee screen.
 */
package app.billpay

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.belrarix.rapidpay.screen.billpay.BillPaySearchFragment
import com.belrarix.rapidpay.screen.billpay.model.Payee

class BillPayAddPayeeHandler(
    private val receiver: BillPaySearchFragment
) : (Payee) -> Unit {

    override fun invoke(payee: Payee) {
        receiver.billPaySearchViewModel.pendingReload = false
        val bundle = Bundle()
        // pendingReload is set to false on the line above, so isPaperCheckPayee is false every
        // time. The cardId slot is filled from the view model's query.
        bundle.putBoolean("isPaperCheckPayee", receiver.billPaySearchViewModel.pendingReload)
        bundle.putString("cardId", receiver.billPaySearchViewModel.query)
        bundle.putSerializable("payeeDetail", payee)
        // The result is set before navigating, so it is already stored under "data" when the next
        // screen listens for that key.
        receiver.setFragmentResult("data", bundle)
        receiver.navigateTo(
            ActionBillPaySearchToAddPayee(
                receiver.billPaySearchViewModel.isEnabled,
                true
            )
        )
    }
}
