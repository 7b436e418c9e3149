/*
 * Lists the user's payment cards so they can be added to a device wallet through the Google Pay
 * TapAndPay client and the Samsung Pay SDK. onCreateView must run first because it creates the
 * view model and binding. onActivityCreated then copies the session's cards into the view model,
 * checks whether a package is installed, starts the first wallet or dashboard request and
 * subscribes observers. Each listener, observer and callback object created here receives this
 * fragment, and the public methods are its entry points. The card lists, selected index, busy flag
 * and per-card status messages are all kept in the view model.
 */
package com.belrarix.rapidpay.screen.mobilewallet

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider

import app.billpay.adapter.CardAdapter
import carddetail.CardDetail
import app.databinding.OnboardingBinding
import app.common.enums.NavVisibilityMode
import paycard.viewmodel.DorviZoViewModel
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.LinkTextSpanner
import app.mobilewallet.MobileWalletViewModel
import app.mobilewallet.MobileWalletViewModelFactory
import app.mobilewallet2.CardCheckOnComplete
import app.mobilewallet2.IgnoreBooleanHandler
import wallet.MobileWalletArgs
import app.mobilewallet2.MobileWalletCallback
import app.mobilewallet2.MobileWalletClickListener
import wallet.MobileWalletDirections
import app.mobilewallet2.MobileWalletObserver
import app.mobilewallet2.MobileWalletPageListener
import app.mobilewallet2.ProvisionResponseHandler
import app.mobilewallet2.SamsungPayStatusListener
import app.mobilewallet2.TokenListListener

import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.card.CardManager

import kotlin.jvm.internal.Ref

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class MobileWalletFragment : BaseFragment() {

    companion object {
        const val REQUEST_CODE: Int = 100
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobileWalletFragmentBinding: OnboardingBinding
    lateinit var mobileWalletViewModel: MobileWalletViewModel
    /**
     * Stays null if onActivityCreated runs without an attached activity, and every call made
     * through it is then skipped.
     */
    var tapAndPayClient: TapAndPayClient? = null

    /**
     * Created in populateCards, together with partnerInfo, each time the card set is processed.
     */
    var samsungPay: SamsungPay? = null
    var cardManager: CardManager? = null
    var partnerInfo: PartnerInfo? = null
    var cardLoading = false

    /**
     * Resolved lazily from the closest Kodein container when onCreateView first reads it.
     */
    private val mobileWalletViewModelFactory: MobileWalletViewModelFactory by instance()
    override val kodein by closestKodein()

    private val bottomNavStyle = NavVisibilityMode.ShowBothBottomNavAndDrawer

    private val drawerEnabled = true

    /**
     * Fixed for this screen: the bottom navigation and the drawer are both shown.
     */
    override val navigationVisibility get() = bottomNavStyle

    override val isShowBackArrow get() = drawerEnabled

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments, so the navigation
        // arguments are a precondition.
        val isVirtualFlow = MobileWalletArgs.fromBundle(requireArguments()).isVirtualFlow
        mobileWalletViewModel.hasLoaded = isVirtualFlow
        setToolbarTitle(resources.getString(R.string.mobile_wallet), false)
        mobileWalletViewModel.isLoadingLiveData.value = true

        // Gets the Google Pay client once; later token listing and tokenization checks all go
        // through it.
        tapAndPayClient = activity?.let { TapAndPay.getClient(it) }

        val pm: PackageManager? = activity?.packageManager
        // Starts as true, so when there is no activity and no package manager the app counts as
        // installed.
        var isAppInstalled = true
        if (pm != null) {
            // getPackageInfo throws NameNotFoundException for an absent package, which is the only
            // way this code detects a missing app.
            try {
                pm.getPackageInfo("com.google.android.apps.nbu.paisa.user", 0)
                isAppInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                isAppInstalled = false
            }
        }
        // The install result decides the first request below: the active wallet id query when
        // true, the dashboard load when false.
        mobileWalletViewModel.isLoading = isAppInstalled

        // Both lists are cleared and refilled in step, so that index i in cardIds names the card
        // at index i in cards.
        val cardIds = mobileWalletViewModel.cardIds
        cardIds.clear()
        val cards = mobileWalletViewModel.cards
        cards.clear()

        // A null card list leaves both lists empty, which leads to the no-card layout below. A
        // null recipientAccountKey is stored as 0.
        val cardInfos = SessionState.cardInfos
        cardInfos?.forEach {
            cardIds.add(it.cardExternalID.toString())
            cards.add(CardDetail(cardId = it.cardExternalID.toString(),bin = it.bin, recipientAccountKey = it.recipientAccountKey ?: 0,  accountLast4 = it.accountLast4) )
        }

        // Registers this instance with BaseFragment's static setter so it can be reached from
        // outside the fragment.
        BaseFragment.setMobileWalletFragment(this)
        mobileWalletFragmentBinding.topDivider.findViewById<LinearLayout>(R.id.gpay_btn)
            .setOnClickListener(MobileWalletClickListener(this, 0))

        mobileWalletFragmentBinding.backButton.setOnClickListener(MobileWalletClickListener(this, 1))

        // Observers are registered only when there is at least one card, so with no cards none of
        // the live data updates reach this screen.
        if (cards.isNotEmpty()) {
            if (mobileWalletViewModel.isLoading) {
                tapAndPayClient?.activeWalletId?.addOnCompleteListener(MobileWalletCallback(this, 0))
            } else {
                mobileWalletViewModel.loadDashBoardDetails()
            }
            // Each observer gets this fragment and a distinct integer tag, 0 to 8. All are tied to
            // viewLifecycleOwner, so they stop when the view is destroyed.
            mobileWalletViewModel.errorMessage.observe(viewLifecycleOwner, MobileWalletObserver(this, 0))
            mobileWalletViewModel.cardArtLiveData.observe(viewLifecycleOwner, MobileWalletObserver(this, 1))
            mobileWalletViewModel.dialogLiveData.observe(viewLifecycleOwner, MobileWalletObserver(this, 2))
            mobileWalletViewModel.title.observe(viewLifecycleOwner, MobileWalletObserver(this, 3))
            mobileWalletViewModel.isLoadingLiveData.observe(viewLifecycleOwner, MobileWalletObserver(this, 4))
            // Bound to viewLifecycleOwner, so this handler is removed when the view is destroyed.
            mobileWalletViewModel.provisionResult.observe(
                viewLifecycleOwner,
                ProvisionResponseHandler(
                    this@MobileWalletFragment
                )
            )
            mobileWalletViewModel.messageResId.observe(viewLifecycleOwner, MobileWalletObserver(this, 5))
            mobileWalletViewModel.successLiveData.observe(viewLifecycleOwner, MobileWalletObserver(this, 6))
            mobileWalletViewModel.refreshLiveData.observe(viewLifecycleOwner, MobileWalletObserver(this, 7))
            mobileWalletViewModel.isBusy.observe(viewLifecycleOwner, MobileWalletObserver(this, 8))
        } else {
            // With no cards the wallet content and header are hidden and the bottom divider
            // section is shown.
            mobileWalletFragmentBinding.rootLayout.visibility = View.GONE
            mobileWalletFragmentBinding.bottomDivider.visibility = View.VISIBLE
            mobileWalletFragmentBinding.headerLayout.visibility = View.GONE
        }

        // Replaces the default back behaviour with navigation to MobileWalletDirections(true).
        // Because it is registered with viewLifecycleOwner, it is removed together with the view.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val action = MobileWalletDirections(true)
                navigateTo(action)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment, so a recreated view gets the same view model and its card lists.
        mobileWalletViewModel = ViewModelProvider(this, mobileWalletViewModelFactory)
            .get(MobileWalletViewModel::class.java)
        mobileWalletFragmentBinding =
            OnboardingBinding.inflate(
                inflater,
                container,
                false
            )
        // Data binding needs a lifecycle owner to follow LiveData in the layout, and the view
        // lifecycle matches the binding's lifetime.
        mobileWalletFragmentBinding.lifecycleOwner = viewLifecycleOwner
        mobileWalletFragmentBinding.resetPages()
        mobileWalletFragmentBinding.advancePage()
        return mobileWalletFragmentBinding.root
    }

    private fun setHeaderLayoutVisible(isVisible: Boolean) {
        // Every caller passes either a card-list check or false, and the header is never shown
        // with an empty list.
        mobileWalletFragmentBinding.headerLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /* Loads the tokens held in the device's Google Pay wallet */

    fun loadTokens(intent: Intent?) {
        // The listener gets the fragment, a fresh integer counter starting at 0, and the intent,
        // which may be null. Nothing happens when tapAndPayClient is null.
        val self = this
        tapAndPayClient?.listTokens()?.addOnCompleteListener(
            TokenListListener(
                self,
                Ref.IntRef(),
                intent
            )
        )
    }

    /*
     * Runs once every card has been loaded: keeps the eligible cards and sets up the card pager.
     */

    fun populateCards() {
        // Acts only when loadingCount equals the number of card ids. For example, with 3 ids, a
        // call made while loadingCount is 2 does nothing, and the call made once it reaches 3
        // continues.
        if (mobileWalletViewModel.loadingCount == mobileWalletViewModel.cardIds.size) {
            // Only eligible cards are kept, and cardIds is rebuilt from them so the two lists stay
            // aligned after filtering.
            val cards = mobileWalletViewModel.cards.filter {
                it.payCardFeatureSupportDetail.eligible
            } as ArrayList<CardDetail>
            mobileWalletViewModel.cards = cards

            mobileWalletViewModel.cardIds.clear()
            mobileWalletViewModel.cards.forEach {
                mobileWalletViewModel.cardIds.add(it.cardId.toString())
            }
            val pageListener = MobileWalletPageListener(this)
            // The pager and its dots are built for eligible cards only (the dots select page 0).
            if (mobileWalletViewModel.isEnabled && cards.isNotEmpty()) {
                mobileWalletViewModel.cards.forEach {
                    // When a card matches the active session card or, in the virtual flow, the new
                    // pay card, its index becomes both retryCount and selectedCardIndex. The last
                    // match in list order wins: with cards A, B, C, active card B and new card C,
                    // B sets 1 and then C sets 2, so 2 is used.
                    val value: Boolean = it.cardId == SessionState.cardInfos
                        ?.get(DorviZoViewModel.activeCardIndex)?.cardExternalID
                    if (value) {
                        val indexOfSetCard = mobileWalletViewModel.cards.indexOf(it)
                        mobileWalletViewModel.retryCount = indexOfSetCard
                        mobileWalletViewModel.selectedCardIndex = indexOfSetCard
                    }
                    if (mobileWalletViewModel.hasLoaded) {
                        val payCardResponse = SessionState.newPayCardResponse
                        val value = it.cardId == payCardResponse?.data?.cardId
                        if (value) {
                            val indexOfSetCard = mobileWalletViewModel.cards.indexOf(it)
                            mobileWalletViewModel.retryCount = indexOfSetCard
                            mobileWalletViewModel.selectedCardIndex = indexOfSetCard
                        }
                    }
                }

                mobileWalletFragmentBinding.pagerList.adapter = CardAdapter(
                    mobileWalletViewModel.cards,
                    onToggle = IgnoreBooleanHandler
                )
                // Scrolls to the selected card before the indicator attaches. selectedCardIndex is
                // then reset from retryCount, which holds the same value here, before the dot is
                // marked.
                mobileWalletFragmentBinding.pagerList.layoutManager
                    ?.scrollToPosition(mobileWalletViewModel.selectedCardIndex)
                mobileWalletFragmentBinding.pageIndicator.listener = pageListener
                mobileWalletFragmentBinding.pageIndicator.showAdd = true
                mobileWalletFragmentBinding.pageIndicator.attachRecyclerView(mobileWalletFragmentBinding.pagerList)
                mobileWalletViewModel.selectedCardIndex = mobileWalletViewModel.retryCount
                mobileWalletFragmentBinding.pageIndicator.updateSelectedDot(
                    mobileWalletViewModel.selectedCardIndex
                )
            }
                mobileWalletFragmentBinding.pageIndicator.visibility =
                    View.VISIBLE
                mobileWalletFragmentBinding.footerText.setText(
                    AppUtils.fromHtmlText(
                        resources.getString(R.string.gpay_add_card)
                    )
                )

            // The swipe hint appears only when there are at least two cards to page through.
            mobileWalletFragmentBinding.hintText.visibility = if (mobileWalletViewModel.cards.size > 1) View.VISIBLE else View.GONE

            // The not-eligible text is always set on the no-card view; that view is shown only
            // when filtering left no card.
            mobileWalletFragmentBinding.bottomDivider.findViewById<CardView>(R.id.no_rapid_card_view)
                    .findViewById<TextView>(R.id.txt_coming_soon)
                    .setText(resources.getString(R.string.wallet_not_eligible))
            // With no eligible card that message shows instead of the wallet's buttons, as for no card.
            if (cards.isEmpty()) {
                mobileWalletFragmentBinding.rootLayout.visibility = View.GONE
                mobileWalletFragmentBinding.bottomDivider.visibility = View.VISIBLE
            }

            // Samsung Pay is set up for app-to-app service with the service id taken from
            // resources. Its status arrives asynchronously through SamsungPayStatusListener.
            val params = Bundle()
            params.putString(
                "PartnerServiceType",
                SpaySdk.ServiceType.APP2APP.toString()
            )
            val serviceId =
                resources.getString(R.string.spay_serviceID)
            partnerInfo = PartnerInfo(serviceId, params)
            samsungPay = SamsungPay(requireActivity(), partnerInfo)
            samsungPay?.getSamsungPayStatus(SamsungPayStatusListener(this))

            // Token details are loaded only when the install check passed and an accountId is
            // present. loadTokens is called with no intent.
            if (mobileWalletViewModel.isLoading && mobileWalletViewModel.accountId != null) {
                loadTokens(null)
                mobileWalletViewModel.updateAllTokenDetails(false)
            }

            mobileWalletViewModel.isEnabled = false
            setHeaderLayoutVisible(cards.isNotEmpty())
            // Clears the loading state that onActivityCreated switched on.
            mobileWalletViewModel.isLoadingLiveData.value = false
        }
    }

    /*
     * Shows the Google Pay install hint in the price text, with a Play Store link.
     */
    fun showGpayNotInstalled() {
        // Uses priceText for the install hint and hides the skip and title texts.
        // showGpayInstallPrompt does the reverse, using titleText.
        mobileWalletFragmentBinding.skipText.visibility = View.GONE
        mobileWalletFragmentBinding.titleText.visibility = View.GONE
        mobileWalletFragmentBinding.priceText.visibility = View.VISIBLE
        mobileWalletFragmentBinding.priceText.setText(
            AppUtils.fromHtmlText(
                resources.getString(R.string.spay_install_gpay)
            )
        )
        // Create span on the "click here" text
        val excuteOptionString =
            resources.getString(R.string.click_here_txt)
        // The link span covers the click-here phrase inside the text shown. For example, if the
        // phrase starts at index 12 and is 10 characters long, the span runs from 12 to 22.
        val start =
            mobileWalletFragmentBinding.priceText.text.toString().indexOf(excuteOptionString, 0)
        val endOfSpanString = excuteOptionString.length + start

        // Tapping the span opens the Play Store page through an ACTION_VIEW intent, styled as
        // RpTxtMediumBlue.
        LinkTextSpanner(
            requireContext(),
            true
        ) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.nbu.paisa.user&hl=en_US&gl=US")
                )
            )
        }.applyLinkSpan(
            mobileWalletFragmentBinding.priceText,
            start,
            endOfSpanString,
            R.style.RpTxtMediumBlue
        )
    }

    /*
     * Shows the Google Pay install hint in the title text, with a Play Store link.
     */
    fun showGpayInstallPrompt() {
        mobileWalletFragmentBinding.priceText.visibility = View.GONE
        mobileWalletFragmentBinding.skipText.visibility = View.VISIBLE
        mobileWalletFragmentBinding.titleText.visibility = View.VISIBLE
        mobileWalletFragmentBinding.titleText.setText(
            AppUtils.fromHtmlText(
                resources.getString(R.string.spay_install_gpay)
            )
        )
        // Create span on the "click here" text
        val excuteOptionString =
            resources.getString(R.string.click_here_txt)
        // The span bounds are found the same way as in showGpayNotInstalled, but in titleText.
        val start = mobileWalletFragmentBinding.titleText.text.toString()
            .indexOf(excuteOptionString, 0)
        val endOfSpanString = excuteOptionString.length + start
        LinkTextSpanner(
            requireContext(),
            true
        ) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.nbu.paisa.user&hl=en_US&gl=US")
                )
            )
        }.applyLinkSpan(
            mobileWalletFragmentBinding.titleText,
            start,
            endOfSpanString,
            R.style.RpTxtMediumBlue
        )
    }

    fun checkIsTokenized(index: Int) {
        // index must be valid for the current cards list. The card's last four digits act as the
        // token identifier and are also passed on to the completion handler.
        val accountLast4: String = mobileWalletViewModel.cards[index].accountLast4.toString()
        // 4 = Visa, 3 = Mastercard
        val network: Int =
            (if (mobileWalletViewModel.isVisaCard()) 4 else 3)
        // Set to the same value as network, so a card's network and token service provider always
        // match.
        val TSP: Int =
            (if (mobileWalletViewModel.isVisaCard()) 4 else 3);
        val isTokenizedRequest: IsTokenizedRequest =
            IsTokenizedRequest.Builder().setIdentifier(accountLast4).setNetwork(network)
                .setTokenServiceProvider(TSP).build()

        // Runs asynchronously. CardCheckOnComplete receives the fragment, the last four digits and
        // the index to act on the result.
        tapAndPayClient?.isTokenized(isTokenizedRequest)
            ?.addOnCompleteListener(CardCheckOnComplete(this, accountLast4, index))
    }

    /**
     * Arguments are View visibility constants. The header is always hidden, and the three
     * containers take the values given.
     */
    fun updateCardState(visible: Int, priceVisible: Int, leftVisible: Int) {
        setHeaderLayoutVisible(false)
        mobileWalletFragmentBinding.contentGroup.visibility = visible
        mobileWalletFragmentBinding.priceText.visibility = priceVisible
        mobileWalletFragmentBinding.leftContainer.visibility = leftVisible

        // The wallet footer text is replaced only while isBusy is true and the content group is
        // being shown.
        if (mobileWalletViewModel.isBusy.value == true && visible == View.VISIBLE)
            mobileWalletFragmentBinding.footerText.text = AppUtils.fromHtmlText(
                resources.getString(R.string.add_card_samsung_google)
            )

        if (mobileWalletViewModel.isBusy.value == true) {
            // The status is looked up by the selected card's last four digits, so
            // selectedCardIndex must be in range of cards.
            val status = mobileWalletViewModel.cardMessages[mobileWalletViewModel.cards[mobileWalletViewModel.selectedCardIndex].accountLast4]
            // ACTIVE or PENDING_PROVISION hides the back button and shows the right container. For
            // example, with visible set to VISIBLE and priceVisible set to GONE, the footer is
            // hidden and no install hint is drawn. Any other status, including a missing one,
            // shows the title prompt when priceVisible is VISIBLE, and also the back button.
            if (status == "ACTIVE" || status == "PENDING_PROVISION") {
                mobileWalletFragmentBinding.backButton.visibility = View.GONE
                mobileWalletFragmentBinding.rightContainer.visibility = View.VISIBLE
                if (visible == View.VISIBLE) mobileWalletFragmentBinding.footerText.visibility =
                    View.GONE
                if (priceVisible == View.VISIBLE) showGpayNotInstalled()
            } else {
                if (priceVisible == View.VISIBLE) {
                    showGpayInstallPrompt()
                }
                mobileWalletFragmentBinding.rightContainer.visibility = View.GONE
                mobileWalletFragmentBinding.backButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
