/*
 * Runs as the OK callback of the fragment's delete dialog: it shows a progress dialog, then asks
 * the fragment's view model to delete the chosen card's account by organization key and
 * translation key.
 */
package com.belrarix.rapidpay.screen.manageaccounts

import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

/*
 * This function invoker contains logic for deleting an Account
 */
class DeleteAccountAction(private val fragment: ManageAccountsFragment,
                          private val recipientCard: RecipientCardInfo): () -> Unit {

    /**
     * Takes the translation key from the first session account whose recipientAccountKey matches
     * the card's. If there is no match or no accounts, null is sent.
     */
    override fun invoke() {
        fragment.showProgressDialog(R.string.loading)

        // Delete account from system
        fragment.manageAccountsViewModel.deleteAccount(
            DeleteAccountRequest(SessionState.selectedCompany?.organizationKey,
                SessionState.accounts?.filter { it.recipientAccountKey == recipientCard.recipientAccountKey }?.firstOrNull()?.recipientAccountTranslationKey,
                4))
    }

}
