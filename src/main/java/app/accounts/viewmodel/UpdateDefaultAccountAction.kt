/*
 * Sends the new default account to the payment API, using headers from buildHeaders(false). On
 * success it calls updateAccountDetails, which returns at once after launching its own coroutine,
 * so defaultUpdated is set before the reload finishes. On failure it posts errorEvent.
 */
package app.accounts.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateDefaultAccountRequest
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateDefaultAccountResponse
import app.json.RetrofitServices

class UpdateDefaultAccountAction(private val viewModel: AccountsViewModel,
                                      private val request: UpdateDefaultAccountRequest){
    suspend operator fun invoke() {
        with(viewModel) {
            val headers = repository.buildHeaders(false)
            val response = repository.processResponse(call =
                RetrofitServices.paymentApi.updateDefaultAccount(
                    request,
                    headers = LinkedHashMap(headers)
                ), clazz = UpdateDefaultAccountResponse::class.java)

            if (response.isSuccessful) {
                updateAccountDetails()
                defaultUpdated = true
                AccountsViewModel.primaryAccount
            } else {
                // A failed response must carry an errorMessage, or the !! throws.
                errorEvent.value = Event(response.errorMessage!!)

            }
        }
    }
}
