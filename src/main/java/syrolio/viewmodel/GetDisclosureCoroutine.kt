/*
 * Requests the disclosure for the current recipient and the SyroLio payment type. A result is
 * published with successEvent, while a failed call or a missing result is reported through
 * messageEvent.
 */
package syrolio.viewmodel

import app.feature.PaymentMethodType
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest

internal suspend fun SyroLioViewModel.getDisclosureCoroutine() {

    // recipientCompanyId fills the organization key and recipientId fills the division key.
    val request = DisclosureRequest(
        organizationKey = recipientCompanyId,
        paymentTypeKey = PaymentMethodType.SyroLio.paymentTypeKey,
        divisionKey = recipientId
    )

    val response = gatewayRepository.getDisclosure(request)

    when {

        response.isSuccessful() -> {

            when {

                response.data != null -> {
                    disclosure.value = response.data
                    successEvent.value = Event(Unit)
                }

                else -> {

                    // A successful call with no data still ends in messageEvent, using the detail
                    // description; !! throws if that description is null.
                    messageEvent.value = Event(response.responseDetailDescription!!)
                }

            }
        }

        else -> {
            messageEvent.value = Event(response.errorMessage!!)
        }
    }
}
