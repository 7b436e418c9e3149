/*
 * Implements CashBackFragment.OfferListener for RewardsFragment, using rewardsViewModel.offers as
 * the shared store of pending offers. submitOffers replaces that list, getPendingOffers returns it
 * and clear empties it in place. updateClaimedCount writes the offer counts into the tab titles.
 */
package rewards

import app.cashback.CashBack
import app.offers.CashBackOfferState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.OfferCount
import com.belrarix.rapidpay.screen.rewards.CashBackFragment
import com.belrarix.rapidpay.screen.rewards.RewardsFragment

class RewardsCashBackCallback(private val fragment : RewardsFragment) : CashBackFragment.OfferListener {
    override fun submitOffers(offers: ArrayList<CashBack>) {
        offers?.let {
            // Keeps copies of the offers in the view model
            fragment.rewardsViewModel.offers = ArrayList(
                offers.map {
                    with(it) {
                        // The fields are passed by position, so this order must match the
                        // parameter order of the CashBack constructor.
                        CashBack(merchantName, offeredAmount, expDate, imageURL, offerId, isExpired, postmsg, activatedDate, isActivated, cashbackPercent, isPercentageOffer, earnedDate, earnedAmount, amountSpent)
                    }
                }
            )
        }
    }

    override fun updateClaimedCount(offer: OfferCount) {
        // Each tab title is formatted with one count: NEW gets notActivated, AVAILABLE gets
        // activated and REDEEMED gets redeemed. If no tab exists at that index, the safe call
        // skips it.
        fragment.rewardsFragmentBinding.tabLayout.getTabAt(CashBackOfferState.NEW.type)?.text =
            String.format(fragment.resources.getString(R.string.new_offer), offer.notActivated)

        fragment.rewardsFragmentBinding.tabLayout.getTabAt(CashBackOfferState.AVAILABLE.type)?.text =
            String.format(fragment.resources.getString(R.string.available_offer), offer.activated)

        fragment.rewardsFragmentBinding.tabLayout.getTabAt(CashBackOfferState.REDEEMED.type)?.text =
            String.format(fragment.resources.getString(R.string.redeemed_offer), offer.redeemed)
    }

    override fun updateAvailableCount(offer: OfferCount) {
        fragment.rewardsViewModel
    }

    override fun clear() {
        fragment.rewardsViewModel.offers.clear()
    }

    /**
     * Returns the view model's list itself rather than a copy. A later clear() empties a list a
     * caller already holds, while a later submitOffers swaps in a new list that the caller will
     * not see.
     */
    override fun getPendingOffers(): ArrayList<CashBack> {
        return fragment.rewardsViewModel.offers
    }
}
