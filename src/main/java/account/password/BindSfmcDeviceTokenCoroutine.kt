package account.password

import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingRequest

/**
 * Calls the gateway to bind the device token; the response is not acted on.
 */
suspend fun PasswordViewModel.bindSfmcDeviceToken(request: SFMCBindingRequest) {
    val response = gatewayRepository.bindSfmc(request)
    // The result of the binding is only checked, nothing is done with it.
    response.isSuccessful
}
