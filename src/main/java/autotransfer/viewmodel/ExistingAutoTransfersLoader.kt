/*
 * Fetches auto transfers through the view model's repository and rebuilds the view model's items
 * list from the result. When the call succeeds and both codes are zero, it replaces
 * viewModel.response and clears items. It then walks autoTransferTypes and adds a header plus
 * either a placeholder row or detail rows for the bank, card and savings sections, and fires
 * completedEvent. Any other outcome posts one error string to errorEvent. load suspends and
 * assigns LiveData values directly, so it must resume on the main thread, and autoTransferTypes
 * must be set beforehand.
 */
package autotransfer.viewmodel

import app.autotransfer2.AutoMainTransfer
import app.autotransfer2.AutoTransfer
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration
import model.transfer.PaymentMethod

class ExistingAutoTransfersLoader(
    private val viewModel: AutoTransferMainViewModel,
    private val request: AutoTransferRequest
) {

    suspend fun load() {
        val response = viewModel.gatewayRepository.getAutoTransfer(request)
        if (response.isSuccessful) {
            // Messages are collected before the code check, so a later failure can fall back on
            // them through buildErrorMessage.
            AutoTransferMainViewModel.addErrorMessage(viewModel, response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.response = response
                // Items are rebuilt from scratch in autoTransferTypes order. An index that matches
                // no PaymentMethod id adds nothing.
                viewModel.items.clear()
                viewModel.autoTransferTypes.forEachIndexed { index, type ->
                    if (index == PaymentMethod.BANK_ACCOUNT.id) {
                        val configurations = response.data?.cardToBankTransferConfiguration
                        // A null list adds 0; the counter is not reset here, so repeated loads
                        // keep adding.
                        viewModel.transferCount += configurations?.size ?: 0
                        // The add menu shows when there is no list or the list size is not exactly
                        // two: one transfer gives true, two give false.
                        viewModel.items.add(
                            AutoMainTransfer(
                                isHeader = true,
                                autoTransferType = type,
                                autoTransferId = index,
                                transferLogo = R.drawable.ic_bank,
                                isShowAddMenu = configurations == null || configurations.size != 2
                            )
                        )
                        // A null list gets one empty non-header row as a placeholder. An empty
                        // list goes to addTransferItems, which adds no rows, so only the header
                        // remains.
                        if (configurations == null) {
                            viewModel.items.add(
                                AutoMainTransfer(
                                    isHeader = false,
                                    autoTransferId = index
                                )
                            )
                        } else {
                            // isBank defaults to true, which gives bank account labels and copies
                            // the routing and account fields.
                            viewModel.addTransferItems(configurations)
                        }
                    } else if (index == PaymentMethod.PayCard.id) {
                        val configurations = response.data?.cardToCardTransferConfiguration
                        viewModel.transferCount += configurations?.size ?: 0
                        viewModel.items.add(
                            AutoMainTransfer(
                                isHeader = true,
                                autoTransferType = type,
                                autoTransferId = index,
                                transferLogo = R.drawable.ic_card_activity,
                                isShowAddMenu = configurations == null || configurations.size != 2
                            )
                        )
                        if (configurations == null) {
                            viewModel.items.add(
                                AutoMainTransfer(
                                    isHeader = false,
                                    autoTransferId = index
                                )
                            )
                        } else {
                            // false selects card formatting: the recipient's last name and a
                            // "PayCard Ending" label.
                            viewModel.addTransferItems(configurations, false)
                        }
                    } else if (index == PaymentMethod.SAVINGS_ACCOUNT.id) {
                        val configurations = response.data?.cardToSavingsTransferConfiguration
                        // Each of the four non-null slots adds one; with only pay and first-day
                        // slots present, the count rises by 2.
                        if (configurations?.firstDayLoadTransfer != null) viewModel.transferCount += 1
                        if (configurations?.payLoadTransfer != null) viewModel.transferCount += 1
                        if (configurations?.month15LoadTransfer != null) viewModel.transferCount += 1
                        if (configurations?.otherLoadTransfer != null) viewModel.transferCount += 1
                        // The savings header carries customerName as savingsAccountStatus. Its add
                        // menu shows only when there is no savings configuration object at all.
                        viewModel.items.add(
                            AutoMainTransfer(
                                isHeader = true,
                                autoTransferType = type,
                                autoTransfer = AutoTransfer(
                                    savingsAccountStatus = viewModel.customerName
                                ),
                                autoTransferId = index,
                                transferLogo = R.drawable.ic_savings,
                                isShowAddMenu = configurations == null
                            )
                        )
                        if (configurations == null) {
                            viewModel.items.add(
                                AutoMainTransfer(
                                    isHeader = false,
                                    autoTransferType = PaymentMethod.SAVINGS_ACCOUNT.type,
                                    autoTransfer = AutoTransfer(savingsAccountStatus = viewModel.customerName),
                                    autoTransferId = index
                                )
                            )
                        } else {
                            // Emits one row per savingsTransferTypes entry whether or not its slot
                            // is filled; an empty slot falls back to an empty
                            // TransferConfiguration.
                            viewModel.savingsTransferTypes.forEachIndexed { i, t ->
                                val transfer = AutoTransfer()
                                // Index 3 and beyond always get an empty configuration, so their
                                // amount reads "N/A".
                                val configuration = when (i) {
                                    0 -> {
                                        configurations.payLoadTransfer ?: TransferConfiguration()
                                    }

                                    1 -> {
                                        configurations.firstDayLoadTransfer ?: TransferConfiguration()
                                    }

                                    2 -> {
                                        configurations.month15LoadTransfer ?: TransferConfiguration()
                                    }

                                    else -> {
                                        TransferConfiguration()
                                    }
                                }
                                transfer.name = t
                                // Unit "$" uses formatCurrency's default form. Any other unit uses
                                // the stripped form plus " %", so 10.0 with unit "%" becomes the
                                // formatted number followed by " %".
                                transfer.amount = if (configuration.amount == null) {
                                    "N/A"
                                } else {
                                    if (configuration.amountUnit == "$") {
                                        AppConstants.formatCurrency(configuration.amount ?: 0.0)
                                    } else {
                                        AppConstants.formatCurrency(configuration.amount ?: 0.0, stripSymbols = true) + " %"
                                    }
                                }
                                // isHeader null marks savings detail rows, apart from true headers
                                // and false bank or card rows.
                                viewModel.items.add(
                                    AutoMainTransfer(
                                        isHeader = null,
                                        autoTransferType = PaymentMethod.SAVINGS_ACCOUNT.type,
                                        autoTransfer = transfer,
                                        autoTransferId = PaymentMethod.SAVINGS_ACCOUNT.id,
                                    )
                                )
                            }
                        }
                    }
                }
                // Signals only after every section has been appended.
                viewModel.completedEvent.value = Event(Unit)
            } else {
                // This one code pair gets its own message through sendEvent instead of the generic
                // error text.
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", viewModel.errorEvent)
                } else {
                    // Tries the first error's first detail reason, then the first error's message,
                    // then the fault string, and finally the text built from errorMessages.
                    viewModel.errorEvent.value = Event(
                        response.data?.errors?.get(0)?.details?.get(0)?.reason ?:
                        response.data?.errors?.get(0)?.message ?:
                        response.data?.fault?.faultstring ?:
                        AppConstants.buildErrorMessage(viewModel.errorMessages))
                }
            }
        } else {
            // A failed call uses the same chain but ends with responseDetailDescription and then
            // errorMessage, not errorMessages.
            viewModel.errorEvent.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason ?:
                response.data?.errors?.get(0)?.message ?:
                response.data?.fault?.faultstring ?:
                response.responseDetailDescription ?: response.errorMessage!!)
        }

    }
}
