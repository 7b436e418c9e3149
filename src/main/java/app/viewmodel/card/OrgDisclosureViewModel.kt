/*
 * Holds the LiveData that the account detail and copy coroutines write into, and resolves which
 * cached ScreenConfig is currently selected.
 */
package app.viewmodel.card

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ScreenConfig
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class OrgDisclosureViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val copySucceeded = MutableLiveData<Event<Unit>>()

    // State for specific account detail loading
    val detailsLoaded = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    @JvmField val isEnabled = MutableLiveData(false)
    val isProcessing = MutableLiveData(false)
        var selectedPosition : Int = 0

    fun startProgress() {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { AccountDetailsCoroutine(this@OrgDisclosureViewModel, getSelectedOrg()).invokeSuspend() }
    }

    fun getSelectedOrg(): ScreenConfig {
         // The cache's values are copied into a list on each call, so the position follows the
         // map's iteration order, and a position past the end throws IndexOutOfBoundsException.
         return SessionState.profileCache.values.toList()[selectedPosition]
    }


}
