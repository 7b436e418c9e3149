/*
 * Holds the profile screen's display state as LiveData: fetchProfile and fetchStates fill the text
 * fields from the session profile and the state list, then fire profileUpdated, or errorMessage on
 * failure.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class ProfileViewModel(
    val repository: GatewayRepository
) : ViewModel() {

    @JvmField val firstName = MutableLiveData<String>()
    @JvmField val lastName = MutableLiveData<String>()
    @JvmField val addressLine = MutableLiveData<String>()
    @JvmField val cityStateLine = MutableLiveData<String>()
    @JvmField val email = MutableLiveData<String>()
    /**
     * Holds the form produced by maskAccountNumber, not the raw stored value.
     */
    @JvmField val ssn = MutableLiveData<String>()
    @JvmField val phone = MutableLiveData<String>()
    val profileUpdated = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val states = MutableLiveData<List<State>>()

}
