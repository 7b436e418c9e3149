/*
 * Builds a push-provisioning request for the card at selectedCardIndex and sends it through the
 * repository. On success with both codes zero, it stores the returned OPC in opcToken and
 * publishes the response on provisionResult. Every other outcome becomes an errorMessage event. It
 * reads cards, selectedCardIndex and the view model's identity fields, so these must be set before
 * getOpc runs.
 */
package app.mobilewallet

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.DeviceData
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.ProvisionCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.ProvisionCardResponse

class GetOpcCoroutine(private val viewModel: MobileWalletViewModel) {
    suspend operator fun invoke() {
        val provisionCardRequest = ProvisionCardRequest()
        val deviceData = DeviceData()

        // Account type 1 is sent when cardType is exactly "VISA", and 2 for every other card.
        provisionCardRequest.accountType = if (viewModel.isVisaCard()) 1 else 2
        provisionCardRequest.recipientAccountKey = viewModel.cards[viewModel.selectedCardIndex].recipientAccountKey

        // The device id takes accountId and the wallet id takes deviceId; when useWalletToken is
        // set, the branch below replaces both and sets wallet type three.
        deviceData.clientDeviceId = viewModel.accountId
        deviceData.clientWalletId = viewModel.deviceId

        if (viewModel.useWalletToken) {
            deviceData.clientDeviceId = viewModel.tokenRefId
            deviceData.clientWalletId = viewModel.walletTokenId
            deviceData.setWalletTypeToThree()
        }
        provisionCardRequest.deviceData = deviceData

        val headers = viewModel.repository.buildHeaders(false).toMutableMap()
        val response =
            viewModel.repository.processResponse(RetrofitServices.RequestParams.provisionCard(provisionCardRequest, headers), ProvisionCardResponse::class.java)
        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // A null opc is stored as the text "null", because toString is called on the
                // nullable value.
                viewModel.opcToken = response.data?.opc.toString()
                viewModel.provisionResult.value = Event(response)
            } else {
                viewModel.errorMessage.value = Event(response.responseDescription.toString())
            }
        } else {
            viewModel.errorMessage.value = Event(response.errorMessage.toString())
        }
    }
}
