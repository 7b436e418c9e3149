/*
 * Requests the available validation methods through the gateway, passing SessionState.isPreLogin.
 * On a successful call with both codes 0, it records the methods as fieldTypes, adds an empty
 * value entry and an empty hint entry for each method, sets validating, and fires
 * cardValidatedEvent. A successful call with any other codes goes through updateErrorMessages and
 * then posts errorEvent. A failed call posts errorEvent with a message from the response.
 */
package app.paycard.viewmodel

import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import viewmodel2.CardValidationViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest

suspend fun ValidationMethodsFetchCoroutine(viewModel: CardValidationViewModel, validationMethodsRequest: ValidationMethodRequest) {
	val validationMethodsResponse = viewModel.gatewayRepository.requestValidationMethod(validationMethodsRequest, SessionState.isPreLogin)
	if(validationMethodsResponse.isSuccessful) {

		// A successful response must carry both codes, because !! throws if either one is null.
		val responseCode = validationMethodsResponse.responseCode!!
		val detailResponseCode = validationMethodsResponse.responseDetailCode!!
		val responseDetailContent = validationMethodsResponse.responseDetailDescription
		viewModel.updateErrorMessages(responseCode, detailResponseCode, responseDetailContent)
		if(validationMethodsResponse.responseCode!= null && validationMethodsResponse.responseCode==0 && validationMethodsResponse.responseDetailCode!= null && validationMethodsResponse.responseDetailCode ==0) {

			// Null entries are dropped. If data or methods is null, fieldTypes becomes null and
			// the !! on the loop throws.
			viewModel.fieldTypes= validationMethodsResponse.data?.methods?.filterNotNull()
			for(type in viewModel.fieldTypes!!) {

				// Each method adds one single-key map to both lists, appended after any existing
				// entries. For example, methods [A, null, B] give fieldValues [{A:""},{B:""}] and
				// formFields [{A:null},{B:null}].
				val map = mapOf(type to "")
				viewModel.fieldValues.add(map)
				val hintMap = mapOf(type to null)
				viewModel.formFields.add(hintMap)
			}
			// The flag is set before the event fires, so observers that react to
			// cardValidatedEvent already see validating as true.
			viewModel.validating = true
			viewModel.cardValidatedEvent.value = Event(Unit)
		}
		else {

			val responseCode = validationMethodsResponse.responseCode
			val errorEvent = viewModel.errorEvent
			val detailResponseCode = validationMethodsResponse.responseDetailCode
			// This one code pair is routed to sendEvent with a fixed id instead of a message from the
			// response.
			if((responseCode == 50000 && detailResponseCode == 80001))
				BundleArgsChecker.sendEvent("2131952658", errorEvent)
			else{

				// The message is taken from the first available of these: the first error's first
				// detail reason, the first error's message, the fault string, and finally a
				// message built from viewModel.errorMessages.
				val error = validationMethodsResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: validationMethodsResponse.data?.errors?.get(0)?.message ?: validationMethodsResponse.data?.fault?.faultstring
						?: AppUtils.buildErrorMessage(viewModel.errorMessages)
				errorEvent.value = Event(error)
			}
		}
	}else {

		val errorEvent = viewModel.errorEvent
		// This chain falls back further, to responseDetailDescription and then errorMessage, and
		// the last of these must be non-null.
		val error = validationMethodsResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: validationMethodsResponse.data?.errors?.get(0)?.message ?: validationMethodsResponse.data?.fault?.faultstring
		?: validationMethodsResponse.responseDetailDescription
		?: validationMethodsResponse.errorMessage!!
		errorEvent.value = Event(error)
	}
}
