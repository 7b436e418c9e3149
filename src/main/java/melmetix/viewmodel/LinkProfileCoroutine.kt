/*
 * Sends a link-profile request built from profileData and the form fields through the gateway API,
 * then turns the reply into view-model state. A matched reply fills linkProfileData and
 * organizationId and posts navigateBack, and every other outcome posts a message Event to
 * errorMessage. UpdateLinkProfileStatusCoroutine reads linkProfileData afterwards, so it only has
 * a record to send once this call has succeeded.
 */
package melmetix.viewmodel

import melmetix.viewmodel.EnrollFormViewModel as LinkProfileViewModel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.LinkProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.LinkProfileResponse
import app.json.RetrofitServices

suspend fun LinkProfileViewModel.LinkProfileCoroutine(
    ) {

    val request = LinkProfileRequest().apply {
        firstName = profileData.firstName
        dateOfBirth = profileData.dateOfBirth
        lastName = profileData.lastName
        email = profileData.email
        organizationId = profileData.organizationId
        recipientPreregistrationKey = profileData.recipientPreregistrationKey

        // A null isSsnOptional counts as false, so the last-four field is sent.
        if (isSsnOptional == true) {
            val value = socialSecurityNumber.value.toString()
            // An empty value is treated as not starting with a digit.
            val ssn = if (value.firstOrNull()?.isDigit() == true) {
                // Keeps digits only, so "123-45-6789" is sent as "123456789".
                value.filter { it.isDigit() }
            } else {
                middleName
            }
            this.ssn = ssn
        } else {
            last4Ssn = socialSecurityNumber.value
        }

        globalEmployeeId = this@LinkProfileCoroutine.firstName.value
        // Strips formatting from the phone number; a null mobilePhone stays null.
        phoneNumber = profileData.mobilePhone?.filter { it.isDigit() }
    }

    val headers = repository.buildHeaders(false, true).toMutableMap()
    val value = repository.handleResponse(
        RetrofitServices.gatewayApi.linkProfile(request, headers),
        LinkProfileResponse::class.java
    )

    // A successful call can still carry a gateway error in responseCode and responseDetailCode;
    // only 0 and 0 are treated as success.
    if (value.isSuccessful()) {
        if (value.responseCode == 0 && value.responseDetailCode == 0) {
            val resultList = value.data?.linkRecipientPreregistrationDataList
            if (!resultList.isNullOrEmpty()) {
                // Only the first record is used; any further records are ignored.
                val result = resultList[0]

                linkProfileData = result
                // The status key is stored in organizationId, and UpdateLinkProfileStatusCoroutine
                // sends it back as the status.
                organizationId = result?.recipientPreregistrationStatusKey
                // Posts true only when isMatched is exactly true; null counts as not matched.
                navigateBack.value = Event(result?.isMatched == true)
            } else {
                // error texts are passed as string resource ids
                BundleArgsChecker.sendEvent("2131952201", errorMessage)
            }
        }else {
            val code = value.responseCode
            val detailCode = value.responseDetailCode
            // Fallback text is the detail description, else errorMessage, where a null
            // errorMessage becomes the text "null".
            val gatewayMsg = value.responseDetailDescription ?: "${value.errorMessage}"

            // Branches are tried in order and the first match wins, so code 50000 with detail
            // 640032 takes the 640032 branch, not the code 50000 list.
            val newMsg = when {
                (code == 50001 && (detailCode == 640010 || detailCode == 600010)) -> {
                    Event("2131952524")
                }

                code == 404 -> Event("2131952524")

                detailCode == 640032 -> Event("2131952524")

                code == 500002 -> Event("2131952525")

                detailCode == 400297 -> Event("2131952525")

                code == 50 && detailCode == 640016 -> {
                    Event("2131952015")
                }

                code == 50 && detailCode == 400420 -> {
                    Event("2131952202")
                }

                code == 50000 -> {
                    // Detail codes not listed here fall back to the gateway text.
                    when (detailCode) {
                        640019, 640020, 640023 -> {
                            Event("2131952207")
                        }

                        620059 -> {
                            Event("2131952205")
                        }

                        400447 -> {
                            Event("2131952211")
                        }

                        400446 -> {
                            Event("2131952204")
                        }

                        else -> Event(gatewayMsg)
                    }
                }

                else -> Event(gatewayMsg)
            }

            errorMessage.value = newMsg
        }
    }else {
        // Only a failed call lands here; the text follows the same fallback as gatewayMsg.
        errorMessage.value = Event(value.responseDetailDescription ?: "${value.errorMessage}")
    }
}
