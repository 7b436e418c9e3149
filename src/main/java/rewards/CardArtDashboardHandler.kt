/*
 * Applies one dashboard-details result, with optional card art, to the matching cash-back card row
 * and then redraws that row. The event's list holds the DashBoardDetailsResponse first and may
 * hold a CardArtResponse second. The row is found by the position of the card id in
 * fsvActivatedCards, and that position is then used to index cashBackCards, so the two lists must
 * keep the same order.
 */
package rewards

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment
import app.util2.AppConstants.AppUtils

class CardArtDashboardHandler(val fragment: RewardsMainFragment) :
    Function1<Event<List<Any>>, Unit> {

    override fun invoke(event: Event<List<Any>>) {
        event.contentIfNotHandled?.let { results ->
            val response = results[0] as DashBoardDetailsResponse
            val cardArt =
                if (results.size > 1)
                    results[1] as? CardArtResponse
                else CardArtResponse()
            fragment.apply {
                val index = rewardsMainViewModel.fsvActivatedCards.indexOf(response.data?.cardId)
                rewardsMainViewModel.cashBackCards[index].apply {
                    // A missing balance is formatted as zero.
                    cardBalance = AppUtils.formatCurrency((response.data?.currentBalance ?: "0.00").toDouble())
                    // The savings balance, as home shows it under its label
                    savingsBalance = response.data?.savingsBalance?.let { AppUtils.formatCurrency(it.toDouble()) }
                    // Keeps the last four characters, for example "4111111111111111" gives "1111".
                    cardNumber = response.data?.cardNumber?.substring(response.data?.cardNumber!!.length - 4).toString()
                    cardBrandName = response.data?.brandName.toString()
                    isLoading = false
                    // The second value stored for this card id in cardStatuses becomes earnedCbr.
                    earnedCbr = rewardsMainViewModel.cardStatuses[response.data?.cardId.toString()]?.second
                    if (cardArt != null) {
                        cardImageFileContent = cardArt.data?.let {
                            it.cardImageFileContent ?: it.lastUploadedCardImageFileContent
                        }
                        cardArtStatus = cardArt.data?.status
                        cardType = cardArt.data?.cardType
                    }
                }
                rewardsMainFragmentBinding.rewardsList.adapter?.notifyItemChanged(index)
            }
        }
    }
}
