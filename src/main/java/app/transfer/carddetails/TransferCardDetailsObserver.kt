package app.transfer.carddetails

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient.CardTransferIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient.CardTransferRecipientRequest
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient.Recipient
import com.belrarix.rapidpay.screen.transfer.TransferCardDetailsFragment
import app.transfer.model.SavingsTransferResult
import app.util2.AppConstants.AppUtils as ViewUtils
import kotlinx.coroutines.launch
import app.transfer.viewmodel.TransferRecipientSubmitFunction

/**
 *
 * class: [TransferCardDetailsObserver] is a generic class that act
 * as a [Observer] for [TransferCardDetailsFragment] to observe
 * data changes in [CardTransferViewModel]
 *
 *
 **/

class TransferCardDetailsObserver(private val caseId: Int,
                                  private val fragment: TransferCardDetailsFragment):
    Observer<Any?> {

    /**
     * One instance per LiveData; caseId picks the branch, so the number passed at registration
     * must match the kind of value that stream emits, or the cast throws.
     */
    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> {
                //triggers performCardTransfer
                val needToShowTwoFactorAuth = t as Boolean
                // A false value does nothing here; the transfer runs only from the two-factor
                // dialog's callback.
                if (needToShowTwoFactorAuth) {
                    fragment.openTwoFactorAuthDialog(null, true) {
                        fragment.viewModel.performCardTransfer()
                    }
                }
            } //End of triggers performCardTransfer

            1 -> {
                /** On failure event: shows the message */
                val activate = t as Event<*>
                // Clears loading before the message shows, so the spinner never stays up after a
                // failure.
                fragment.viewModel.isLoading.value = false
                (activate.contentIfNotHandled as String?)?.let {
                    ViewUtils.showSnackbar(fragment.requireView(), it)
                }
            } //end of On failure event

            2 -> {
                /**  Show or hide loading */
                val showOrHide = t as Boolean
                if (showOrHide) fragment.showProgressDialog(R.string.loading)
                else fragment.dismissProgressDialog()
            } //End of Show or hide loading

            // The event content is left unread here, so a later observer of the same Event can
            // still consume it.
            3 -> {
                val event = t as Event<*>
                fragment.viewModel.isLoading.value = false
            }

            4 -> {
                val event = t as Event<*>
                fragment.viewModel.isLoading.value = false
                (event.contentIfNotHandled as String?)?.let {
                    ViewUtils.showSnackbar(fragment.requireView(), it)
                }
            }

            5 -> {
                val event = t as Event<*>
                fragment.viewModel.isLoading.value = false
            }

            6 -> {
                val event = t as Event<*>
                fragment.viewModel.isLoading.value = false
                (event.contentIfNotHandled as String?)?.let {
                    ViewUtils.showSnackbar(fragment.requireView(), it)
                }
            }

            7 -> {
                /** Observe to [CardDetailsToTransferConfirmationDirections] */
                val event = t as Event<*>
                with(fragment) {
                    viewModel.isLoading.value = false
                    // Saving the recipient is started in the background and not awaited;
                    // navigation below goes ahead whether or not it succeeds.
                    if (viewModel.nameRequired) {
                        /** saves the entered card as a transfer recipient */
                        val request = CardTransferRecipientRequest()
                        val identifier = CardTransferIdentifier()
                        val recipient = Recipient()
                        // A null selected card gives the text "null" as the id, since toString is
                        // applied to the nullable value.
                        identifier.setCardId(viewModel.selectedRecipientCard?.cardExternalID.toString())
                        request.setIdentifier(identifier)
                        recipient.setNickname(viewModel.expiryDate.value.toString())
                        // Keeps digits only, so the spaces added by CardNumberFormatWatcher are
                        // not sent.
                        recipient.setAccountNumber(viewModel.cardNumber.value.toString().filter { it.isDigit() })
                        recipient.setLastName(viewModel.cardName.value.toString())
                        request.setRecipient(recipient)
                        viewModel.viewModelScope.launch {
                            TransferRecipientSubmitFunction(viewModel, request).submit()
                        }
                    }
                    /** collects data into SavingsTransferResult model object*/
                    val transferResult = SavingsTransferResult()
                    // The name is picked before expiryDate is filled in below, so a blank value
                    // falls back to cardName here.
                    val savingsName = if (viewModel.expiryDate.value.isNullOrEmpty())
                        "${viewModel.cardName.value}'s" else
                        "${viewModel.expiryDate.value}'s"
                    if (viewModel.expiryDate.value.isNullOrEmpty()) {
                        // Filled in after savingsName is taken, so this only affects later reads
                        // of expiryDate.
                        viewModel.expiryDate.value = viewModel.recipients?.nickname.toString()
                    }

                    transferResult.apply {
                        fromAccount = String.format(resources.getString(R.string.from_account),
                            viewModel.selectedRecipientCard?.accountLast4)
                        // Takes the last four digits of the card number, which the field shows
                        // grouped by spaces.
                        toAccount = String.format(resources.getString(R.string.to_account), savingsName,
                            viewModel.cardNumber.value?.filter { it.isDigit() }?.takeLast(4))
                        amount = "$" + "${viewModel.amount.value}"
                        // The memo, which the confirmation shows under txt_desc as the bank
                        // transfer's (its reference) is.
                        reference = viewModel.message.value.toString()
                    }
                    val bundleToSend = Bundle().apply {
                        putSerializable("transferConfirmation", transferResult)
                    }
                    // The result is set before navigating so the confirmation screen can read it
                    // under key "request".
                    setFragmentResult("request", bundleOf("bundle" to bundleToSend))
                    fragment.navigateTo(CardDetailsToTransferConfirmationDirections(
                        callerFlag = "1"))
                }
            } // end of Observe to [CardDetailsToTransferConfirmationDirections]

            8 -> {
                /** Observe on cardName (last name) error: cvvLayout is txt_input_last_name */
                val error = t as Int?
                fragment.binding.run {
                    // A null code clears the error and also turns off the error slot so the layout
                    // stops reserving space.
                    if (error == null) {
                        cvvLayout.error = null
                        cvvLayout.isErrorEnabled = false

                    } else {
                        cvvLayout.error = fragment.getString(error)
                    }
                }
            } // End of Observer on cardName error

            9 -> {
                /** Observe on cardNumber error: expiryLayout is txt_input_card_number */
                val error = t as Int?
                fragment.binding.run {
                    if (error == null) {
                        expiryLayout.error = null
                        expiryLayout.isErrorEnabled = false
                    } else {
                        expiryLayout.error = fragment.getString(error)
                    }
                }
            } //End of Observe on cardNumber error

            10 -> {
                val error = t as Int?
                fragment.binding.run {
                    if (error == null) {
                        cardNumberLayout.error = null
                        cardNumberLayout.isErrorEnabled = false
                    } else {
                        cardNumberLayout.error = fragment.getString(error)
                    }
                }
            }  //End of amountError Observer (cardNumberLayout is txt_input_amount)
            else -> {
                /** Observe on expiryDate (nickname) error: nameLayout is txt_input_nick_name */
                val error = t as Int?
                fragment.binding.run {
                    if (error == null) {
                        nameLayout.error = null
                        nameLayout.isErrorEnabled = false
                    } else {
                        nameLayout.error = fragment.getString(error)
                    }
                }
            } //End of Observe on expiryDate error
        }
    } //end of override onChanged()
}//end of TransferCardDetailsObserver
