/*
 * Holds the state that the rewards screen shares with its pager page factories: the card id and
 * offer listener that pages read when they are built or run, the lists of page providers and
 * labels, and the loaded cash-back offers.
 */
package app.rewards

import androidx.lifecycle.ViewModel

import app.cashback.CashBack

import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.OfferCount
import com.belrarix.rapidpay.screen.rewards.CashBackFragment

import pager.FragmentProvider

import java.util.ArrayList

class RewardsViewModel(
    gatewayRepository: GatewayRepository,
) : ViewModel() {

    /**
     * Must be assigned before a CashBackFragment page resumes, or access throws.
     */
    lateinit var listener: CashBackFragment.OfferListener
    lateinit var cardId: String

    val fragmentProviders: ArrayList<FragmentProvider> = arrayListOf()
    val labels: ArrayList<String> = arrayListOf()
    var offers: ArrayList<CashBack> = arrayListOf()

    private val offerCount: OfferCount = OfferCount()

}
