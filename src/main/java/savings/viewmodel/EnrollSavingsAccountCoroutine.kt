/*
 * Builds a savings enrollment request from the fund view model's card id and amount plus the
 * session profile's SSN and address, posts it, and turns the reply into a success event or an
 * error message event. Rejected replies and failed calls both end in enrollErrorEvent, but each
 * picks its message from a different fallback chain.
 */
package savings.viewmodel

import app.json.RetrofitServices
import app.session.SessionState
import app.util2.AppUtils as ErrorMessages
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.savings.CardHolderMailingAddress
import com.belrarix.rapidpay.core.data.repository.gateway.savings.EnrollSavings
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsEnrollRequest
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsResponse

suspend fun SavingsFundViewModel.enrollSavingsAccount() {
    val request = SavingsEnrollRequest().apply {
        identifier = (
                Identifier().apply {
                    cardId = accountId
                }
        )
        enrollSavings = (
                EnrollSavings().apply {
                    fundingAmount = amount.value?.toDouble()
                    ssn = SessionState.profile?.ssn
                    // This throws if the session has no profile or the profile has no address, so
                    // both must be loaded before calling.
                    with(SessionState.profile?.address!!) {
                        cardholderMailingAddress =
                                CardHolderMailingAddress().apply {
                                    addressLine1 = this@with.line1
                                    // When the second line is null or empty, the first line is
                                    // sent in its place.
                                    addressLine2 = if (this@with.line2.isNullOrEmpty()) this@with.line1 else this@with.line2
                                    city = this@with.city
                                    normalize()
                                    stateCode = this@with.stateCode
                                    zipCode = this@with.zipcode
                                }
                    }
                }
        )
    }
    val response =
            repository.processResponse(RetrofitServices.paymentApi.postEnrollSavings(
                    request, repository.buildHeaders(false).toMutableMap()
            ), SavingsResponse::class.java)

    if (response.isSuccessful) {
        // A successful reply must carry both codes; a null one throws here.
        val responseCode = response.responseCode!!
        val responseDetailCode = response.responseDetailCode!!
        val detailDescription = response.responseDetailDescription
        // The codes and any detail description are added to errorList, which the last fallback
        // below turns into a message.
        BundleArgsChecker.addErrorCodes(errorList, responseCode, responseDetailCode)
        if (!detailDescription.isNullOrEmpty()) {
            errorList.add(detailDescription)
        }
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            enrollSuccessEvent.value = Event(Unit)
        } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
            BundleArgsChecker.sendEvent("2131952658", enrollErrorEvent)
        } else {
            // The message is the first error's first detail reason, else the first error's
            // message, else the fault string, and only then the text built from errorList.
            enrollErrorEvent.value = Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: response.data?.fault?.faultstring
                            ?: ErrorMessages.buildErrorMessage(errorList)
            )
        }
    } else {
        // A failed call uses the same chain but then tries the detail description and finally
        // errorMessage, which must not be null.
        enrollErrorEvent.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: response.responseDetailDescription
                        ?: response.errorMessage!!
        )
    }
}
