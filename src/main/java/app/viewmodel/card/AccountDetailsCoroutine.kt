/*
 * Loads the selected account's detail from the gateway and keeps only cards that are both
 * preactived and registered with a virtual card. It rebuilds the selected org's item list from
 * those cards as CardInfo entries. The account id comes from SessionState and the size from the
 * ScreenConfig passed in, and the outcome is reported through the view model's detailsLoaded or
 * errorMessage LiveData.
 */
package app.viewmodel.card

import app.model.CardInfo
import app.model.ScreenConfig
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

internal class AccountDetailsCoroutine constructor(
    private val viewModel: OrgDisclosureViewModel,
    private val mappedOrg: ScreenConfig
) {
    suspend fun invokeSuspend() {


            // SessionState.selectedAccountId, height and width must all be set, because a null in
            // any of them makes !! throw before the request goes out.
            val response = viewModel.gatewayRepository.getAccountDetail(
                SessionState.selectedAccountId!!,
                mappedOrg.height!!,
                mappedOrg.width!!
            )

            if (response.isSuccessful) {
                // SUCCESS
                val paymentList = response.recipientAccountDetails
                val filteredCards = paymentList?.filter {
                    // Filter: Preactived AND Registered with Virtual Card
                    it.isPreactived && it.isRegisteredWithVirtualCard
                }

                // When the filtered list is null or empty, the previous items stay in place, yet
                // detailsLoaded below still fires.
                if (!filteredCards.isNullOrEmpty()) {

                    // Clear existing items and map the new list
                    val config = viewModel.getSelectedOrg()
                    config.items = ArrayList()
                    filteredCards.forEach { card ->
                        val source = CardInfo()
                        source.apply {
                            title = card.cardExternalId.toString()
                            subtitle = card.accountNumber
                            colorRes = card.expiryMonth
                            iconRes = card.expiryYear
                            hasBadge = card.isZalraVioConsented
                            // priority carries recipientAccountKey, which CopyAccountsCoroutine
                            // reads back from each item when it builds the copy request.
                            priority = (card.recipientAccountKey)
                            actionUrl = card.cardBrand
                        }
                        viewModel.getSelectedOrg().items.add(source)
                    }

                }
                viewModel.detailsLoaded.value = Event(Unit)

            } else {
                viewModel.errorMessage.value = Event(response.errorMessage.toString())
            }


    }
}
