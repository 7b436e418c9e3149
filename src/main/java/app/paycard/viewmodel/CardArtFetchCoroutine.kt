/*
 * Sets viewModel.isProcessing to true only when the card-art call succeeds, both response codes
 * are 0, and the returned data supports wallet provisioning; otherwise it sets it to false.
 */
package app.paycard.viewmodel

import viewmodel2.CardValidationViewModel

suspend fun CardArtFetchCoroutine(viewModel: CardValidationViewModel, cardId: Long) {

	val cardArtResponse = viewModel.gatewayRepository.getCardArt(cardId)
	viewModel.isProcessing.value = cardArtResponse.isSuccessful && cardArtResponse.responseCode==0 && cardArtResponse.responseDetailCode==0 && cardArtResponse.data!= null && cardArtResponse.data!!.isSupportsWalletProvisioning==true
}
