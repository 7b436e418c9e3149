/*
 * Holds the account-type screen's state as LiveData and plain fields, which FeeDetailLoader and
 * PaymentTypesLoader fill from the gateway repository and the screen observes.
 */
package accounttype2

import app.account.AccountType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.fee.FeeTable

class AccountTypeViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    companion object {
        /**
         * Kept in the companion object, so one LiveData instance is shared by every
         * AccountTypeViewModel and outlives any single view model.
         */
        val accountTypesLiveData = MutableLiveData<AccountType>()
    }

    val accountTypesData = MutableLiveData<List<AccountType>>()

    lateinit var accountNames:  List<String>
    lateinit var accountNotes:  List<String>
    val accountTypeLoaded = MutableLiveData<Any>()
    val paymentTypesLoaded = MutableLiveData<Event<Unit?>>()
    var feeAllowed = false
    val errorMessage = MutableLiveData<Event<String>>()
    val feeErrorCode = MutableLiveData<Event<Int>>()
    val accountTypeItems = MutableLiveData<List<AccountType>>()
    /**
     * Reading feeTable before FeeDetailLoader.load assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feeTable: FeeTable
    var feeDisplayable = false
    val feeDetailLoaded = MutableLiveData<Event<Unit?>>()

}
