package app.telratro

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.RegisterCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.RegisterCardResponse

/**
 * Registers the pay card as payout account (recipient/accountCreation with the card holder's
 * address); on success the account data is reloaded (GetAccountDetailsAction), whose chain ends
 * with finishEvent.
 */
class RegisterPayCardAction(private val viewModel: SytaZoViewModel, private val request: RegisterCardRequest) {
    suspend fun execute() {
        val response = viewModel.repository.processResponse(
            RetrofitServices.paymentApi.postRegisterCardAccountCreation(request, viewModel.repository.buildHeaders(false)),
            RegisterCardResponse::class.java
        )
        if (response.isSuccessful && response.responseDetailCode == 0) GetAccountDetailsAction(viewModel).execute()
        else viewModel.messageEvent.value = Event(response.responseDetailDescription ?: response.errorMessage.toString())
    }
}
