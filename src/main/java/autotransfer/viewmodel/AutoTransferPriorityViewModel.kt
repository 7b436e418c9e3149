/*
 * Holds the state of a screen that ranks auto-transfers. It keeps LiveData for loading, updating,
 * checked, success, error, the chosen priority and the recipient card, plus a list of AutoTransfer
 * rows built from TransferConfiguration values. addTransferItem turns each configuration into a
 * savings row through formatAmount and needs autoTransferTypes assigned first. The
 * updateAutoTransferPriority extension sends the update: it reads recipientCardInfo, priority and
 * response, and writes errors, successEvent and errorMessage.
 */
package autotransfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.util2.AppConstants.AppUtils

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration

import app.autotransfer2.AutoTransfer
import model.transfer.PaymentMethod

class AutoTransferPriorityViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    /**
     * Every update call appends codes and descriptions here, and these entries become the error
     * text of last resort.
     */
    val errors = ArrayList<String>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String?>>()
    val priority = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean?>()
    var transferItems = ArrayList<AutoTransfer>()
    val isUpdating = MutableLiveData<Boolean>()
    val isChecked: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * Its data supplies the three transfer configurations resent on update; when data is null, all
     * three are sent as null.
     */
    var response: AutoTransferResponse = AutoTransferResponse()
    var priorities: MutableList<String>? = null
    /** The savings schedules' names (payday, other load, 1st, 15th), the screen sets them as priorities. */
    val savingsAutoTransferTypes: List<String> get() = priorities.orEmpty()

    /**
     * The kinds' names by PaymentMethod id (as the list screen reads them); must be assigned
     * before addTransferItem runs.
     */
    lateinit var autoTransferTypes: MutableList<String>
    /**
     * Its cardExternalID becomes the request's cardId; a null value sends a null cardId.
     */
    val recipientCardInfo = MutableLiveData<RecipientCardInfo?>()

    /**
     * Throws UninitializedPropertyAccessException if autoTransferTypes was never assigned; index
     * becomes the row's id.
     */
    fun addTransferItem(
        index: Int,
        config: TransferConfiguration,
        currency: String
    ) {
        // Every item added here is a savings transfer; currency names its schedule.
        transferItems.add(
            AutoTransfer(
                id = index,
                type = autoTransferTypes[PaymentMethod.SAVINGS_ACCOUNT.id],
                name = currency,
                amount = formatAmount(config),
                priority = config.priority
            )

        )
    }


    companion object {
        /**
         * A "$" unit is prefixed with no space, and any other unit follows after a space; a null
         * amount is formatted from 0.0.
         */
        fun formatAmount(config: TransferConfiguration): String {
            val amount = AppUtils.formatCurrency(
                config.amount?.toDouble() ?: 0.0,
                false,
                true
            )
            return if (config.amountUnit == "$") {
                "${config.amountUnit}$amount"
            } else {
                "$amount ${config.amountUnit}"
            }
        }

    }

    init {
        // Starts as false rather than null, though the type allows null.
        isLoading.value = false
    }

}
