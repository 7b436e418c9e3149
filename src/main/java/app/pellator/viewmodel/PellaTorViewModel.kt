/*
 * Holds the user-setting state and starts the load and save calls. fetchUserSettings and
 * saveUserSettings each launch a helper in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared. Each helper calls gatewayRepository and writes its results back into this
 * object's public fields and LiveData.
 */
package app.pellator.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSetting
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsRequest

class PellaTorViewModel(
    @JvmField
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    @JvmField
    val saveSuccess: MutableLiveData<Event<Unit>> = MutableLiveData()

    @JvmField
    val settingsLoaded: MutableLiveData<Event<Unit>> = MutableLiveData()

    @JvmField
    val errorMessage: MutableLiveData<Event<String>> = MutableLiveData()

    @JvmField
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    @JvmField
    val saving: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The fetch helper sets this from the BALANCE_SNEAK_PEAK setting. It starts false.
     */
    @JvmField
    var pellaTorEnabled: Boolean = false

    /**
     * A successful fetch replaces the whole list, using an empty list when the body is null.
     */
    @JvmField
    var userSettings: ArrayList<UserSetting> = ArrayList()

    fun fetchUserSettings() {
        viewModelScope.launch { FetchUserSettingsCoroutine(this@PellaTorViewModel).execute() }
    }

    fun saveUserSettings(request: UserSettingsRequest) {
        viewModelScope.launch { SaveUserSettingsCoroutine(this@PellaTorViewModel, request).execute() }
    }
}
