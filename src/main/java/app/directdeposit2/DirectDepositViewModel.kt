/*
 * Holds the state for loading one card's direct deposit data. The screen sets recipientCardInfo,
 * then calls getDirectDepositData, which runs getDirectDepositInfoJob on viewModelScope. That job
 * fills errors and directDepositData and fires exactly one of doneEvent, errorResId or
 * errorMessage.
 */
package app.directdeposit2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositData
import directdeposit.DirectDepositInfo

class DirectDepositViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    val doneEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val errorResId = MutableLiveData<Event<Int>>()
    val loading = MutableLiveData<Boolean>()
    val recipientCardInfo = MutableLiveData<RecipientCardInfo>()
    /**
     * Stays null until a response arrives with both codes 0; it is set before doneEvent fires, so
     * observers can read it.
     */
    var directDepositData: DirectDepositData? = null
    val errors: ArrayList<String> = ArrayList()
    /**
     * Reading this or directDepositType before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var directDepositInfo: ArrayList<DirectDepositInfo>
    lateinit var directDepositType: List<String>

    /**
     * Cancelled with the ViewModel; returns the launched Job.
     */
    fun getDirectDepositData() = viewModelScope.launch { getDirectDepositInfoJob() }
}
