package app.accounts.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest

/**
 * Deletes one account. Success posts successEvent and reloads the account details; the codes
 * 500002, 500007 and 500008 are posted as their number text for the screen to map.
 */
class DeleteAccountBlock(
    private val viewModel: AccountsViewModel,
    private val request: DeleteAccountRequest
) {

    suspend operator fun invoke() {
        with(viewModel) {
            val response = repository.deleteAccount(request)
            if (response.isSuccessful) {
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    successEvent.value = Event(Unit)
                    updateAccountDetails()
                } else {
                    messageEvent.value = Event(
                        when (response.responseCode) {
                            500002, 500007, 500008 -> response.responseCode.toString()
                            else -> response.responseDetailDescription ?: response.errorMessage.toString()
                        }
                    )
                }
            } else {
                messageEvent.value = Event(response.errorMessage!!)
            }
        }
    }
}
