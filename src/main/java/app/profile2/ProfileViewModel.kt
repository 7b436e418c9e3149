package app.profile2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Display-only state for the profile screen; addressLine and cityStateLine are filled by
 * fetchStates from the session profile.
 */
class ProfileViewModel(
    val repository: GatewayRepository
) : ViewModel() {

    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val addressLine = MutableLiveData<String>()
    val cityStateLine = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val ssn = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    /**
     * Fires once per successful states load, after the address lines are set.
     */
    val profileUpdated = MutableLiveData<Event<Unit>>()
    /**
     * Carries the server's error text when loading states fails.
     */
    val errorMessage = MutableLiveData<Event<String>>()
    val states = MutableLiveData<List<State>>()

}
