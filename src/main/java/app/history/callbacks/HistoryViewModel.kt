/*
 * Holds the history screen's state in one ViewModel. The repository here is used by
 * dashBoardDetailsCoroutine, items is observable, and the rest are plain lists and fields that
 * callers fill and read directly. The lists are vals that are never reset here, so their entries
 * persist until a caller clears them.
 */
package app.history.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.model.ActivityItem
import app.history.model.HistorySection
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Accrual
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse

class HistoryViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    var cachedItems : MutableList<RecipientCompany>? = null

    val items = MutableLiveData<ArrayList<HistorySection>>()
    val itemList = ArrayList<HistorySection>()
    val names = ArrayList<String>()
    val recipientCards = ArrayList<RecipientCardInfo>()
    val messages = ArrayList<String>()


    var labels: List<String>? = null
    var searchTerm: String? = null
    var availableWages: String? = null
    var historyHeaderTypes: MutableList<String> = ArrayList()

    /**
     * Set by dashBoardDetailsCoroutine to the response, or to null when the call failed or
     * returned a nonzero code.
     */
    val dashBoardDetailsEvent = MutableLiveData<Event<DashBoardDetailsResponse?>>()

    var requestCount: Int = 0

    var accruals  : List<Accrual>? = null
    val activities = ArrayList<ActivityItem>()
}
