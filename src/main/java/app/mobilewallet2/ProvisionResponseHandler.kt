/*
 * Provisions the selected card into a wallet when a ProvisionCardResponse event arrives, and does
 * nothing when the event content is null. When useWalletToken is set, it wraps opcToken in a
 * Samsung Pay AddCardInfo and passes the result to AddCardCallback. Otherwise it stops the loading
 * indicator and builds a billing address from the response. It then sends a push tokenize request
 * through the tap-and-pay client with the fragment's REQUEST_CODE.
 */
package app.mobilewallet2

import android.os.Bundle
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.ProvisionCardResponse
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo

class ProvisionResponseHandler(private val fragment: MobileWalletFragment) : (Event<*>) -> Unit {
    override fun invoke(it: Event<*>) {
        val response = (it.getContentIfNotHandled() as ProvisionCardResponse?)

        if (response != null) {
            val vm = fragment.mobileWalletViewModel
            if (vm.useWalletToken) {
                val cardBrand = if (vm.isVisaCard()) "VI" else "MC"
                val provisionParam = Bundle()
                provisionParam.putString("provisionPayload", vm.opcToken)
                val addCardInfo = AddCardInfo("CREDIT", cardBrand, provisionParam)

                fragment.cardManager?.addCard(addCardInfo, AddCardCallback(fragment))
            }
            else {
                vm.isLoadingLiveData.value = false

                val userAddress = response.data?.address

                vm.billingAddress = com.google.android.gms.tapandpay.issuer.UserAddress.newBuilder().setAddress1(userAddress?.line1.toString())
                    .setAddress2(userAddress?.line2 ?: "")
                    .setCountryCode(userAddress?.countryCode.toString())
                    .setPhoneNumber(userAddress?.phoneNumber.toString())
                    .setPostalCode(userAddress?.zipCode.toString())
                    .build()

                // 4: Visa, 3: Mastercard
                val network = when (vm.isVisaCard()) {
                    true -> 4
                    false -> 3
                }
                val tokenServiceProvider = when (vm.isVisaCard()) {
                    true -> 4
                    false -> 3
                }
                // The display name is this prefix followed by the last four digits, so a Visa card
                // ending 1234 shows as "Visa ... 1234".
                val denomination = if (vm.isVisaCard()) "Visa ... " else "Master .... "
                val pushTokenizeRequest = PushTokenizeRequest.Builder()
                    .setOpaquePaymentCard(vm.opcToken!!.toByteArray())
                    .setNetwork(network)
                    .setTokenServiceProvider(tokenServiceProvider)
                    .setDisplayName("$denomination${vm.cards[vm.selectedCardIndex].accountLast4}")
                    .setLastDigits("${vm.cards[vm.selectedCardIndex].accountLast4}")
                    .setUserAddress(vm.billingAddress)
                    .build()

                // If the fragment has no activity, or tapAndPayClient is null, no request is sent
                // and the loading flag stays cleared.
                fragment.activity?.let { activity ->
                    fragment.tapAndPayClient?.pushTokenize(
                        activity,
                        pushTokenizeRequest,
                        MobileWalletFragment.REQUEST_CODE
                    )
                }
            }
        }
    }
}
