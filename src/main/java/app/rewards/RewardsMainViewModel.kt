/*
 * Holds the rewards screen's state, which the fetchers read and write directly. That state is
 * LiveData event streams, per-card maps keyed by card id, and fsvActivatedCards, which holds card
 * ids indexed by pager position. fetchDashBoardDetails starts its fetcher in viewModelScope, so
 * the work ends when the view model is cleared. errorList collects codes and descriptions from
 * each response and serves as the last fallback for error text.
 */
package app.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.cashback.CashBack
import app.util2.AppConstants
import carddetail.CardDetail
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse

class RewardsMainViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

	val listData = MutableLiveData<Event<List<Any>>?>()
	val dashBoardDetailsData = MutableLiveData<Event<DashBoardDetailsResponse?>>()
	val errorMessage = MutableLiveData<Event<String?>>()
	val successMessage = MutableLiveData<Event<String?>>()
	val dashBoardDetails = MutableLiveData<Event<DashBoardDetailsResponse?>>()
	/**
	 * addErrorMessage appends to this on every response that has codes, including zero/zero ones.
	 */
	val errorList = ArrayList<String>()
	var isRefreshing = false
	var currentCardId: String? = null
	/**
	 * first is the cash back enabled flag, which isCashBackEnabled reads and opt-out clears;
	 * second is the earned value that updateUsageData copies.
	 */
	val cardStatuses = HashMap<String, Pair<Boolean, String?>>()
	val cardAlerts = HashMap<String, ArrayList<CashBack>>()
	var isFirstLoad = true
	var isDetailsShown = false
	/**
	 * This is read once, when the view model is built.
	 */
	var currentPosition = paycard.viewmodel.DorviZoViewModel.activeCardIndex
	var fsvActivatedCards = ArrayList<String>()
	val optInResult = MutableLiveData<Event<Boolean>?>()
	val cbrStatus = MutableLiveData<Event<Pair<String?, Boolean>>?>()
	val cashBackCards = ArrayList<CardDetail>()
	val selectedAlert = MutableLiveData<Event<CashBack?>?>()
	val loading = MutableLiveData<Boolean?>()

	/**
	 * The dashboard fetch writes this and later reads it back to choose its next step; it is
	 * separate from cardStatuses.
	 */
	val cardCashBackEnabled = HashMap<String?, Boolean?>()
	val cardNames = HashMap<String?, String?>()

	// Pager state of the cards list, written by the fragment's page listener.
	var isPagerScrolling = false
	var CARD_INDEX = -1
	var allowRecyclerViewScroll = true
	val isCashBackEnabled = MutableLiveData<Boolean>()

	/** Fetches one card's dashboard details (then its card art and cash back session). */
	fun fetchDashBoardDetails(cardId: String) {
		viewModelScope.launch { DashBoardDetailsFetcher(this@RewardsMainViewModel, cardId).fetch() }
	}

	/** Copies each card's earned cash back from cardStatuses into the cards list. */
	fun updateUsageData() {
		// Cards and ids are paired by index; for example, three cards with two ids leave the third
		// card untouched, and an id with no status sets earnedCbr to null.
		cashBackCards.forEachIndexed { index, card ->
			fsvActivatedCards.getOrNull(index)?.let { card.earnedCbr = cardStatuses[it]?.second }
		}
	}

	/**
	 * Forwards to the companion version with this view model.
	 */
	fun addErrorMessage(responseCode: Int, responseDetailCode: Int, responseDetailDescription: String?) =
		addErrorMessage(this, responseCode, responseDetailCode, responseDetailDescription)

	fun isCashBackEnabled(cardId: String): Boolean {
		// An unknown card counts as disabled.
		return cardStatuses[cardId]?.first ?: false
	}

	companion object {
		@JvmStatic
		fun addErrorMessage(viewModel: RewardsMainViewModel, responseCode: Int, responseDetailCode: Int, responseDetailDescription: String?) {
			viewModel.apply {
				BundleArgsChecker.addErrorCodes(errorList, responseCode, responseDetailCode)
				// The description is added only when it is non-empty, so blank descriptions never
				// reach the built error text.
				if (!responseDetailDescription.isNullOrEmpty()) errorList.add(responseDetailDescription)
			}
		}
	}
}
