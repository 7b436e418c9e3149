/*
 * Loads the existing auto transfers for a CardToSavingsViewModel and writes the result back into
 * it, so fetch must run inside a coroutine. On a 0/0 reply it stores the response, rebuilds the
 * rows, marks that transfers exist, asks for savings details when the reply has no savings account
 * id, and then fires autoTransferLoaded. Every other reply ends in an errorMessage event.
 */
package autotransfer.viewmodel

import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest

class ExistingAutoTransfersFetcher(
    private val viewModel: CardToSavingsViewModel,
    private val request: AutoTransferRequest
) {

    suspend fun fetch() {
        val response = viewModel.gatewayRepository.getAutoTransfer(request)

        when (response.isSuccessful) {
            true -> {
                viewModel.addErrorMessage(
                    response.responseCode!!,
                    response.responseDetailCode!!,
                    response.responseDetailDescription
                )
                if (response.responseCode == 0 && response.responseDetailCode == 0) {
                    viewModel.autoTransferResponse = response
                    viewModel.buildTransferItems()
                    viewModel.hasExistingTransfers.value = true
                    // getSavingsDetails launches its own coroutine, so autoTransferLoaded fires
                    // before that reply arrives.
                    if (viewModel.autoTransferResponse.data?.cardToSavingsTransferConfiguration?.savingAccountId== null) viewModel.getSavingsDetails()
                    viewModel.autoTransferLoaded.value = Event(Unit)

                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", viewModel.errorMessage)
                } else {
                    // get(0) throws when errors or details is present but empty, where getOrNull
                    // would not.
                    val errorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: AppUtils.buildErrorMessage(viewModel.errorMessages)
                    viewModel.errorMessage.value = Event(errorMsg)
                }
            }

            false -> {
                // response.errorMessage!! throws when every earlier value in the chain is null.
                val errorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: response.responseDetailDescription
                    ?: response.errorMessage!!
                viewModel.errorMessage.value = Event(errorMsg)
            }
        }
    }
}
