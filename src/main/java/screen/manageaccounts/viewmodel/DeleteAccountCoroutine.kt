/*
 * Deletes an account through the gateway and posts the outcome to the view model's event LiveData.
 * On full success it also launches a separate coroutine that reloads account details.
 */
package screen.manageaccounts.viewmodel

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.DeleteAccountRequest
import kotlinx.coroutines.launch

suspend fun ManageAccountsViewModel.deleteAccountCoroutine(request: DeleteAccountRequest) {
    val response = gatewayRepository.deleteAccount(request)
    if (response.isSuccessful) {
        // A successful response still counts as an error unless both codes are zero.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            accountDeleted.value = Event(Unit)
            viewModelScope.launch {
                updateAccountDetailsCoroutine()
            }
        } else {
            deleteAccountError.value = Event(
                when (response.responseCode) {
                    // For the three listed codes the message is the code number as text. Any other
                    // code uses the detail description, falling back to the error message.
                    500002 -> { response.responseCode.toString() }
                    500007 -> { response.responseCode.toString() }
                    500008 -> { response.responseCode.toString() }
                    else -> { response.responseDetailDescription ?: response.errorMessage.toString() }
                }
            )
        }
    } else {
        deleteAccountError.value = Event(response.errorMessage!!)
    }
}
