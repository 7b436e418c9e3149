/*
 * Builds an account-creation request from the card, expiry and address values held in the view
 * model and sends it through gatewayRepository.createAccount. A response that succeeds with detail
 * code 0 launches AccountDetailsCoroutine. That coroutine leads on to ProfileCoroutine or
 * DefaultAccountsCoroutine, then AccountTypesCoroutine, which fires saveSuccessEvent. Every other
 * outcome ends here by posting messageEvent, a pair of a numeric code and a message text.
 */
package app.cardentry

import androidx.lifecycle.viewModelScope
import app.feature.PaymentMethodType
import accounttype2.AccountTypeViewModel
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountCreationRequest
import kotlinx.coroutines.launch

suspend fun AddCardViewModel.AccountCreationCoroutine() {

    // The state fields stay null when no state is selected; the other fields copy whatever the
    // LiveData holds at call time.
    val address = Address().apply {
        line1 = this@AccountCreationCoroutine.addressLine1.value
        line2 = this@AccountCreationCoroutine.addressLine2.value
        city = this@AccountCreationCoroutine.securityCode.value
        stateCode = selectedState.value?.stateCode
        stateKey = selectedState.value?.stateKey
        zipcode = this@AccountCreationCoroutine.zipCode.value
    }

    cardholderName.value = (cardNumber.value!!).replace(" ","")

    // Rapid cards always use the sixteen-digit Rapid payment type
    val effectivePayoutTypeKey = if (isRapidCard) {
        PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey
    } else {
        // The !! throws when no account type has been chosen. DisclosureCoroutine picks the
        // payment type by the same rule, so both requests name the same type.
        AccountTypeViewModel.accountTypesLiveData.value!!.paymentTypeKey
    }

    val request = AccountCreationRequest(accountNumber = cardholderName.value, agreementCheckbox = isBusy,
        disclosureKey = disclosure.value?.disclosureKey,
        divisionKey = companyId ,
        expiryMonth = expiryMonth.value,
        expiryYear = expiryYear.value,
        organizationKey = companyName,
        paymentTypeKey = effectivePayoutTypeKey,
        recipientAddress = address
    )


    val response = gatewayRepository.createAccount(request)

    // isSuccessful covers the call itself; within a successful call, responseDetailCode separates
    // acceptance (0) from business rejections.
    if (response.isSuccessful) {

        when (response.responseDetailCode) {
            0 -> {
                response.data?.let {
                    isEditing = it.isRapidCard
                }
                // The details chain is launched in viewModelScope rather than awaited, so this
                // function returns before it runs and the chain is cancelled with the view model.
                viewModelScope.launch { AccountDetailsCoroutine() }
            }

            20000 -> {
                messageEvent.value = Event(Pair(20000, R.string.failed_add_card.toString()))
            }

            // 400165, 400166: card already added
            400165, 400166 -> messageEvent.value =
                Event(Pair(response.responseDetailCode!!, R.string.already_added_card.toString()))

            400133 -> {
                messageEvent.value = Event(Pair(400133, R.string.RapidPayCardsAreNotAllowed.toString()))
            }

            else -> messageEvent.value =
                Event(Pair(-1, saveFailedMessage + " (${response.responseDetailDescription!!})"))

        }


            } else {

                // toString() on a null errorMessage yields the text "null" rather than throwing.
                messageEvent.value = Event(Pair(-1, response.errorMessage.toString()))
            }

        }
