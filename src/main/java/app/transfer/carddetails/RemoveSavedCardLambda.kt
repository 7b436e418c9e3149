/*
 * Runs after a saved card is removed from the selection dialog. It clears the loading state and
 * drops the selected recipient from the list in use, checking card recipients before bank
 * recipients. It then closes the dialog or redraws the remaining cards, and reports the removal to
 * the parent fragment through onActivityResult.
 */
package app.transfer.carddetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class RemoveSavedCardLambda(val dialog: SavedCardsSelectionFragment) : () -> Unit {
    override fun invoke() {

        dialog.savedCardsSelectionViewModel.isLoading.value = false
        if (dialog.savedRecipientCards != null)
            dialog.savedRecipientCards?.remove(dialog.selectedRecipient)
        else if (dialog.savedBankRecipientCards != null)
            dialog.savedBankRecipientCards?.remove(dialog.selectedRecipient)

        val data = Intent()
        val bundle = Bundle()
        data.putExtra("bundle", bundle)
        if (dialog.savedRecipientCards != null) {
            bundle.putSerializable("rapidCardPref", dialog.selectedRecipient?.recipient)
            // isRemoved is true only when the removed card's nickname matches the recipient the
            // view model currently holds; for example, "Rent" against "Rent" gives true.
            bundle.putBoolean("isRemoved", dialog.selectedRecipient?.recipient?.nickname == dialog.savedCardsSelectionViewModel.recipients?.nickname)
            bundle.putBoolean("performDelete", true)
        } else if (dialog.savedBankRecipientCards != null) {
            bundle.putSerializable("rapidCardPref", dialog.selectedRecipient?.bankRecipient)
            bundle.putBoolean("isRemoved", dialog.selectedRecipient?.bankRecipient?.nickname == dialog.savedCardsSelectionViewModel.bankRecipient?.nickname)
            bundle.putBoolean("performDelete", true)
        }

        // The list shown next depends on isBankTransfer, not on which list the card was removed
        // from.
        if (dialog.savedCardsSelectionViewModel.isBankTransfer) {
            if (dialog.savedBankRecipientCards?.isEmpty()!!)
                dialog.dismiss()
            else
                dialog.showRecipients(dialog.savedBankRecipientCards!!)
        } else {
            if (dialog.savedRecipientCards?.isEmpty()!!)
                dialog.dismiss()
            else
                dialog.showRecipients(dialog.savedRecipientCards!!)
        }

        // The parent receives request code 1 and RESULT_OK, with the details under the "bundle"
        // extra.
        dialog.parentFragment?.onActivityResult(1, Activity.RESULT_OK, data)
    }
}
