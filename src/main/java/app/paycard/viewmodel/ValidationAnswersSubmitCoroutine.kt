/*
 * Submits validation answers through the gateway, passing SessionState.isPreLogin, and turns the
 * result into events on CardValidationViewModel. A successful call records its codes through
 * updateErrorMessages, then fires successEvent when both codes are 0. Any other code pair posts a
 * toast, using either a fixed id or a message picked from the response. A failed call posts a
 * toast built from a longer fallback chain.
 */
package app.paycard.viewmodel

import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import viewmodel2.CardValidationViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerRequest

suspend fun ValidationAnswersSubmitCoroutine(viewModel: CardValidationViewModel, validationAnswerRequest: ValidationAnswerRequest) {
	val validationAnswersSubmitResponse = viewModel.gatewayRepository.submitValidationAnswers(validationAnswerRequest, SessionState.isPreLogin)
	if(validationAnswersSubmitResponse.isSuccessful) {

		// A successful response must carry both codes, because !! throws if either one is null.
		val responseCode =validationAnswersSubmitResponse.responseCode!!
		val detailResponseCode = validationAnswersSubmitResponse.responseDetailCode!!
		val responseDetailContent = validationAnswersSubmitResponse.responseDetailDescription

		// This runs before the code check, so it sees success and error code pairs alike.
		viewModel.updateErrorMessages(responseCode, detailResponseCode, responseDetailContent)
		if(validationAnswersSubmitResponse.responseCode!= null && validationAnswersSubmitResponse.responseCode==0 && validationAnswersSubmitResponse.responseDetailCode!= null && validationAnswersSubmitResponse.responseDetailCode==0) {


			viewModel.successEvent.value = Event(Unit)
		}else {


			val responseCode = validationAnswersSubmitResponse.responseCode
			val toastEvent = viewModel.toastEvent
			val detailResponseCode = validationAnswersSubmitResponse.responseDetailCode
			// This code pair goes to sendEvent with a fixed id on toastEvent rather than a response
			// message.
			if((responseCode == 50000 && detailResponseCode == 80001))
				BundleArgsChecker.sendEvent("2131952658", toastEvent)
			else{

				// The message is taken from the first available of these: the first error's first
				// detail reason, the first error's message, the fault string, and finally a
				// message built from viewModel.errorMessages.
				var errorMessages = validationAnswersSubmitResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: validationAnswersSubmitResponse.data?.errors?.get(0)?.message ?: validationAnswersSubmitResponse.data?.fault?.faultstring
						?: AppUtils.buildErrorMessage(viewModel.errorMessages)
				toastEvent.value = Event(errorMessages)
			}
		}
	}else {

		// A failed call skips updateErrorMessages. Its chain falls back further, to
		// responseDetailDescription and then errorMessage, and the last of these must be non-null.
		val errorMessages = validationAnswersSubmitResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: validationAnswersSubmitResponse.data?.errors?.get(0)?.message ?: validationAnswersSubmitResponse.data?.fault?.faultstring
		?: validationAnswersSubmitResponse.responseDetailDescription
		?: validationAnswersSubmitResponse.errorMessage!!
		viewModel.toastEvent.value = Event(errorMessages)
	}
}
