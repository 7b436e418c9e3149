/*
 * Shows the user's activated pay cards in a paged list with a dot indicator, and below it the
 * features available for the card in view. onActivityCreated fills two parallel collections in the
 * view model from SessionState.cardInfos: fsvActivatedCards, keyed by external card id with the
 * primary flag as value, and cardItems in the same order. Both are indexed by the static
 * DorviZoViewModel.activeCardIndex. Selecting a page updates that index and calls
 * updateCardCurrentPosition, which filters the feature list for the card, may check tokenization
 * through TapAndPay, and redraws the feature and primary-card views. onPause saves the selected
 * card id; onResume, when the session's card count differs, drops cards no longer in the session
 * and rebuilds the adapter at the restored position.
 */
package com.belrarix.rapidpay.screen.dorvizo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.component.DotPageIndicator
import app.databinding.PayCardsBinding as DorviZoFragmentBinding
import com.belrarix.rapidpay.screen.accounttype.AccountTypeFragment
import miterio.MiteRioAdapter as DorviZoAdapter
import paycard.viewmodel.DorviZoViewModel
import paycard.viewmodel.DorviZoViewModelFactory
import app.common.enums.NavVisibilityMode
import app.session.SessionState
import app.util2.WalletHelper
import app.transfer.fund.TransferFundType
import carddetail.CardDetail
import adapter.CardAdapter
import paycard.type.PayCardType
import dorvizo.DorviZoObserver
import dorvizo.DorviZoClickListener
import dorvizo.PayCardActionListener
import dorvizo.PayCardSelectListener
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Dependencies come from the closest Kodein container, and the factory is only resolved on first
 * access in onCreateView.
 */
class DorviZoFragment : BaseFragment() {

    companion object {
        /**
         * Request code matched in onActivityResult; results with it navigate only when they come
         * back as RESULT_OK.
         */
        const val INTENT_TRANSFER_FUND = 1
    }

    /**
     * Assigned in onCreateView; any access before then throws because the property is lateinit.
     */
    lateinit var dorviZoFragmentBinding: DorviZoFragmentBinding
    lateinit var dorviZoViewModel : DorviZoViewModel
    override val kodein: Kodein by closestKodein()
    private val dorviZoViewModelFactory: DorviZoViewModelFactory by instance()
    /**
     * Replaced on every setupAdapter call, so each call creates a new adapter over the current
     * cardItems instead of updating the old one.
     */
    var payCardAdapter : CardAdapter?= null
    /**
     * Null until onActivityCreated, and stays null without an activity; then the tokenization
     * check in updateCardCurrentPosition is skipped and refreshList is not called from that
     * branch.
     */
    private var tapAndPayClient: TapAndPayClient? = null
    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    /**
     * Runs only while the session is visible. Equal counts are taken as no change and nothing
     * happens. Otherwise every local card whose cardNumber matches no session accountLast4 is
     * removed. For example, with three local cards and two session cards, one local number that
     * matches none is removed from cardItems, its key is removed from fsvActivatedCards, and the
     * adapter is rebuilt at the position findSelectedPosition returns.
     */
    override fun onResume() {
        super.onResume()
        showAlert("Account Fee Table", AccountTypeFragment::class.simpleName.toString())
        val cardsToBeRemoved = arrayListOf<CardDetail>()
        if(SessionState.visible){
            // A null cardInfos gives a null size, which never equals the Int, so the null case is
            // treated as changed.
            var shouldRefresh = SessionState.cardInfos?.size ==  dorviZoViewModel.cardItems.size
            if (!shouldRefresh) {
                // A null or empty session list removes nothing, yet the adapter below is still
                // rebuilt, with shouldRefresh false.
                if (SessionState.cardInfos.isNullOrEmpty().not()) {
                    // Find cards to be removed that are present locally but not in the SessionState
                    for (i in dorviZoViewModel.cardItems.indices) {
                        // any is false when no session card matches; comparing the negation with
                        // true makes a null cardInfos add nothing.
                        if (SessionState.cardInfos?.any { it.accountLast4 == dorviZoViewModel.cardItems[i].cardNumber }
                                ?.not() == true ) {
                            shouldRefresh = true
                            cardsToBeRemoved.add(dorviZoViewModel.cardItems[i])
                        }
                    }
                }
                // The keys at the removed cards' positions go too, so both lists keep one order
                dorviZoViewModel.fsvActivatedCards.keys.filterIndexed { i, _ -> dorviZoViewModel.cardItems.getOrNull(i) in cardsToBeRemoved }.forEach { dorviZoViewModel.fsvActivatedCards.remove(it) }
                // Remove the identified cards from the local cardItems
                dorviZoViewModel.cardItems.removeAll(cardsToBeRemoved.toSet())
                val currentItem = findSelectedPosition()
                setupAdapter(currentItem, shouldRefresh)
            }
        }
    }

    /**
     * Chooses the index into both card lists and writes it back to the static activeCardIndex. On
     * the first load it keeps the current index. Later it looks up selectedCardId among the keys.
     * If the id is missing, it falls back to 0 when there are no cards, or else to the index
     * recomputed by the view model. A pending account key overrides both when a session card with
     * that recipientAccountKey has its external id among the keys; for keys [a, b, c] and a match
     * on c the result is 2.
     */
    private fun findSelectedPosition(): Int {
        var currentItem = if(dorviZoViewModel.isInitialLoad) {
            DorviZoViewModel.activeCardIndex
        } else {
            // Drops the cached details of the selected card, so updateCardCurrentPosition finds no
            // entry for it until the map is filled again; the let skips a null id.
            dorviZoViewModel.selectedCardId?.let { dorviZoViewModel.cardDetailsMap.remove(it) }
            // indexOf gives -1 for a null id or one whose card was removed.
            var currentIndex = dorviZoViewModel.fsvActivatedCards.keys.indexOf(dorviZoViewModel.selectedCardId)
            if(currentIndex == -1){
                currentIndex = if (dorviZoViewModel.cardItems.isEmpty()) {
                    0
                } else {
                    dorviZoViewModel.updateActiveCardIndex()
                    DorviZoViewModel.activeCardIndex
                }
            }
            DorviZoViewModel.activeCardIndex = currentIndex
            currentIndex
        }
        SessionState.pendingCount?.let { accountKey ->
            currentItem = dorviZoViewModel.fsvActivatedCards.keys.indexOf(SessionState.cardInfos?.firstOrNull { it.recipientAccountKey == accountKey }?.cardExternalID).takeIf { it >= 0 } ?: currentItem
            DorviZoViewModel.activeCardIndex = currentItem
        }
        return currentItem
    }

    /**
     * Builds a fresh CardAdapter over cardItems, attaches it to the card list and scrolls to
     * currentItem; the indicator is refreshed only when isDataChanged is true. The first lambda
     * opens card selection for the active card and the second opens the savings transfer.
     */
    private fun setupAdapter(
        currentItem: Int,
        isDataChanged: Boolean,
    ) {
        payCardAdapter = CardAdapter(
            requireContext(),
            dorviZoViewModel.fsvActivatedCards.isEmpty(),
            true,
            {
                 // Maps activeCardIndex to a card. -1 takes the first card, the last index takes
                 // the last card, and any other value indexes directly. An empty cardItems or an
                 // index out of range throws, and the catch then opens card binding instead of
                 // card selection.
                 try {
                    when (DorviZoViewModel.activeCardIndex) {
                        -1 -> {
                            dorviZoViewModel.selectedCardId = dorviZoViewModel.cardItems[0].cardNumber
                        }

                        dorviZoViewModel.cardItems.size - 1 -> {
                            dorviZoViewModel.selectedCardId = dorviZoViewModel.cardItems[dorviZoViewModel.cardItems.size - 1].cardNumber
                        }

                        else -> {
                            dorviZoViewModel.selectedCardId = dorviZoViewModel.cardItems[DorviZoViewModel.activeCardIndex].cardNumber
                        }
                    }
                    navigateTo(
                        DorviZoFragmentDirections.actionPayCardToCardSelection(
                            dorviZoViewModel.selectedCardId.toString()
                        )
                    )
                } catch (e: Exception) {
                    navigateTo(DorviZoFragmentDirections.actionPayCardToCardBinding())
                }
            },
            {
                navigateTo(DorviZoFragmentDirections.actionPayCardToTransferSavings())
            },
            WalletHelper.hasUnapprovedCompanies().not(),
            WalletHelper.hasEligibleCompanies().not(),
            dorviZoViewModel.cardItems
        )
        dorviZoFragmentBinding.rapidCardsList.adapter = payCardAdapter
        // A null layoutManager skips the scroll.
        dorviZoFragmentBinding.rapidCardsList.layoutManager?.scrollToPosition(currentItem)
        // Updates the indicator
        if (isDataChanged) {
            dorviZoFragmentBinding.sliderIndicator.refreshIfChanged()
        }
    }

    /**
     * The view model is obtained before the binding is inflated, so it exists for the code run in
     * the apply block and for onActivityCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        //Add view models
        dorviZoViewModel = ViewModelProvider(this, dorviZoViewModelFactory).get(DorviZoViewModel::class.java)
        dorviZoFragmentBinding = DataBindingUtil.inflate<DorviZoFragmentBinding>(inflater, R.layout.pay_card_main_fragment, container, false).apply {
            // Ties bound LiveData to the view's lifecycle rather than the fragment's.
            lifecycleOwner = this@DorviZoFragment.viewLifecycleOwner
            bindActions()
            refreshViews()
        }

        return dorviZoFragmentBinding.root
    }

    /**
     * Builds all state for a new view: card lists from the session, the add-card flags, the
     * adapters, observers, the page listener and the indicator. Both card collections are cleared
     * first, so each call starts only from SessionState.cardInfos.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dorviZoViewModel.cardTypeLabels = resources.getStringArray(R.array.payCard_settings).toList()
        dorviZoViewModel.payCardServiceTypes = resources.getStringArray(R.array.payCard_settings).toList()

        // TapAndPay.getClient needs an activity; with none the client stays null.
        tapAndPayClient = activity?.let { TapAndPay.getClient(it) }

        // Initialize payCardSettings
        dorviZoViewModel.populatePayCardSettings()
        dorviZoViewModel.fsvActivatedCards.clear()

        // Initialize cardItems
        dorviZoViewModel.cardItems.clear()
        // Each session card adds one key and one CardDetail in the same order, so a position means
        // the same card in both. A repeated cardExternalID overwrites its key but still appends a
        // second CardDetail, and the two lists then differ in length.
        SessionState.cardInfos?.let {
            it.forEach { item ->
                dorviZoViewModel.fsvActivatedCards[item.cardExternalID.toString()] = item.isPrimary
                // cardNumber holds the external id and cardBrandName holds the bin; the selection,
                // removal and tokenization code reads these fields.
                dorviZoViewModel.cardItems.add(CardDetail(bin = item.bin).apply { cardNumber = item.cardExternalID
                    cardBrandName = item.bin })
            }
        }
        dorviZoViewModel.updateActiveCardIndex()


        // One dashboard request per activated card; the selected card is requested once more
        // further down.
        if (dorviZoViewModel.fsvActivatedCards.isNotEmpty()) {
            dorviZoViewModel.fsvActivatedCards.forEach {
                dorviZoViewModel.getDashBoardDetails(it.key)
            }
        }

        // A company without organizationInfo is left out; otherwise its flags must be non-null,
        // because the !! operators throw. The company already associated with the pay card is
        // excluded by division key.
        val selectedCompany = SessionState.companies?.filter {companyInfo ->
            companyInfo.organizationInfo?.isSelfAcquisitionEnabled == true &&
                companyInfo.organizationInfo?.selfAcquisitionTermName != null
                    && companyInfo.organizationInfo?.isNewRapidPayCardEligible!!
                    && !companyInfo.organizationInfo?.isDirectProvisioningEnabled!!
                    && companyInfo.divisionKey != SessionState.companies?.firstOrNull { it.isPayCardAssociated }?.divisionKey
        }

        // Differs from the filter above only in requiring direct provisioning enabled and card
        // inventory available. The two results set isSavingSettings and hasCardArt, which pick the
        // add-card label below.
        val selectedCorporateCardArt = SessionState.companies?.filter{companyInfo ->
            companyInfo.organizationInfo?.isSelfAcquisitionEnabled == true &&
                companyInfo.organizationInfo?.selfAcquisitionTermName != null
                    && companyInfo.organizationInfo?.isNewRapidPayCardEligible!!
                    && companyInfo.organizationInfo?.isDirectProvisioningEnabled!!
                    && companyInfo.organizationInfo?.isCardInventoryAvailable!!
                    && companyInfo.divisionKey != SessionState.companies?.firstOrNull { it.isPayCardAssociated }?.divisionKey
        }

        dorviZoViewModel.isSavingSettings = selectedCompany.isNullOrEmpty().not()
        dorviZoViewModel.hasCardArt = selectedCorporateCardArt.isNullOrEmpty().not()

        // Builds the list at position 0 with no indicator refresh; the real position is scrolled
        // to in the posted block below.
        setupAdapter(0, false)
        if(dorviZoViewModel.fsvActivatedCards.isNotEmpty())
            dorviZoFragmentBinding.rapidCardsList.visibility = View.VISIBLE

        // Observers are bound to viewLifecycleOwner, so they end with the view and are registered
        // again on the next onActivityCreated.
        dorviZoViewModel.isLoading.observe(viewLifecycleOwner, DorviZoObserver(this, DorviZoObserver.Kind.IS_LOADING))
        dorviZoViewModel.accountDetailsSuccess.observe(viewLifecycleOwner, DorviZoObserver(this, DorviZoObserver.Kind.CARD_PRIMARY_UPDATED))
        dorviZoViewModel.accountDetailsError.observe(viewLifecycleOwner, DorviZoObserver(this, DorviZoObserver.Kind.ERROR))

        dorviZoViewModel.setPrimarySuccess.observe(viewLifecycleOwner, DorviZoObserver(this, DorviZoObserver.Kind.ACCOUNTS_UPDATED))
        dorviZoViewModel.setPrimaryError.observe(viewLifecycleOwner, DorviZoObserver(this, DorviZoObserver.Kind.PRIMARY_CARD_ERROR))
        dorviZoViewModel.dashboardDetails.observe(viewLifecycleOwner,DorviZoObserver(this, DorviZoObserver.Kind.ACC_CARDS_UPDATED))


        dorviZoViewModel.cardTitle.observe(viewLifecycleOwner) { cardTitle ->
            cardTitle?.let {
                it.getContentIfNotHandled()?.let { title -> setToolbarTitle(title, false) }
            }
        }
        val cardFeatureList = dorviZoViewModel.payCardSettings
        val cardFeatureAdapter =
            DorviZoAdapter(cardFeatureList, PayCardSelectListener(this))
        dorviZoFragmentBinding.payCardsList.adapter = cardFeatureAdapter

        dorviZoFragmentBinding.addCardText.setOnClickListener(DorviZoClickListener(this, DorviZoClickListener.Kind.CHECK_TERMS))

        dorviZoFragmentBinding.primaryText.setOnClickListener(DorviZoClickListener(this, DorviZoClickListener.Kind.ISUER_INFO))
        // No activated cards: show the empty state instead of the add card text
        if (dorviZoViewModel.fsvActivatedCards.isEmpty()) {
            dorviZoFragmentBinding.constraintRoot.visibility = View.VISIBLE
            dorviZoFragmentBinding.addCardText.visibility = View.GONE
        } else {
            dorviZoFragmentBinding.constraintRoot.visibility = View.GONE
            dorviZoFragmentBinding.addCardText.visibility = View.VISIBLE
            if(dorviZoViewModel.isSavingSettings || dorviZoViewModel.hasCardArt) {
                dorviZoFragmentBinding.addCardText.text = resources.getText(R.string.txt_add_new_card_label)
            } else {
                dorviZoFragmentBinding.addCardText.text = resources.getText(R.string.txt_add_card)
            }
        }

        // Runs when the indicator selects a page. With cards present it hides the feature list and
        // shows the primary layout until refreshList swaps them back. During the first load the
        // index follows the indicator only when there is exactly one card; otherwise the position
        // from findSelectedPosition stands until isInitialLoad is cleared at the end of this
        // method.
        val pageListener = object: DotPageIndicator.OnDotSelectedListener {
            override fun onPageSelected(position: Int) {
                if(dorviZoViewModel.fsvActivatedCards.isNotEmpty()) {
                    dorviZoFragmentBinding.payCardsList.visibility = View.GONE
                    dorviZoFragmentBinding.primaryLayout.visibility = View.VISIBLE
                }
                if (!dorviZoViewModel.isInitialLoad || dorviZoViewModel.fsvActivatedCards.size == 1) {
                    DorviZoViewModel.activeCardIndex = position
                    updateCardCurrentPosition()
                }
            }
        }

        // Must run after the lists are filled. With isInitialLoad still true it returns
        // activeCardIndex unless a pending account key matches.
        val lastSelectedPosition = findSelectedPosition()
        if(dorviZoViewModel.fsvActivatedCards.isNotEmpty()) {
            // The position must be a valid key index; get throws for -1 or for an index past the
            // last key.
            val cardNum = dorviZoViewModel.fsvActivatedCards.keys.toList().get(lastSelectedPosition)
            dorviZoViewModel.getDashBoardDetails(cardNum)
        }

        dorviZoFragmentBinding.sliderIndicator.listener = pageListener
        dorviZoFragmentBinding.sliderIndicator.showAdd = true

        dorviZoFragmentBinding.sliderIndicator.attachRecyclerView(dorviZoFragmentBinding.rapidCardsList)
        dorviZoFragmentBinding.sliderIndicator.updateSelectedDot(lastSelectedPosition)

        // Posted to the list's message queue, so the block runs after this method returns and
        // isInitialLoad is already false.
        dorviZoFragmentBinding.rapidCardsList.post {
            // A missing extra gives 0. A missing activity or intent gives null, which never equals
            // lastSelectedPosition, so the scroll branch runs.
            val position = activity?.intent?.extras?.getInt("SELECT_CARD",0)
            // Only when both are 0 is the position updated directly. Otherwise the list is first
            // scrolled to the selected card, which the adapter built at position 0.
            if (position == lastSelectedPosition && lastSelectedPosition == 0){
                updateCardCurrentPosition()
            }else{
                dorviZoFragmentBinding.rapidCardsList.scrollToPosition(lastSelectedPosition)
                updateCardCurrentPosition()
            }
        }
         // Cleared last; later resumes and page selections take the non-initial paths in
         // findSelectedPosition and the page listener.
         dorviZoViewModel.isInitialLoad = false
    }

    @SuppressLint("NotifyDataSetChanged")
     fun refreshList() {
        val dorviZoAdapter = dorviZoFragmentBinding.payCardsList.adapter as DorviZoAdapter
        dorviZoAdapter.payCardSettings = dorviZoViewModel.payCardSettings
        dorviZoFragmentBinding.payCardsList.adapter?.notifyDataSetChanged()
        dorviZoFragmentBinding.payCardsList.visibility = View.VISIBLE
        dorviZoFragmentBinding.primaryLayout.visibility = View.GONE
    }

     /**
      * Redraws everything that depends on the active card, and only for an index within the keys.
      * Feature filtering and the wallet check run only when cardDetailsMap has details for that
      * key; the primary label, icon and listeners are updated either way.
      */
     fun updateCardCurrentPosition() {
        if (dorviZoViewModel.fsvActivatedCards.isNotEmpty() && DorviZoViewModel.activeCardIndex >= 0 && DorviZoViewModel.activeCardIndex <= dorviZoViewModel.fsvActivatedCards.size-1) {
            val dashBoardMap = dorviZoViewModel.fsvActivatedCards.keys.toList()[DorviZoViewModel.activeCardIndex]
            // A missing entry becomes an empty list, which skips the feature update.
            val cardDetails = dorviZoViewModel.cardDetailsMap.get(dashBoardMap) ?: emptyList()
            if (cardDetails.isNotEmpty()) {
                // Reads the second entry as the brand name, so a details list needs at least two
                // entries.
                val brandName = cardDetails[1]
                if (brandName?.equals("meta",true) == true) {
                    dorviZoFragmentBinding.primaryText.text = HtmlCompat.fromHtml(resources.getString(R.string.txt_metaBank), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    dorviZoFragmentBinding.primaryText.visibility = View.VISIBLE
                } else {
                    dorviZoFragmentBinding.primaryText.visibility = View.INVISIBLE
                }
                // Repopulated before each filter pass, so the removals below apply to this card's
                // support flags.
                dorviZoViewModel.populatePayCardSettings()
                val payCardSupport = dorviZoViewModel.cardItems[DorviZoViewModel.activeCardIndex].payCardFeatureSupportDetail
                // Each unsupported feature is removed by id; firstOrNull skips a feature that is
                // already absent.
                if(payCardSupport.customCardSupported.not()) dorviZoViewModel.payCardSettings.firstOrNull { it.id == PayCardType.CUSTOM_CARD.id }?.let {
                    dorviZoViewModel.payCardSettings.remove(it)
                }
                if ( payCardSupport.savingsSupported.not()) dorviZoViewModel.payCardSettings.firstOrNull { it.id == PayCardType.SAVINGS.id }?.let {
                    dorviZoViewModel.payCardSettings.remove(it)
                }
                if (payCardSupport.rewardsSupported.not()) dorviZoViewModel.payCardSettings.firstOrNull { it.id == PayCardType.REWARDS.id }?.let {
                    dorviZoViewModel.payCardSettings.remove(it)
                }
                // The wallet entry is removed unless card art is supported and this card's
                // cardArtMap entry supports wallet provisioning; a missing map entry counts as
                // unsupported.
                if (payCardSupport.cardArtSupported.not() || dorviZoViewModel.cardArtMap[dorviZoViewModel.fsvActivatedCards.keys.toList()[DorviZoViewModel.activeCardIndex]]?.isSupportsWalletProvisioning != true) {
                    dorviZoViewModel.removeMobileWallet()
                }
                val walletData = dorviZoViewModel.cardItems[DorviZoViewModel.activeCardIndex].payCardFeatureSupportDetail
                // Tap and pay is checked only when card art and wallet are both supported
                if (walletData.cardArtSupported && walletData.walletSupported) {
                    // Tokenization status is checked only when there is a single activated card
                    if(dorviZoViewModel.fsvActivatedCards.size == 1) {
                        // Google Pay app present; assumed present when there is no package manager
                        val packageManager = activity?.packageManager
                        val googleWalletAppInstalled = if (packageManager != null) {
                            try {
                                packageManager.getPackageInfo("com.google.android.apps.nbu.paisa.user", 0)
                                true
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                        } else {
                            true
                        }
                        if(googleWalletAppInstalled) {
                            // The check uses the first card, which is the active card here because
                            // there is exactly one.
                            val guid: String = dorviZoViewModel.cardItems[0].cardNumber.toString()
                            // Network ids: 4 for Visa, 3 for Mastercard
                            val primaryCardNetwork: Int =
                                if (dorviZoViewModel.cardItems[0].cardBrandName?.equals("VISA", true) == true) {
                                    4
                                } else {
                                    3
                                }
                            // Token service provider ids: 4 for Visa, 3 for Mastercard
                            val tokenServiceProvider: Int =
                                if (dorviZoViewModel.cardItems[0].cardBrandName?.equals("VISA", true) == true) {
                                    4
                                } else {
                                    3
                                }
                            val request: IsTokenizedRequest = IsTokenizedRequest.Builder()
                                .setIdentifier(guid)
                                .setNetwork(primaryCardNetwork)
                                .setTokenServiceProvider(tokenServiceProvider)
                                .build()
                            // The listener calls refreshList whether the task succeeds or fails,
                            // and only a successful true result removes the wallet entry.
                            tapAndPayClient?.isTokenized(request)?.addOnCompleteListener { task ->
                                if (task.isSuccessful && task.result == true) {
                                    dorviZoViewModel.removeMobileWallet()
                                }
                                refreshList()
                            }
                        }else{
                            refreshList()
                        }
                    } else {
                      refreshList()
                    }
                }else{
                    refreshList()
                }
            }
            // Values follow key order, so this is the active card's primary flag.
            val isPrimarySelect = dorviZoViewModel.fsvActivatedCards.values.toList()[DorviZoViewModel.activeCardIndex]
            val primaryIcon = dorviZoFragmentBinding.cardImage
            val primaryText = dorviZoFragmentBinding.activateCardText
            if (isPrimarySelect) {
                primaryText.text = resources.getString(R.string.primary)
                TextViewCompat.setTextAppearance(primaryText, R.style.RpTxtSmallDarkMed)
                primaryIcon.setImageResource(R.drawable.ic_radio_check)
            } else {
                primaryText.text = resources.getString(R.string.make_primary)
                TextViewCompat.setTextAppearance(primaryText, R.style.RpTxtSmallBrandSb)
                primaryIcon.setImageResource(R.drawable.ic_info_i_icon)
            }
            dorviZoFragmentBinding.sliderLayout.visibility = View.VISIBLE
            // Both listeners get the primary flag captured now; they are replaced each time the
            // position changes.
            dorviZoFragmentBinding.cardImage.setOnClickListener(
                PayCardActionListener(
                    this,
                    PayCardActionListener.Kind.DISABLED_ACTION_INFO,
                    isPrimarySelect
                )
            )
            dorviZoFragmentBinding.activateCardText.setOnClickListener(
                PayCardActionListener(
                    this,
                    PayCardActionListener.Kind.MARK_PRIMARY_INFO,
                    isPrimarySelect
                )
            )


        }
    }


    /**
     * Clears the pending account key, so findSelectedPosition no longer overrides the index after
     * the pause. It also stores the active card's key as selectedCardId for the next resume to
     * look up; an index out of range leaves the earlier id.
     */
    override fun onPause() {
        super.onPause()
        val isFavorite = SessionState.firstRun
        SessionState.pendingCount = null
        if(dorviZoViewModel.fsvActivatedCards.isNotEmpty() &&  DorviZoViewModel.activeCardIndex >= 0 && DorviZoViewModel.activeCardIndex <= dorviZoViewModel.fsvActivatedCards.size-1) {
            dorviZoViewModel.selectedCardId = dorviZoViewModel.fsvActivatedCards.keys.toList()[ DorviZoViewModel.activeCardIndex]
        }
    }

    /**
     * Acts only on RESULT_OK for INTENT_TRANSFER_FUND with a bundle extra named bundle. FUND_KEY
     * is read as an Int, 0 when absent, and compared as text with the savings transfer id. A match
     * opens the savings transfer, and any other value opens card selection with the key as its
     * argument.
     */
    override fun onActivityResult(requestCode : Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode) {
            INTENT_TRANSFER_FUND -> {
                data?.extras?.getBundle("bundle")?.let { bundle ->
                    val fundKey = bundle.getInt("FUND_KEY").toString()
                    if (fundKey == TransferFundType.SAVINGS_ACCOUNT.transferFundId.toString()) {
                        navigateTo(DorviZoFragmentDirections.actionPayCardToTransferSavings())
                    } else {
                        navigateTo(DorviZoFragmentDirections.actionPayCardToCardSelection(fundKey))
                    }
                }

            }
            else -> Unit
        }
    }
}
