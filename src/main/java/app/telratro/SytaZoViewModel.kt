package app.telratro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * State of the paycard registration screen; the Get*Action classes fill it and post its events.
 */
class SytaZoViewModel(val repository: GatewayRepository) : ViewModel() {

    val messageEvent = MutableLiveData<Event<String>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val toastEvent = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val showMessage = MutableLiveData<Event<String>>()
    val states = MutableLiveData<List<State>?>()
    val disclosure = MutableLiveData<Disclosure>()

    // The disclosure is asked for the organization and division of the selected company.
    var companyCode: Int? = SessionState.selectedCompany?.organizationKey
    var divisionKey: Int? = SessionState.selectedCompany?.divisionKey

    /**
     * The onboarding flag of the profile, as on the instant pay screen: 0 sends the success dialog
     * home instead of to the accounts.
     */
    var accountId = SessionState.selectedAccountIdOld ?: 0
}
