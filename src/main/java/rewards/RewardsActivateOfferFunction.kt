/*
 * Click handler that activates an offer. It sets the main view model's loading flag to true, then
 * launches rewardsActivateOfferCoroutine for that offer in viewModelScope, so the work is
 * cancelled when the view model is cleared.
 */
package rewards

import androidx.lifecycle.viewModelScope
import app.cashback.CashBack
import app.rewards.rewardsActivateOfferCoroutine
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment
import kotlinx.coroutines.launch

class RewardsActivateOfferFunction(private val fragment: RewardsMainFragment) : (CashBack) -> Unit {
	override fun invoke(offer: CashBack) {
		fragment.rewardsMainViewModel.loading.value = true
		val viewModel = fragment.rewardsMainViewModel
		viewModel.viewModelScope.launch { viewModel.rewardsActivateOfferCoroutine(offer) }
	}
}
