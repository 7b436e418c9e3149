/*
 * Holds the state for a kiosk account-creation step: the linked profile id, the profile and
 * employer data, a loading flag, and one-shot LiveData events for status-update results and error
 * messages.
 */
package melmetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import app.kiosk.KioskProfileData

class AccountCreationViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    var linkProfileId: Int? = null
    val isLoading = MutableLiveData<Boolean>()

    /**
     * profileData is lateinit, so it must be assigned before UpdateProfileStatusCoroutine reads
     * it, or that access throws.
     */
    lateinit var profileData: KioskProfileData
    lateinit var employerDetails: EmployerDetails

    val updateStatusEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<String>>()
}
