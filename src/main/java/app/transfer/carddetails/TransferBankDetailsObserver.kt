/*
 * Handles the bank-transfer screen's LiveData values for TransferBankDetailsFragment, one observer
 * per value, with caseIndex fixing how each value is cast. Boolean values open the two-factor
 * dialog or toggle the progress dialog. Nullable Int values set or clear form field errors. Event
 * values end a submission by resetting isSubmitting to false. On failure they may show a snackbar;
 * on success they may save the recipient and then pass a confirmation summary to the next screen.
 */
package app.transfer.carddetails

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.transfer.model.SavingsTransferResult
import app.transfer.viewmodel.addCardToRecipient
import app.util2.AppConstants.AppUtils

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient.Bank
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient.BankTransferIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient.BankTransferRecipientRequest
import com.belrarix.rapidpay.screen.transfer.TransferBankDetailsFragment

import kotlinx.coroutines.launch

// caseIndex selects which of the fragment's LiveData values this observer handles
class TransferBankDetailsObserver (val bankDetailsFragment: TransferBankDetailsFragment, val caseIndex:Int ) : Observer<Any?>  {
    /**
     * Cases 0 and 8 cast with as Boolean and cases 5 and 7 with as Event, so a null or differently
     * typed value throws there. The field cases use as?, where any non-Int value is handled like
     * null.
     */
    override fun onChanged(it: Any?) {
        when(caseIndex)
        {
            0 ->      {
                val it=it as Boolean
                if (it) {
                    // The dialog receives a TransferBankDetailsLambda, so submitTransfer runs
                    // whenever the dialog invokes that callback; false does nothing.
                    bankDetailsFragment.openTwoFactorAuthDialog(null, true, TransferBankDetailsLambda(bankDetailsFragment))
                }
            }
            1 -> {
                val it = it as? Int
                val binding = bankDetailsFragment.transferBankDetailsFragmentBinding
                // Null clears the message and switches error display off. A non-null value is a
                // string resource id whose text is shown under the field. Cases 2, 3, 9, 10, 11
                // and the else branch repeat this for other layouts.
                if (it == null) {
                    binding!!.nameLayout.error = null
                    binding.nameLayout.isErrorEnabled = false
                } else {
                    val msg = bankDetailsFragment.resources.getString(it)
                    binding!!.nameLayout.error = msg
                }
            }
            2 -> {
                val it = it as? Int
                val binding = bankDetailsFragment.transferBankDetailsFragmentBinding
                if (it == null) {
                    binding!!.ibanLayout.error = null
                    binding.ibanLayout.isErrorEnabled = false
                } else {
                    val msg = bankDetailsFragment.resources.getString(it)
                    binding!!.ibanLayout.error = msg
                }
            }
            3 -> {
                val it = it as? Int
                val binding = bankDetailsFragment.transferBankDetailsFragmentBinding
                if (it == null) {
                    binding!!.branchLayout.error = null
                    binding.branchLayout.isErrorEnabled = false
                } else {
                    val msg = bankDetailsFragment.resources.getString(it)
                    binding!!.branchLayout.error = msg
                }
            }
            4 -> {
                val event = it as Event<*>?
                bankDetailsFragment.transferBankDetailsViewModel.isSubmitting.value = false
                // The recipient fields come from LiveData .value.toString(), so an unset input
                // becomes the text "null", not an empty string.
                if (bankDetailsFragment.transferBankDetailsViewModel.isReferenceRequired) {
                    val recipient = BankTransferRecipientRequest()
                    val identifier = BankTransferIdentifier()
                    val bankRecipient = Bank()
                    identifier.cardId = bankDetailsFragment.transferBankDetailsViewModel.selectedCard?.cardExternalID.toString()!!
                    recipient.identifier = identifier
                    bankRecipient.accountName = bankDetailsFragment.transferBankDetailsViewModel.accountHolderInput.value.toString()
                    bankRecipient.accountNumber = bankDetailsFragment.transferBankDetailsViewModel.accountNumberInput.value.toString()
                    bankRecipient.setCheckingAccountType()
                    bankRecipient.nickname = bankDetailsFragment.transferBankDetailsViewModel.narrativeInput.value.toString()
                    bankRecipient.routingNumber = bankDetailsFragment.transferBankDetailsViewModel.bankNameInput.value.toString()
                    recipient.recipient = bankRecipient
                    // launch returns at once, so the save is not awaited before navigation, and it
                    // is cancelled only when the view model is cleared.
                    bankDetailsFragment.transferBankDetailsViewModel.viewModelScope.launch {
                        bankDetailsFragment.transferBankDetailsViewModel.addCardToRecipient(recipient)
                    }

                }
                val transferConfirmation = SavingsTransferResult()
                transferConfirmation.fromAccount = String.format(bankDetailsFragment.resources.getString(R.string.from_account), bankDetailsFragment.transferBankDetailsViewModel.selectedCard?.accountLast4)
                // Only the last four characters of the account number are kept: for "123456789",
                // length 9 gives substring(5), which is "6789".
                transferConfirmation.toAccount = String.format(bankDetailsFragment.resources.getString(R.string.to_bank_account), bankDetailsFragment.transferBankDetailsViewModel.accountNumberInput.value?.substring(bankDetailsFragment.transferBankDetailsViewModel.accountNumberInput.value!!.length - 4))
                // The raw amount text gets a dollar prefix, so "25.00" becomes "$25.00".
                transferConfirmation.amount = "$" + bankDetailsFragment.transferBankDetailsViewModel.amountInput.value
                transferConfirmation.reference = bankDetailsFragment.transferBankDetailsViewModel.referenceInput.value.toString()
                val bundle = Bundle()
                bundle.putSerializable("transferConfirmation", transferConfirmation)
                // The summary is nested: the result under key "request" holds a bundle whose
                // "bundle" entry holds transferConfirmation. It is set before navigating so the
                // FragmentManager keeps it until a listener for that key receives it.
                bankDetailsFragment.setFragmentResult("request", bundleOf("bundle" to bundle))
                bankDetailsFragment.navigateTo(BankDetailsToTransferConfirmationDirections("1"))
            }
            5 ->  {
                // Failure event: contentIfNotHandled is read as a nullable String, and a snackbar
                // appears only when it is non-null.
                val event = it as Event<*>

                bankDetailsFragment.transferBankDetailsViewModel.isSubmitting.value = false

                (event.contentIfNotHandled as String?)?.let {

                    AppUtils.showSnackbar(bankDetailsFragment.requireView(), it)
                }
            }
            6 -> {
                // This event only ends the submitting state; no message is shown.
                val event = it as Event<*>?

                bankDetailsFragment.transferBankDetailsViewModel.isSubmitting.value = false
            }
            7 -> {
                // Handled the same way as case 5: the flag is reset, then any non-null text is
                // shown.
                val event = it as Event<*>

                bankDetailsFragment.transferBankDetailsViewModel.isSubmitting.value = false

                (event.contentIfNotHandled as String?)?.let {

                    AppUtils.showSnackbar(bankDetailsFragment.requireView(), it)
                }
            }
            8 -> {
                val it = it as Boolean
                if(it)
                {
                    bankDetailsFragment.showProgressDialog(R.string.loading)
                }
                else{
                    bankDetailsFragment.dismissProgressDialog()
                }
            }
            9 -> {
                val it = it as? Int
                val binding = bankDetailsFragment.transferBankDetailsFragmentBinding
                if (it == null) {
                    binding!!.addressLayout.error = null
                    binding.addressLayout.isErrorEnabled = false
                } else {
                    val msg = bankDetailsFragment.resources.getString(it)
                    binding!!.addressLayout.error = msg
                }
            }
            10 -> {
                val it = it as? Int
                val binding = bankDetailsFragment.transferBankDetailsFragmentBinding
                if (it == null) {
                    binding!!.accountNumberLayout.error = null
                    binding.accountNumberLayout.isErrorEnabled = false
                } else {
                    val msg = bankDetailsFragment.resources.getString(it)
                    binding!!.accountNumberLayout.error = msg
                }
            }
            11 -> {
                val it = it as? Int
                val binding = bankDetailsFragment.transferBankDetailsFragmentBinding
                if (it == null) {
                    binding!!.swiftLayout.error = null
                    binding.swiftLayout.isErrorEnabled = false
                } else {
                    val msg = bankDetailsFragment.resources.getString(it)
                    binding!!.swiftLayout.error = msg
                }
            }
            else -> {
                // Any caseIndex not listed above, such as 12 or a negative value, drives the
                // routing field.
                val it = it as? Int
                val binding = bankDetailsFragment.transferBankDetailsFragmentBinding
                if (it == null) {
                    binding!!.routingLayout.error = null
                    binding.routingLayout.isErrorEnabled = false
                } else {
                    val msg = bankDetailsFragment.resources.getString(it)
                    binding!!.routingLayout.error = msg
                }
            }

        }
    }
}
