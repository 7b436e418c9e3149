/*
 * Looks up provisioning tokens for the card at position in viewModel.cards, stores the first
 * token's key on that card, and reports whether any token exists. A first request records the flag
 * in cardFlags and raises a dialog event carrying cardRef. A refresh sends different ids and
 * wallet type, records the flag in cardStates and raises messageResId with the position.
 */
package app.mobilewallet

import app.json.RetrofitServices
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.GetWalletTokenRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.GetWalletTokenResponse

class GetTokenDetailContinuation(private val position: Int, private val viewModel: MobileWalletViewModel, private val cardRef: String, private val isRefresh: Boolean) {

    suspend operator fun invoke() {

        val payload = GetWalletTokenRequest()

        payload.recipientAccountKey = viewModel.cards[position].recipientAccountKey
        payload.deviceId = viewModel.accountId
        payload.walletId = viewModel.deviceId

        // On refresh, these assignments overwrite the ids set just above, so they must stay after
        // them.
        if (isRefresh) {
            payload.deviceId = viewModel.tokenRefId
            payload.walletId = viewModel.walletTokenId
            payload.setWalletTypeToThree()
        }

        val headers = viewModel.repository.buildHeaders(false).toMutableMap()

        // The !! on deviceId and walletId throws before any request is made if the chosen view
        // model values are null.
        val result = viewModel.repository.processResponse(
            RetrofitServices.paymentApi.getWalletProvisioningToken(payload.recipientAccountKey, payload.walletType, payload.deviceId!!, payload.walletId!!, headers),
            GetWalletTokenResponse::class.java)

        if (result.isSuccessful) {
            when (result.responseCode == 0) {
                true -> {
                    // the card is ready for a token request when the token list is not empty
                    val okToProvision = result.data?.tokens?.isNotEmpty() ?: false
                    // When there are no tokens, or the list is missing, the card stores 0 instead
                    // of a key.
                    viewModel.cards[position].recipientAccountTokenKey = if (! okToProvision) 0 else result.data?.tokens?.get(0)?.recipientAccountTokenKey

                    when(isRefresh) {
                        false -> {
                            // The second element of the pair is always false on this path.
                            viewModel.cardFlags[position] = okToProvision to false
                            viewModel.dialogLiveData.value = Event (Triple (cardRef, okToProvision, position))
                        }
                        true -> {
                            viewModel.cardStates[position] = okToProvision to false
                            viewModel.messageResId.value = Event (position)
                        }
                    }
                }
                // Only 50000 with 80001 maps to the network error text; otherwise the detail
                // description is preferred over the error message.
                false -> if (result.responseCode == 50000 && result.responseDetailCode == 80001) {
                    viewModel.errorMessage.value = Event (R.string.network_error.toString())
                } else {
                    viewModel.errorMessage.value = Event (result.responseDetailDescription ?: result.errorMessage.toString())
                }
            }
        } else {
            viewModel.errorMessage.value = Event (result.errorMessage.toString())
        }
    }
}
