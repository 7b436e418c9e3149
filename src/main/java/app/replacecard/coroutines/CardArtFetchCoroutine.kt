/*
 * Sets hasPendingChange true only when the card-art call succeeds with both codes zero and the
 * card supports wallet provisioning.
 */
package app.replacecard.coroutines

suspend fun ReplaceCardViewModel.cardArtFetch(cardId: Long) {
    val cardArtResult = repository.getCardArt(cardId)
    hasPendingChange =
        cardArtResult.isSuccessful && cardArtResult.responseCode == 0 && cardArtResult.responseDetailCode == 0 && cardArtResult.data?.isSupportsWalletProvisioning
            ?: false
}
