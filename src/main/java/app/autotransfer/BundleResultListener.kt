/*
 * Handles a fragment result that carries a saved automatic transfer and loads it into the transfer
 * screen's view model and views. A nested "bundleKey" bundle supplies the recipient card, the full
 * transfer response and the selected configuration. If that configuration has a detail, the screen
 * switches to edit mode: the submit button is hidden, fields are filled for either a card or a
 * bank account, the amount mode and frequency option are restored, and the adapters are set up.
 * Without a detail, only the adapters are prepared. In every case where a detail exists, the
 * matching entry of the response is then copied into baseConfiguration.
 */
package app.autotransfer

import android.os.Bundle
import android.view.View
import app.autotransfer2.AutoMainTransfer
import autotransfer.viewmodel.AutoTransferEditViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import model.transfer.BankAccountType
import model.transfer.LoadSchedule
import model.transfer.PaymentMethod

internal class BundleResultListener(private val fragment: AutomaticTransferFragment) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Nothing happens when the result has no nested "bundleKey" bundle.
        bundle.getBundle("bundleKey")?.let { result ->
            fragment.automaticTransferViewModel.apply {
                recipientCard.value = result.getSerializable("selectedAccount") as? RecipientCardInfo
                // A missing or wrongly typed response becomes an empty AutoTransferResponse, so
                // transferResponse is never null after this.
                transferResponse = (result.getSerializable("autoTransferResponse") as? AutoTransferResponse)
                    ?: AutoTransferResponse()
                selectedTransfer = result.getSerializable("selectedConfiguration") as? AutoMainTransfer
                // A detail on the selected configuration marks edit mode; its absence means a new
                // transfer is being set up.
                if (selectedTransfer?.autoTransferDetail != null) {
                    fragment.apply {
                        automaticTransferFragmentBinding.submitButton.visibility = View.GONE
                        val type = viewModel.transferType
                        // Built here so the amount mode can be restored once the card or bank
                        // fields are filled.
                        val updateAmountPercentageVisibility = AmountPercentVisibilityListener(this)

                        selectedTransfer?.let {
                            // Transfer types are compared as strings against the numeric ids of
                            // PaymentMethod.
                            if (type == PaymentMethod.PayCard.id.toString()) {
                                holderName.value = selectedTransfer?.autoTransferDetail?.lastName
                                // Every lowercase "x" in the card number becomes "0", so
                                // "xxxx1234" is stored as "00001234".
                                cardNumber.value =
                                    selectedTransfer?.autoTransferDetail?.cardNumber?.replace(
                                        "x", "0"
                                    )
                            } else {
                                routingNumber.value =
                                    selectedTransfer?.autoTransferDetail?.lastName
                                accountOwnerName.value =
                                    selectedTransfer?.autoTransferDetail?.routingNumber
                                // Only the three known BankAccountType types map to a display value;
                                // an unknown or null type leaves accountTypeValue null.
                                accountTypeValue = when {
                                    // Each accountType compare re-reads the value through
                                    // selectedTransfer rather than a local value.
                                    selectedTransfer?.autoTransferDetail?.accountType != null -> {
                                        when {
                                            selectedTransfer?.autoTransferDetail?.accountType == BankAccountType.BusinessChecking.type -> BankAccountType.BusinessChecking.value
                                            selectedTransfer?.autoTransferDetail?.accountType == BankAccountType.PersonalChecking.type -> BankAccountType.PersonalChecking.value
                                            selectedTransfer?.autoTransferDetail?.accountType == BankAccountType.PersonalSavings.type -> BankAccountType.PersonalSavings.value
                                            else -> null
                                        }
                                    }
                                    else -> null
                                }
                                accountType.value = AutoTransferEditViewModel.mapAccountType(accountTypeValue ?: "")
                                accountNumber.value =
                                    selectedTransfer?.autoTransferDetail?.accountNumber
                            }

                            // Only the exact unit "$" selects dollar mode; any other unit,
                            // including null, selects percent mode.
                            when (selectedTransfer?.autoTransferDetail?.amountUnit) {
                                "$" -> updateAmountPercentageVisibility(true)
                                else -> updateAmountPercentageVisibility(false)
                            }
                        }

                        // The frequency is matched against localized strings from the app's
                        // resources, so the stored value must equal the resource text for the
                        // current locale.
                        when (selectedTransfer?.autoTransferDetail?.frequency) {
                            resources.getString(LoadSchedule.Payroll.resVal) -> {
                                automaticTransferFragmentBinding.optionThree.isChecked =
                                    true
                            }
                            resources.getString(LoadSchedule.OtherLoad.resVal) -> {
                                automaticTransferFragmentBinding.optionTwo.isChecked =
                                    true
                            }
                            else -> {
                                // Any frequency that matches neither string is treated as the
                                // first option, which also takes the frequency days.
                                automaticTransferFragmentBinding.optionOne.isChecked =
                                    true
                                // This branch requires frequencyDays to be non-null; a null value
                                // throws here.
                                transferId.value =
                                    selectedTransfer?.autoTransferDetail?.frequencyDays!!
                            }
                        }

                        // The adapters are set up only after all fields and options above have
                        // been filled.
                        setupDaysOfMonthAdapter()

                        // The account type adapter is only needed for bank account transfers in
                        // edit mode.
                        if (viewModel.transferType == PaymentMethod.BANK_ACCOUNT.id.toString()) {
                            setupAccountTypeAdapter()
                        }

                        syncAmountValues()
                    }
                } else {
                    fragment.apply {
                        // For a new transfer, both adapters are always set up, whatever the
                        // transfer type.
                        setupAccountTypeAdapter()
                        setupDaysOfMonthAdapter()

                        automaticTransferFragmentBinding.iconOne.visibility =
                            View.INVISIBLE
                    }
                }
                selectedTransfer?.autoTransferDetail?.let {
                    // Copies the property into a local value that the lookups below read.
                    val selectedTransfer = selectedTransfer
                    // Bank account transfers read the card-to-bank list, and every other type
                    // reads the card-to-card list, both at the selected position.
                    if (transferType == PaymentMethod.BANK_ACCOUNT.id.toString()) {
                        baseConfiguration.apply {
                            // Each field looks up the same list entry again; a null position
                            // throws, and a missing list or entry leaves the field null.
                            this.accountName =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.accountName
                            this.routingNumber =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.routingNumber
                            this.bankAccountNumber =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.bankAccountNumber
                            this.accountType =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.accountType
                            this.frequencyType =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.frequencyType
                            this.frequencyDays =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.frequencyDays
                            this.amount =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.amount
                            this.amountUnit =
                                transferResponse.data?.cardToBankTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.amountUnit ?: null
                        }
                    } else {
                        baseConfiguration.apply {
                            // The card-to-card branch copies the recipient and schedule fields but
                            // no bank account fields.
                            this.recipientLastName =
                                transferResponse.data?.cardToCardTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.recipientLastName
                            this.recipientCardNumber =
                                transferResponse.data?.cardToCardTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.recipientCardNumber
                            this.frequencyType =
                                transferResponse.data?.cardToCardTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.frequencyType
                            this.amount =
                                transferResponse.data?.cardToCardTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.amount
                            this.amountUnit =
                                transferResponse.data?.cardToCardTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.amountUnit
                            this.frequencyDays =
                                transferResponse.data?.cardToCardTransferConfiguration?.get(
                                    selectedTransfer?.position!!
                                )?.frequencyDays
                        }
                    }
                }
            }
        }
    }
}
