/*
 * Click handlers for two dialogs. The first reads a CVV from the delete dialog and has the
 * fragment validate it. It then rebuilds the view model's update request from the last auto
 * transfer response: each card-to-card, card-to-bank and savings entry ranked after the deleted
 * transfer moves up one priority, and entries are marked "U". The chosen savings slot is marked
 * "D", and the request is submitted before the dialog closes. The second, on the e-sign popup,
 * records the press in a shared flag and, when allowed, dismisses the popup, shows loading and
 * submits the login.
 */
package app.autotransfer

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.autotransfer2.CardToSavings
import app.databinding.LoginEsignPopupBinding
import app.databinding.FormFieldsBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment
import com.belrarix.rapidpay.screen.login.LoginFragment
import kotlin.jvm.internal.Ref

// Confirms deleting an auto transfer once the entered CVV is valid
class DialogClickListener(
    private val fragment: CardToSavingsFragment,
    private val deleteAutoTransferDialogBinding: FormFieldsBinding,
    private val cardToSavings: CardToSavings,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cvv = deleteAutoTransferDialogBinding.inputEdit.text.toString()
        val inputLayout = deleteAutoTransferDialogBinding.inputLayout
        fragment.validateCvv(inputLayout, cvv)
        // The request is only built if validateCvv left no error on the layout; otherwise nothing
        // is submitted and the dialog stays open for another try.
        if (inputLayout.error == null) {
            fragment.cardToSavingsViewModel.isLoading.value = true
            fragment.cardToSavingsViewModel.cvvInput.value = deleteAutoTransferDialogBinding.inputEdit.text.toString()
            // A fresh request on each valid click, so fields from an earlier attempt are not
            // carried over.
            fragment.cardToSavingsViewModel.autoTransferUpdateRequest = AutoTransferUpdateRequest()
            val identifier = Identifier()
            // If no card is selected, cardId stays null.
            identifier.cardId = fragment.cardToSavingsViewModel.selectedCard.value?.cardExternalID
            fragment.cardToSavingsViewModel.autoTransferUpdateRequest.identifier = identifier
            fragment.cardToSavingsViewModel.autoTransferUpdateRequest.cvv = fragment.cardToSavingsViewModel.cvvInput.value

            // Adjust card-to-card priorities
            fragment.cardToSavingsViewModel.autoTransferResponse.data?.cardToCardTransferConfiguration?.forEachIndexed { pos, card ->
                if (card.priority!! > cardToSavings.priority!!) {
                    // Entries ranked after the deleted transfer move up to close its gap; with
                    // deleted priority 2, priority 3 becomes 2 while 1 and 2 stay. A null priority
                    // here, or on cardToSavings, throws.
                    card.priority = card.priority!! - 1
                }
                card.frequencyTypeCode = card.frequencyType
                card.action = "U"
            }
            // The request holds the same list whose entries were just changed, so the response
            // data is modified in place too.
            fragment.cardToSavingsViewModel.autoTransferUpdateRequest.cardToCardTransferConfiguration =
                fragment.cardToSavingsViewModel.autoTransferResponse.data?.cardToCardTransferConfiguration

            // Adjust card-to-bank priorities
            fragment.cardToSavingsViewModel.autoTransferResponse.data?.cardToBankTransferConfiguration?.forEachIndexed { pos, card ->
                if (card.priority!! > cardToSavings.priority!!) {
                    card.priority = card.priority!! - 1
                }
                card.frequencyTypeCode = card.frequencyType
                card.accountTypeCode = card.accountType
                card.action = "U"
            }
            fragment.cardToSavingsViewModel.autoTransferUpdateRequest.cardToBankTransferConfiguration =
                fragment.cardToSavingsViewModel.autoTransferResponse.data?.cardToBankTransferConfiguration

            // Adjust card-to-savings priorities
            fragment.cardToSavingsViewModel.autoTransferResponse.data?.cardToSavingsTransferConfiguration?.let { config ->
                for (id in 0..2) {
                    // Slots 0, 1 and 2 are the pay, first-day and month-15 transfers; a missing
                    // slot yields a new TransferConfiguration that is not stored back in config.
                    val configuration = when (id) {
                        0 -> config.payLoadTransfer ?: TransferConfiguration()
                        1 -> config.firstDayLoadTransfer ?: TransferConfiguration()
                        2 -> config.month15LoadTransfer ?: TransferConfiguration()
                        else -> TransferConfiguration()
                    }

                    // Unlike the lists above, a null priority is skipped here instead of throwing.
                    if (configuration.priority != null && configuration.priority!! > cardToSavings.priority!!) {
                        configuration.priority!!.let { configuration.priority = it - 1 }
                    }
                    // The selected savings transfer is deleted, the others are updated
                    if ((id + 4) == cardToSavings.transferId) {
                        // id + 4 maps slots 0..2 to transfer ids 4..6; with transferId 5 only
                        // firstDayLoadTransfer is marked "D".
                        configuration.action = "D"
                    } else {
                        configuration.action = "U"
                    }
                }

                val otherLoadTransfer = config.otherLoadTransfer
                if (otherLoadTransfer != null) {
                    // The check reads otherLoadTransfer's own priority; a null priority is left
                    // as is.
                    if (otherLoadTransfer.priority != null &&
                        otherLoadTransfer.priority!! > cardToSavings.priority!!
                    ) {
                        otherLoadTransfer.priority = otherLoadTransfer.priority!! - 1
                    }
                    // The other load transfer is always marked for update, never deleted by this
                    // handler.
                    config.otherLoadTransfer?.action = "U"
                }
            }
            fragment.cardToSavingsViewModel.autoTransferUpdateRequest.cardToSavingsTransferConfiguration =
                fragment.cardToSavingsViewModel.autoTransferResponse.data?.cardToSavingsTransferConfiguration

            // Submitted only after all three configuration groups are set on the request.
            fragment.cardToSavingsViewModel.submitAutoTransfer()

            // Dismiss the dialog after submission
            dialog.dismiss()
        }
    }
}

// Continues the login from the e-sign popup
class LoginEsignClickListener(
    private val fragment: LoginFragment,
    private val isButtonPressed: Ref.BooleanRef,
    private val dialog: AlertDialog,
    private val loginEsignPopupBinding: LoginEsignPopupBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.loginViewModel
        // With notifications disabled the click does nothing and the popup stays open.
        if (viewModel.notificationsEnabled) {
            // Shared flag lets the code that built the popup see that the button was pressed.
            isButtonPressed.element = true
            // Only in the "Password" case is isEnabled checked; any other pendingEmail submits
            // directly.
            if (viewModel.pendingEmail == "Password") {
                if (fragment.loginViewModel.isEnabled) {
                    dialog.dismiss()
                    fragment.showLoading(R.string.loading)
                    fragment.loginViewModel.submitLogin()
                } else {
                    // The popup stays open and the checkbox tint is updated instead of logging in.
                    fragment.updateCheckBoxTint(loginEsignPopupBinding)
                }
            } else {
                dialog.dismiss()
                fragment.showLoading(R.string.loading)
                fragment.loginViewModel.submitLogin()
            }
        }
    }
}
