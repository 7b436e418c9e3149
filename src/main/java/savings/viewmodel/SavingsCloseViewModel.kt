/*
 * Holds state for closing a savings account. The getDashBoardDetails extension fills
 * dashBoardDetails, which starts as an empty response rather than null, and fires
 * dashBoardLoadedEvent or dashBoardErrorEvent.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse

class SavingsCloseViewModel(
        val repository: GatewayRepository
) : ViewModel() {

    // DashboardDetails
    var dashBoardDetails: DashBoardDetailsResponse? = DashBoardDetailsResponse()
    /**
     * These events carry Unit, so observers learn only which way the load went and must read
     * dashBoardDetails for the data.
     */
    val dashBoardLoadedEvent = MutableLiveData<Event<Unit>>()
    val dashBoardErrorEvent = MutableLiveData<Event<Unit>>()

    val isLoading = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    val errorMessageEvent = MutableLiveData<Event<String>>()
    var accountNumber: String? = null
    var selectedCardId: String = "null"
    val isSubmitting = MutableLiveData(false)

    var dataLoaded = false

    val messages = ArrayList<String>()

}
