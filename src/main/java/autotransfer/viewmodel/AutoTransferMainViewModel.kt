/*
 * Holds the auto-transfer screen's state: a flat list of header and detail rows, a transfer
 * counter, error text and LiveData signals, all backed by a GatewayRepository. addTransferItems
 * turns bank or card TransferConfiguration entries into display-ready AutoTransferDetail rows and
 * appends them to items. The loader in this package clears items before it calls addTransferItems.
 * The companion maps schedule codes to display values and collects error messages into
 * errorMessages, which the loader later folds into one error string.
 */
package autotransfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.autotransfer2.AutoMainTransfer
import app.autotransfer2.AutoTransferDetail
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration
import model.transfer.BankAccountType
import model.transfer.LoadSchedule
import model.transfer.PaymentMethod

class AutoTransferMainViewModel(
    val gatewayRepository: GatewayRepository,
): ViewModel() {

    /**
     * Must be assigned before the loader runs, because reading an unassigned lateinit throws. The
     * loader matches each entry's index against PaymentMethod ids, so the list order must line up
     * with those ids.
     */
    lateinit var autoTransferTypes: List<String>
    /**
     * Read only when a savings configuration exists. Entry 0 labels the payLoadTransfer row, 1 the
     * firstDayLoadTransfer row and 2 the month15LoadTransfer row; any further entry gets an empty
     * configuration.
     */
    lateinit var savingsTransferTypes: List<String>
    var customerName: String? = null

    /**
     * The loader adds to it with +=: bank and card sections add their list sizes, and savings adds
     * one per non-null slot.
     */
    var transferCount = 0

    /**
     * Filled by addErrorMessage and read by the loader as the last fallback when it builds error
     * text.
     */
    val errorMessages = arrayListOf<String>()

    val completedEvent = MutableLiveData<Event<Unit>>()

    val errorEvent = MutableLiveData<Event<String>>()

    val recipientCardInfo = MutableLiveData<RecipientCardInfo>()

    val isLoading = MutableLiveData<Boolean>()

    val items = arrayListOf<AutoMainTransfer>()

    var response = AutoTransferResponse()

    var selectedItem = AutoMainTransfer()

    val resultEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Appends one row per configuration to items without clearing it, so callers clear first.
     * position is the index within this list, and isShowBorder is true only for the last entry;
     * with size 2, only position 1 gets a border.
     */
    fun addTransferItems(configurations: List<TransferConfiguration>, isBank: Boolean = true) {
        val size = configurations.size
        configurations.forEachIndexed { i, configuration ->
            val transfer = AutoTransferDetail()
            transfer.lastName = if (isBank) configuration.accountName else configuration.recipientLastName
            transfer.frequency = configuration.frequencyType?.let { mapPaymentType(it) }
            // mapPaymentType returns null for unknown codes, so frequencyDays is kept only when
            // the mapped value equals DayOfTheMonth.value, and is -1 otherwise.
            transfer.frequencyDays = if (configuration.frequencyType?.let { mapPaymentType(it) } == LoadSchedule.DayOfTheMonth.value) configuration.frequencyDays else -1
            transfer.cardNumber = configuration.recipientCardNumber
            transfer.rowNumber = configuration.rowNumber
            transfer.priority = configuration.priority
            // A "$" unit puts a dollar sign in front. Any other unit, null included, appends " %".
            // A null amount is formatted as 0.0.
            transfer.amount = if (configuration.amountUnit == "$") "$" + AppConstants.formatCurrency(configuration.amount ?: 0.0, stripSymbols = true)
                            else AppConstants.formatCurrency(configuration.amount ?: 0.0, stripSymbols = true) + " %"
            transfer.amountUnit = configuration.amountUnit
            // Both branches keep the last four characters; a number shorter than four makes
            // substring throw, and a null number leaves the suffix empty.
            transfer.accountNumber = if (!isBank) "PayCard Ending - ${configuration.recipientCardNumber?.substring(configuration.recipientCardNumber!!.length - 4) ?: ""}"
            else
                "${when(configuration.accountType) { BankAccountType.PersonalSavings.type -> BankAccountType.PersonalSavings.value; BankAccountType.BusinessChecking.type -> BankAccountType.BusinessChecking.value; BankAccountType.PersonalChecking.type -> BankAccountType.PersonalChecking.value; else -> null }} - " +
                        "${configuration.bankAccountNumber?.substring(configuration.bankAccountNumber!!.length - 4) ?: ""}"
            // Card rows leave routing number, account type and bank number unset.
            if (isBank) {
                transfer.routingNumber = configuration.routingNumber
                transfer.accountType = configuration.accountType
                transfer.bankNumber = configuration.bankAccountNumber
            }
            // Day-of-month schedules show the day with its ordinal suffix, e.g. "15th"
            if (configuration.frequencyType == "D") {
                // The 11..13 check runs before the last-digit check, so 11 gives "11th", 21 gives
                // "21st" and 22 gives "22nd".
                transfer.frequency = "${configuration.frequencyDays
                    ?.let { "$it${if (it in 11..13) "th" else when(it % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }}" }} ${transfer.frequency}"
            }
            items.add(
                    AutoMainTransfer(
                        isHeader = false,
                        autoTransferType = if (isBank) PaymentMethod.BANK_ACCOUNT.type else PaymentMethod.PayCard.type,
                        autoTransferDetail = transfer,
                        autoTransferId = if (isBank) PaymentMethod.BANK_ACCOUNT.id else PaymentMethod.PayCard.id,
                        isShowBorder = size - 1 == i,
                        position = i
                    )
                )
        }
    }

    companion object {
        /**
         * Turns a schedule code into its display value; an unknown code gives null.
         */
        fun mapPaymentType(paymentType: String): String? = when(paymentType) {
            LoadSchedule.Payroll.type -> LoadSchedule.Payroll.value
            LoadSchedule.OtherLoad.type -> LoadSchedule.OtherLoad.value
            LoadSchedule.DayOfTheMonth.type -> LoadSchedule.DayOfTheMonth.value
            else -> null
        }

        /**
         * addErrorCodes adds entries for the code pair first, then any non-empty description is appended
         * after them.
         */
        fun addErrorMessage(viewModel: AutoTransferMainViewModel, responseCode: Int, responseDetailCode: Int, errorMessage: String?) {
            BundleArgsChecker.addErrorCodes(viewModel.errorMessages, responseCode, responseDetailCode)
            if (!errorMessage.isNullOrEmpty()) viewModel.errorMessages.add(errorMessage)
        }
    }
}
