/*
 * Fetches payment type options for a key through the view model's gateway and picks keys 4, 5 and
 * 6. Success sets profileUpdatedEvent, and failure posts the error message.
 */
package app.paycard.viewmodel

import com.belrarix.rapidpay.core.base.Event

internal suspend fun getPaymentTypes(vm: PayCardProfileViewModel, key: Int?) {
    val response=vm.gateway.getPaymentType(key!!)
    if(response.isSuccessful){

        val allowedPaymentTypes = response.options?.filter {
            it.key == "4" || it.key == "5" || it.key == "6"
        }

        if(!allowedPaymentTypes.isNullOrEmpty()){
            // No further step is taken for these payment types
        }
        // Set on every successful call, whether or not an allowed type was found.
        vm.profileUpdatedEvent.value= true
    }
    else{
       vm.errorEvent.value =Event(response.errorMessage.toString())
    }
}
