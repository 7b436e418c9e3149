package app.paymentpreference

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.paymentpreference.PaymentPreferenceFragment

/**
 * Callback that stores the chosen recipient account on the view model, replacing any earlier
 * choice, and makes its row the checked one: binding the checked row records the account the
 * sheet's Ok saves (PaymentPreferenceAdapter.selectedRecipientId).
 */
class RecipientAccountHandler
    (private val fragment: PaymentPreferenceFragment)
    : Function1<RecipientAccount, Unit> {

    override fun invoke(recipientAccount: RecipientAccount) {
        fragment.paymentPreferenceViewModel.
            selectedAccount = recipientAccount
        fragment.paymentPreferenceViewModel.recentAccounts.forEach { it.isChecked = it.recipientAccount === recipientAccount }
        fragment.paymentPreferenceBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

}
