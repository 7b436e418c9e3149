/*
 * Builds an enrollment request from the form fields on KioskProfileViewModel, sends it through the
 * gateway repository and turns the reply's response and detail codes into one-shot Event values on
 * the view model's LiveData. It is a suspend extension, so it must run inside a coroutine.
 * organizationID must already be set and hold a whole number, because reading an unset lateinit
 * property or calling toInt on other text throws before any request is sent.
 */
package melmetix.viewmodel

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.NonMelmeTixRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.NonMelmeTixResponse

suspend fun KioskProfileViewModel.enrollNonKioskRecipient() {

    val nonMelmeTixRequest = NonMelmeTixRequest().apply {
        // Keeps only the digits, so "(555) 123-4567" is sent as "5551234567". A null phone value
        // stays null.
        phoneNumber = this@enrollNonKioskRecipient.phoneNumber.value?.filter { it.isDigit() }
        organizationId = organizationID.toInt()
        locationId = employerNote
        divisionId = employerRef
        firstName = this@enrollNonKioskRecipient.firstName.value
        lastName = this@enrollNonKioskRecipient.lastName.value
        last4ssn = ssn.value
        email = this@enrollNonKioskRecipient.email.value
        globalEmployeeId = employeeId.value
        dateOfBirth = middleName.value
    }

    val headerMap = gateway.buildHeaders(false, true)
    val response = gateway.processResponse(
        RetrofitServices.paymentApi.enrollNonKiosk(nonMelmeTixRequest, headerMap.toMutableMap()),
        NonMelmeTixResponse::class.java
    )

    // The numeric texts below are string resource ids passed as text
    if (response.isSuccessful) {
        // Stored for every successful reply before the branching below, including code pairs that
        // post no event. A missing code is stored as 0.
        enrollResult = Pair(response.responseCode ?: 0, response.responseDetailCode ?: 0)

        // Only response codes other than 0, 50 and 50000 reach enrollError. Under codes 0 and 50,
        // a detail code that is not listed posts nothing at all, while under 50000 every unlisted
        // detail code falls back to the reply's description.
        when (response.responseCode) {
            0 -> {
                when (response.responseDetailCode) {
                    0 -> {
                        successMessage.value = Event("2131952555")
                    }

                    420012 -> {
                        enrollMessage.value = Event("2131952380")
                    }
                }
            }

            50 -> {

                when (response.responseDetailCode) {

                    20050,
                    20051,
                    20049,
                    400036,
                    400076 -> {
                        // The server's detail description is preferred, and the error message text
                        // is used only when the description is absent.
                        enrollMessage.value = Event(
                            response.responseDetailDescription ?: response.errorMessage.toString()
                        )
                    }
                }
            }

            50000 -> {
                when (response.responseDetailCode) {
                    420009 -> {
                        enrollMessage.value = Event("2131952381")
                    }

                    420010 -> {
                        enrollMessage.value = Event("2131952382")
                    }

                    420013,
                    420015 -> {
                        enrollMessage.value = Event("2131952558")
                    }

                    else -> enrollMessage.value = Event(
                        response.responseDetailDescription ?: response.errorMessage.toString()
                    )
                }
            }

            else -> {
                enrollError.value = Event(
                    response.responseDetailDescription ?: response.errorMessage.toString()
                )
            }
        }

    } else {
        // A reply that is not successful goes to enrollError with the same
        // description-then-message fallback, and enrollResult is left unchanged.
        enrollError.value = Event((response.responseDetailDescription ?: response.errorMessage.toString()))
    }
}
