/*
 * Shows the rewards screen: a pager of the session's cards with a dot indicator, and under it the
 * cashback offers and the opt-in footer for the selected card. onCreateView builds the
 * fragment-scoped RewardsMainViewModel and the binding. onActivityCreated then registers LiveData
 * observers and, on first load, seeds the card lists from SessionState and fetches dashboard
 * details for every card; on later view creations it refetches only the selected card. Selection
 * state (current card, position, first-load flag) lives in the view model, so it outlives the
 * view. Fetch results arrive through LiveData and lead to viewModel.updateUsageData or to
 * rebinding the offers and footer of the current card.
 */
package com.belrarix.rapidpay.screen.rewards

import app.billpay.adapter.CardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import carddetail.CardDetail
import app.cashback.CashBack
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.RewardsMainFragmentBinding
import app.rewards.RewardsMainViewModel
import app.rewards.RewardsMainViewModelFactory
import app.common.enums.NavVisibilityMode
import rewards.adapter.OfferListAdapter
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import paycard.viewmodel.DorviZoViewModel
import app.session.SessionState
import androidx.navigation.fragment.findNavController
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import rewards.CardArtDashboardHandler
import rewards.DashboardDetailsHandler
import rewards.OfferDetailHandler
import rewards.OfferMessageHandler
import rewards.OptInResultHandler
import rewards.OptOutResultHandler
import rewards.RewardsActivateOfferFunction
import rewards.RewardsDashboardObserver
import rewards.RewardsPageListener

class RewardsMainFragment : BaseFragment(){

    //Kodein
    override val kodein: Kodein by closestKodein()

    //Views
    lateinit var binding: RewardsMainFragmentBinding

    lateinit var viewModel: RewardsMainViewModel
    /**
     * Read-only alias of viewModel; reading it before onCreateView throws
     * UninitializedPropertyAccessException, because the lateinit field is still unset.
     */
    val rewardsMainViewModel: RewardsMainViewModel get() = viewModel
    /**
     * Read-only alias of binding, with the same rule: it can only be read once onCreateView has
     * assigned binding.
     */
    val rewardsMainFragmentBinding: RewardsMainFragmentBinding get() = binding

    val hasDrawer = true
    private val cache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Called from onDestroyView, so nothing kept here outlives the view it came from.
     */
    fun clearFindViewCache() {
        cache.clear()
    }
    /**
     * Switched to ShowOnlyDrawer in onActivityCreated when the screen was opened from settings.
     */
    override var navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowBothBottomNavAndDrawer

    private var selectedRecipient = ""

    // Factory for the ViewModel, injected by Kodein
    private val rewardsMainViewModelFactory: RewardsMainViewModelFactory by instance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment, not to its view, so the view model and its isFirstLoad,
        // currentCardId and currentPosition survive a destroyed and recreated view.
        viewModel = ViewModelProvider(this, rewardsMainViewModelFactory).get(RewardsMainViewModel::class.java)

        binding = RewardsMainFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        // Uses the view's lifecycle, so data-bound LiveData stops updating the views once
        // onDestroyView runs.
        binding.lifecycleOwner = this.viewLifecycleOwner
        // Give your binding the ViewModel
        binding.setRewardsState(viewModel)
        binding.setFragment(this)

        return binding.root
    }

    /**
     * Order matters: the observers are registered before any fetch starts, and isFirstLoad is read
     * by two blocks below before it is cleared at the very end.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = resources.getString(R.string.rewards)
        setToolbarTitle(title, false)
        observeDashboard()
        observeDashboardData()
        observeListData()
        observeLoadingState()
        // The rewards handlers take each result: they clear loading, show the outcome and refresh.
        viewModel.dashBoardDetails.observe(viewLifecycleOwner, Observer(RewardsDashboardObserver(this)))
        viewModel.dashBoardDetailsData.observe(viewLifecycleOwner, Observer { it?.let { e -> DashboardDetailsHandler(this)(e as Event<DashBoardDetailsResponse>) } })
        viewModel.listData.observe(viewLifecycleOwner, Observer { it?.let(CardArtDashboardHandler(this)) })
        viewModel.optInResult.observe(viewLifecycleOwner, Observer { it?.let(OptInResultHandler(this)) })
        viewModel.cbrStatus.observe(viewLifecycleOwner, Observer { it?.let { e -> OptOutResultHandler(this)(e as Event<Pair<String, Boolean>>) } })
        viewModel.selectedAlert.observe(viewLifecycleOwner, Observer { it?.let { e -> OfferDetailHandler(this)(e as Event<CashBack>) } })
        viewModel.successMessage.observe(viewLifecycleOwner, Observer { it?.let { e -> OfferMessageHandler(this)(e as Event<String>) } })
        // Only a non-null content clears loading, which makes observeLoadingState dismiss the
        // progress dialog, and then shows the message.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { it?.contentIfNotHandled?.let { message ->
            viewModel.loading.value = false
            showMsgAlert(message)
        } })

        // True only for the first view of this view model, so the full per-card fetch is not
        // repeated when the user comes back to the screen.
        if (viewModel.isFirstLoad) {
            // Collect the ids of the session's cards
            val cardIds = SessionState.cardInfos?.mapTo(ArrayList<String>()) { "${it.cardExternalID}" } ?: ArrayList<String>()
            viewModel.fsvActivatedCards = cardIds

            // Rebuild cashBackCards from the session's cards and fetch the dashboard details of each card
            viewModel.cashBackCards.clear()
            SessionState.cardInfos?.forEach {
                viewModel.cashBackCards.add(CardDetail(it.cardExternalID, bin = it.bin))
                val cardNumber = it.cardExternalID
                // Cards without an id still get a pager entry, but no details are fetched for
                // them.
                if (cardNumber != null) {
                    viewModel.fetchDashBoardDetails(cardNumber)
                }
            }
        }


        val listener = object : com.belrarix.rapidpay.core.component.DotPageIndicator.OnDotSelectedListener {
            override fun onPageSelected(newPosition: Int) {
                viewModel.isPagerScrolling = true

                viewModel.CARD_INDEX = newPosition
                onStopScrolling()
            }

            fun onStopScrolling() {
                if (viewModel.CARD_INDEX >= 0) {
                    val card = viewModel.fsvActivatedCards.getOrNull(viewModel.CARD_INDEX)
                    if (card != null) {
                        viewModel.currentCardId = card
                        viewModel.isDetailsShown = true

                        if (viewModel.allowRecyclerViewScroll) {
                            binding.rewardsList.scrollToPosition(viewModel.CARD_INDEX)
                        }
                    }
                }

                // Scrolling has stopped
                viewModel.isPagerScrolling = false

                viewModel.CARD_INDEX = RecyclerView.NO_POSITION

            }
        }
        // The adapter gets the view model's own cashBackCards list, so the pager shows the cards
        // added above.
        val cardAdapter = CardAdapter(viewModel.cashBackCards, true, false, true, null)
        binding.rewardsList.adapter = cardAdapter

        // Restores the pager to the saved position; this does nothing if the RecyclerView has no
        // layout manager yet. On first load this runs with the old currentPosition, before the
        // value is replaced below.
        binding.rewardsList.layoutManager?.scrollToPosition(viewModel.currentPosition)
        // Connect the dot page indicator with the recycler view, so when the
        // page changes, the pager indicator dot position would also be updated.
        binding.pageIndicator.listener = RewardsPageListener(this)
        binding.pageIndicator.showAdd = true
        binding.pageIndicator.attachRecyclerView(binding.rewardsList)
        if (viewModel.isFirstLoad) {
            // On first load the start card comes from DorviZoViewModel.activeCardIndex. Only the
            // dot is moved to it here; the list is not scrolled.
            viewModel.currentPosition = DorviZoViewModel.activeCardIndex
            binding.pageIndicator.updateSelectedDot(viewModel.currentPosition)
        }
        // requireArguments throws if the fragment was created without arguments.
        val isFromSetting = RewardsMainFragmentArgs.fromBundle(this.requireArguments()).isFromSettings
        viewModel.isRefreshing = isFromSetting
        // On a return visit, only the selected card is refreshed, and its dot is reselected.
        if (!viewModel.isFirstLoad) {
            viewModel.currentCardId?.let { cardId ->
                // Clear the previous card status so it can be refetched
                viewModel.cardStatuses.remove(cardId)

                // Fetch the card details again
                viewModel.fetchDashBoardDetails(cardId)
            }
            // indexOf gives -1 when currentCardId is null or not in the list, and that -1 is
            // passed to updateSelectedDot as is.
            val currentIndex = viewModel.fsvActivatedCards.indexOf(viewModel.currentCardId)
            binding.pageIndicator.updateSelectedDot(currentIndex)
        }
        if (viewModel.isRefreshing) navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
        // Cleared last so that both isFirstLoad checks above see the same value.
        viewModel.isFirstLoad = false

    }

    override fun onResume() {
        super.onResume()
        logScreenView("Rewards", RewardsMainFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }

    // The selected card, kept by the view model; the rewards helpers read and write it here.
    var currentCardId: String?
        get() = viewModel.currentCardId
        set(value) { viewModel.currentCardId = value }

    /** Drops the card's cached status and fetches its details again. */
    fun refreshCardRewards(cardId: String?) {
        // A null id is ignored. Otherwise the cached status is removed so the fetch below is not
        // answered from stale state; results return through the dashBoardDetails observers.
        if (cardId == null) return
        viewModel.cardStatuses.remove(cardId)
        viewModel.fetchDashBoardDetails(cardId)
    }

    fun refreshRewards() = refreshCardRewards(currentCardId)

    /** Shows the card's offers and its opt-in/out section. */
    fun showCardRewards(cardId: String?) {
        // A null id does nothing. Otherwise the offer list is bound first, then the footer; both
        // hide the banner.
        if (cardId == null) return
        bindRecipient(cardId)
        updateOptInSection(cardId)
    }

    /** Called by DashboardDetailsHandler once a card's rewards state arrived: shows it if the card is on screen. */
    fun showCardError(cardId: String) {
        // Results for cards other than the one on screen are ignored here.
        if (cardId == currentCardId) showCardRewards(cardId)
    }

    fun showRefreshError(cardId: String) = showCardError(cardId)

    /**
     * Public wrapper over setBottomViewsVisibility: the first value goes to the content group, the
     * second to the footer views.
     */
    fun updateVisibility(contentVisible: Int, footerVisible: Int) = setBottomViewsVisibility(contentVisible, footerVisible)

    private fun observeDashboard() {
        // Any non-null value only triggers viewModel.updateUsageData; the value itself is not
        // read.
        viewModel.dashBoardDetails.observe(viewLifecycleOwner, Observer { card ->
            if (card != null) {
                updateRecyclerViewVisibility()
            }
        })
    }

    private fun observeLoadingState() {
        viewModel.loading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading == true)
                // Only true shows the dialog; false and null both take the dismiss path.
                showProgressDialog(R.string.loading)
            else {
                // the progress dialog a click just showed may still be being added
                childFragmentManager.executePendingTransactions()
                dismissProgressDialog()
            }
        })
    }

    private fun observeOfferDetails(){
        viewModel.selectedAlert.observe(viewLifecycleOwner, Observer { alert ->
            alert?.contentIfNotHandled?.let { showOfferDetails(it) }
        })
    }

    private fun observeOfferMessages(){
        viewModel.successMessage.observe(viewLifecycleOwner, Observer {message ->
            message?.contentIfNotHandled?.let { showMsgAlert(it) }
        })
    }

    private fun showMsgAlert(message: String) {
        // The dialog's callback is empty, so closing it triggers nothing else.
        AppUtils.showHtmlDialog(requireContext(), "", message, resources.getString(R.string.ok)) {
        }
    }

    private fun showOfferDetails(cashBack: CashBack){
        val cashBackWTF = cashBack.cashbackPercent.toString().replace("%", "")
        show(
            NetworkAlertHelper.AlertTemplate(
                title = "Offer Details",
                desc = cashBack.postmsg,
                image = if((cashBackWTF.toDoubleOrNull() ?: 0.0)>=2.5 ) R.drawable.rewards_2_5 else R.drawable.rewards_alert_gift
            ),requireContext())
    }


    private fun observeOptOutResult() {
        viewModel.cbrStatus.observe(viewLifecycleOwner, Observer {
            if (it?.contentIfNotHandled?.second == true) {
                viewModel.isCashBackEnabled.value = false
                viewModel.currentCardId?.let { val1 ->
                    updateOptInSection(
                        val1
                    )
                }
                updateRecyclerViewVisibility()
            }
        })
    }

    private fun observeListData() {
        // The emitted list is not used. bindRecipient reads the current card's offers from
        // viewModel.cardAlerts instead, and nothing is bound while no card is selected.
        viewModel.listData.observe(viewLifecycleOwner, Observer { alerts ->
            currentCardId?.let { val1 -> bindRecipient(val1) }
            updateRecyclerViewVisibility()
        })
    }

    private fun observeOptInResult() {
        viewModel.optInResult.observe(viewLifecycleOwner, Observer {
            if (it?.contentIfNotHandled == true) {
                viewModel.isCashBackEnabled.value = true
                viewModel.currentCardId?.let { val1 ->
                    updateOptInSection(
                        val1
                    )
                }
                updateRecyclerViewVisibility()
            }
        })
    }

    private fun observeDashboardData() {
        // Same as observeDashboard: a non-null value only refreshes the usage data in the view
        // model.
        viewModel.dashBoardDetailsData.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                updateRecyclerViewVisibility()
            }
        })
    }

    private fun updateRecyclerViewVisibility() {
        // Changes no views itself; it only delegates to the view model.
        viewModel.updateUsageData()
    }

    fun selectCurrentCard() {
        // Precondition: currentPosition must be a valid index into fsvActivatedCards, or the list
        // access throws. The same id is then passed as the navigation argument.
        viewModel.currentCardId = viewModel.fsvActivatedCards[viewModel.currentPosition]
        viewModel.isDetailsShown = true

        val action = RewardsMainFragmentDirections.actionRewardsMainToRewards(viewModel.fsvActivatedCards[viewModel.currentPosition])
        findNavController().navigate(action)
    }


    // when card recipient selected from cards pager
    private fun bindRecipient(recipient: String) {
        binding.bannerLayout.visibility = View.GONE
        // For an enabled card, the offers are shown and the footer views are visible. For a card
        // that is not enabled, the content group is shown and the footer is hidden.
        if (viewModel.isCashBackEnabled(recipient)) {
            updateEmptyState(recipient)
            // Set adapter for offers list
            val offers = viewModel.cardAlerts[recipient] ?: arrayListOf()
            // Null offers are ignored; any other click runs RewardsActivateOfferFunction with this
            // fragment.
            val activateClick = { offer: CashBack? -> if (offer != null) RewardsActivateOfferFunction(this)(offer) }
            val offerAdapter = OfferListAdapter(offers, onOfferClick = activateClick)
            binding.cardsList.adapter = offerAdapter
            setBottomViewsVisibility(View.GONE, View.VISIBLE)
        } else {
            // Card not enabled: show the content group and hide the footer views
            setBottomViewsVisibility(View.VISIBLE, View.GONE)
        }
    }


    private fun updateOptInSection(recipient: String) {
        binding.bannerLayout.visibility = View.GONE
        // An enabled card shows the value text and the button with the opt-in label. Otherwise
        // both are hidden and the opt-out notes label is shown. In both cases the footer root ends
        // up visible.
        if (viewModel.isCashBackEnabled(recipient)) {
            binding.includedFooter.valueText.visibility = View.VISIBLE
            binding.includedFooter.button.visibility = View.VISIBLE
            binding.includedFooter.setLabel(resources.getString(R.string.txt_opt_in_content))
        } else {
            binding.includedFooter.valueText.visibility = View.GONE
            binding.includedFooter.button.visibility = View.GONE
            binding.includedFooter.setLabel(resources.getString(R.string.txt_opt_out_notes))
        }
        binding.includedFooter.rootLayout.visibility = View.VISIBLE
    }

    private fun setBottomViewsVisibility(@IntegerRes contentVisible: Int, @IntegerRes footerVisible: Int) {
        binding.contentGroup.visibility = contentVisible
        // The footer value controls both rootLayout and rightButton, so those two views always
        // share one visibility.
        binding.rootLayout.visibility = footerVisible
        binding.rightButton.visibility = footerVisible
    }


    /**
     * Shows the empty header when the card has no offers, or no entry at all in cardAlerts. For
     * example, cardAlerts["A"] = [] shows the header and hides cardsList.
     */
    fun updateEmptyState(recipient: String) {
        val cardAlerts = viewModel.cardAlerts[recipient]
        if (cardAlerts.isNullOrEmpty()) {
            binding.includedHeader.root.visibility = View.VISIBLE
            binding.cardsList.visibility = View.GONE
        } else {
            binding.includedHeader.root.visibility = View.GONE
            binding.cardsList.visibility = View.VISIBLE
        }
    }
}
