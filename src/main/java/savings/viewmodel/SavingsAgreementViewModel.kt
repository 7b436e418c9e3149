/*
 * Holds the state for the savings agreement screen: the repository and account id used by
 * getDirectDepositInfo, and the events that call fires. It also holds documentNames, which that
 * call fills with codes and detail text for its error messages.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SavingsAgreementViewModel(val repository: GatewayRepository) : ViewModel() {
    val completedEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val documentNames = ArrayList<String>()
    val resourceErrorEvent = MutableLiveData<Event<Int>>()
    val loading = MutableLiveData<Boolean>()

    val viewerUrlPrefix = "https://docs.google.com/gview?embedded=true&url="
    val contentBaseUrl = "https://payroll-docs.example/Content/Resource/"

    var pageIndex = 0
    var documentName: String? = null
    var accountId: String? = null
}
