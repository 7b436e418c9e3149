/*
 * Loads state options into the view model's states, then builds an FsvProfileRequest from session
 * data and starts FetchFsvProfile. A failed states call posts its error message instead.
 */
package app.paycard.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvProfileRequest
import kotlinx.coroutines.launch

internal suspend fun getStates(vm: PayCardProfileViewModel) {
        val statesResponse=vm.gateway.getStateOptions()
        if(statesResponse.isSuccessful){
            vm.states.value = statesResponse.options
            val request= FsvProfileRequest()
            if(!SessionState.isNewEmployee)
                request.markNotNewEmployee()
            request.cardId= SessionState.lastUpdateTime
            // The profile fetch is launched rather than awaited, so getStates returns before it
            // finishes.
            vm.viewModelScope.launch {
                FetchFsvProfile(vm,request)()
            }
        }
        else{
            vm.errorMessageEvent.value= Event(statesResponse.errorMessage.toString())
        }
    }
