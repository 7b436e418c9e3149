/*
 * Holds state as plain fields and has no methods. Callers read and write the vars directly, the UI
 * observes the MutableLiveData values, and Event wrappers carry one-shot navigation and message
 * signals.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

class TransferViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    var amount: Double = 0.0
    var accountNumber: String? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var savingsAccountStatus: String
    var isSavingsAccount: Boolean = false
    var isLoading: Boolean = false
    var isSubmitted: Boolean = false
    var dateText: String? = null
    var referenceNumber: String? = null
    var maxAmount: Double? = null
    var isFirstLoad: Boolean = true
    /**
     * Starts at 0 rather than null, although the type allows null.
     */
    var selectedIndex: Int? = 0
    /**
     * This is fixed at 10.0 and, unlike maxAmount, cannot be changed.
     */
    val minimumAmount: Double = 10.0
    val recipientCardInfo: MutableLiveData<RecipientCardInfo> = MutableLiveData()
    /**
     * This and feeText both start as the string $0.00 before anything is posted.
     */
    val balanceText: MutableLiveData<String?> = MutableLiveData<String?>("$0.00")
    val feeText: MutableLiveData<String?> = MutableLiveData<String?>("$0.00")
    val loadingState: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val navigateToSuccess: MutableLiveData<Event<Unit>?> = MutableLiveData()
    val navigateToError: MutableLiveData<Event<Unit>?> = MutableLiveData()
    val errorMessage: MutableLiveData<Event<String>?> = MutableLiveData()
    val toastMessage: MutableLiveData<Event<String>?> = MutableLiveData()

    val selectedItems: ArrayList<String> = ArrayList<String>()
    val messageList: ArrayList<String> = ArrayList<String>()
    /**
     * Prefix for a document viewer address. The target document's address is appended directly
     * after the trailing url= parameter.
     */
    val documentViewerBaseUrl: String =
        "https://docs.google.com/gview?embedded=true&url="
    val resourceBaseUrl: String =
        "https://resources.example/Content/Resource/"
}
