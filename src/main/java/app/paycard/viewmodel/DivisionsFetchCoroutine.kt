/*
 * Loads divisions through the gateway and replaces SessionState.companies with the returned
 * recipient company details only on success; a failed call leaves the companies unchanged.
 */
package app.paycard.viewmodel

import viewmodel2.CardValidationViewModel

import app.session.SessionState

suspend fun DivisionsFetchCoroutine(viewModel: CardValidationViewModel) {

	val divisionsResponse = viewModel.gatewayRepository.getDivisions()
	if(divisionsResponse.isSuccessful) {
		SessionState.companies = divisionsResponse.recipientCompanyDetails
	}
}
