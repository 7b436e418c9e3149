/*
 * Shows the user's cards in a horizontal list with a page indicator and, for the selected card, a
 * panel describing its custom card image order. The view model holds the shared state: the cards
 * list the adapter draws, the parallel list of card ids, an image-status cache keyed by card id,
 * the selected card id, the default page and a first-load flag. LiveData observers built with this
 * fragment react to view model updates and call back into the companion functions, which set
 * visibility and text on the binding. onCreateView must run before onActivityCreated or any
 * companion call, because both lateinit properties are assigned there.
 */
package com.belrarix.rapidpay.screen.customcard

import app.billpay.adapter.CardAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import cardimage.CardImageStatus
import carddetail.CardDetail
import cardstatus.CardStatus
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.customcard.viewmodel.CustomCardMainViewModel
import app.customcard.viewmodel.CustomCardMainViewModelFactory
import app.customcard.ui.CancelResultObserver
import app.customcard.ui.CardListUpdateObserver
import app.customcard.ui.CardResponseUpdateObserver
import app.customcard.ui.EditProfileLinkSpan
import app.customcard.ui.ErrorMessageObserver
import customcard.ImageDeniedClickListener
import app.customcard.ui.LoadingStateObserver
import app.customcard.ui.OpenActivateCardAction
import app.customcard.ui.PageSelectedListener
import app.databinding.CustomCardMainBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.customcard.viewmodel.fetchDashBoardDetails
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import paycard.viewmodel.DorviZoViewModel
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.LinkTextSpanner

/**
 * The Custom Card Main Fragment class
 */
class CustomCardMainFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var customCardMainViewModel: CustomCardMainViewModel
    lateinit var customCardMainFragmentBinding: CustomCardMainBinding

    /**
     * Lets the by instance() delegate below resolve the view model factory from the nearest Kodein
     * container.
     */
    override val kodein: Kodein by closestKodein()

    /**
     * The factory class instance for the view model
     */
    private val customCardMainViewModelFactory: CustomCardMainViewModelFactory by instance()

    /**
     * The drawer mode
     */
    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Whether the back arrow is shown
     */
    override val isShowBackArrow get() = true

    /**
     * To create the view & binding it with the view model
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment, so the same view model outlives a re-created view; its
        // isFirstLoad, cards and cache therefore carry over when the view is built again.
        customCardMainViewModel = ViewModelProvider(
            this,
            customCardMainViewModelFactory
        ).get(CustomCardMainViewModel::class.java)

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        customCardMainFragmentBinding = CustomCardMainBinding.inflate(
            inflater,
            container,
            false
        )

        // Lets LiveData used in layout expressions follow the view's lifecycle rather than the
        // fragment's.
        customCardMainFragmentBinding.lifecycleOwner = viewLifecycleOwner
        customCardMainFragmentBinding.setItem(customCardMainViewModel)
        customCardMainFragmentBinding.setFragment(this)

        return customCardMainFragmentBinding.root
    }

    /**
     * Get the card status from cached values
     */
    fun getCardStatus(cardID: String): String {
        // Reads the image-status cache, not the card's account status; "-1" means no image status,
        // both when the id has no entry and when "-1" was cached for it.
        return customCardMainViewModel.imageStatusCache[cardID] ?: "-1"
    }

    /**
     * Setting the empty state on the view
     */
    fun showEmptyState() {
        // Every flag is true, so the title, root layout, button and status panel are all gone and
        // only the header stays visible.
        CustomCardMainFragment.setStatusViews(
            this,
            hideText = true,
            hideRoot = true,
            hideButton = true,
            hideImage = true
        )
        customCardMainFragmentBinding.rlHeader.visibility = View.VISIBLE
    }

    /**
     * To add live-data observers & texts to active UI
     * & to call the API's
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val title = resources.getString(R.string.customize_your_card)
        setToolbarTitle(title, false)

        // Finds the state whose key matches the profile address; it is null when there are no
        // states or no match, and then the state name renders as empty text.
        val state =
            SessionState.states?.find { it.getStateKey() == SessionState.profile?.address?.stateKey }
        val address = SessionState.profile?.address

        // Missing address parts are shown as empty text, not as "null".
        customCardMainViewModel.primaryTextLiveData.value =
            "${address?.line1 ?: ""} ${address?.line2 ?: ""}"
        customCardMainViewModel.secondaryTextLiveData.value =
            "${address?.city ?: ""}, ${state?.getStateName() ?: ""} ${address?.zipcode ?: ""}"

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and a re-created view does not receive each update twice.
        customCardMainViewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            LoadingStateObserver(this)
        )
        customCardMainViewModel.dashboardDetailsLiveData.observe(
            viewLifecycleOwner,
            CardListUpdateObserver(this)
        )
        customCardMainViewModel.imageStatusLiveData.observe(
            viewLifecycleOwner,
            CardResponseUpdateObserver(this)
        )
        customCardMainViewModel.errorLiveData.observe(
            viewLifecycleOwner,
            ErrorMessageObserver(this)
        )
        customCardMainViewModel.toggleLiveData.observe(
            viewLifecycleOwner,
            CancelResultObserver(this)
        )

        // The link span covers the last click_here.length characters of txtAvailableCreditValue, so the text must
        // end with exactly that string. Spanning after the text is set keeps the clickable region
        // aligned with what is displayed.
        val clickSpannable = SpannableString(customCardMainFragmentBinding.txtAvailableCreditValue.text)

        // Example: text "Update address click here" with click_here "click here" puts both spans
        // over the last 10 characters; the text must be at least as long as click_here, or the
        // start index is negative.
        val linkClickable = resources.getString(R.string.click_here)

        // Two spans over the same range: one handles the tap, the other gives the link its blue
        // medium style.
        clickSpannable.setSpan(
            EditProfileLinkSpan(this@CustomCardMainFragment),
            clickSpannable.length - linkClickable.length,
            clickSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        clickSpannable.setSpan(
            TextAppearanceSpan(
                context,
                R.style.RpTxtMediumBlue
            ),
            clickSpannable.length - linkClickable.length,
            clickSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        customCardMainFragmentBinding.txtAvailableCreditValue.setText(clickSpannable, TextView.BufferType.SPANNABLE)
        // Needed for a clickable span in the text to receive taps; without it the text only
        // displays.
        customCardMainFragmentBinding.txtAvailableCreditValue.movementMethod = LinkMovementMethod.getInstance()

        // On first load both lists are built from the session's card infos in the same order, so
        // an index into fsvActivatedCards is also an index into cards; with no card infos both
        // lists are empty and nothing is fetched.
        if (customCardMainViewModel.isFirstLoad) {
            customCardMainViewModel.fsvActivatedCards =
                SessionState.cardInfos.orEmpty().mapTo(arrayListOf()) { it.cardExternalID.toString() }
            customCardMainViewModel.cards.run {
                clear()
                SessionState.cardInfos?.mapTo(this) { CardDetail(it.cardExternalID, bin = it.bin) }
            }

            for (card in customCardMainViewModel.fsvActivatedCards)
                // One coroutine per card in viewModelScope, so a fetch is not cancelled when the
                // view is destroyed.
                customCardMainViewModel.viewModelScope.launch { customCardMainViewModel.fetchDashBoardDetails(card) }
        } else {
            // indexOf gives -1 when no card was acted on (selectedCardId is null or not in
            // fsvActivatedCards); then no card is reset.
            val selectedItem =
                customCardMainViewModel.fsvActivatedCards.indexOf(customCardMainViewModel.selectedCardId)
            // Dropping the cached entry makes showCardImageStatus treat the card as unknown until
            // its status is fetched again.
            customCardMainViewModel.imageStatusCache.remove(customCardMainViewModel.selectedCardId)

            // getOrNull turns the -1 index into a no-op; otherwise the card's details are cleared
            // and it is marked loading until the new fetch updates it.
            customCardMainViewModel.cards.getOrNull(selectedItem)?.run {
                cardBalance = null
                cardNumber = null
                cardBrandName = null
                isLoading = true
            }

            customCardMainFragmentBinding.rlHeader.visibility = View.VISIBLE
            // The safe call skips the notify when no adapter is attached to the list yet.
            customCardMainFragmentBinding.recyclerView.adapter?.notifyItemChanged(selectedItem)
        }

        val pageSelectedListener = PageSelectedListener(this)

        customCardMainFragmentBinding.recyclerView.run {
            // The adapter holds the view model's cards list itself, so changes to that list show
            // after a notify call.
            adapter =
                CardAdapter(customCardMainViewModel.cards, compact = true)
            // Restores the page kept in defaultState.
            layoutManager?.scrollToPosition(customCardMainViewModel.defaultState)
        }

        customCardMainFragmentBinding.pageIndicator.run {
            listener = pageSelectedListener
            showAdd = true
            // Attached after the adapter is set, so the indicator sees the current card list.
            attachRecyclerView(customCardMainFragmentBinding.recyclerView)
        }

        if (customCardMainViewModel.isFirstLoad) {
            // On first load the starting page comes from DorviZoViewModel's active card index.
            val activeCardIndex = DorviZoViewModel.activeCardIndex
            customCardMainViewModel.defaultState = activeCardIndex
            customCardMainFragmentBinding.pageIndicator.updateSelectedDot(customCardMainViewModel.defaultState)
        }

        if (!customCardMainViewModel.isFirstLoad) {
            // With no card acted on, the indicator stays on the page that was shown.
            val cardIndex =
                customCardMainViewModel.fsvActivatedCards.indexOf(customCardMainViewModel.selectedCardId)
                    .takeIf { it != -1 } ?: customCardMainViewModel.defaultState
            // Only the acted-on card is fetched again; example: ids ["A","B"] and selectedCardId
            // "B" give cardIndex 1, a fetch for B and dot 1, while a null selectedCardId fetches
            // nothing and keeps defaultState.
            customCardMainViewModel.selectedCardId?.let { customCardMainViewModel.viewModelScope.launch { customCardMainViewModel.fetchDashBoardDetails(it) } }
            customCardMainFragmentBinding.pageIndicator.updateSelectedDot(cardIndex)
        }

        // Cleared last so both first-load checks above see the same value.
        customCardMainViewModel.isFirstLoad = false

    }

    /**
     * To add analytics screen name
     */
    override fun onResume() {
        super.onResume()
        // Passes a screen label and the class's simple name, "CustomCardMainFragment", to
        // BaseFragment's showAlert on each resume.
        showAlert("Custom Card", CustomCardMainFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set the visibility & text to view elements
     */
    companion object {
        /**
         * Every hide flag defaults to true, so a call with only the fragment hides all four parts;
         * textRes is read only when hideText is false, so any such call must pass a real string
         * resource instead of the -1 default.
         */
        fun setStatusViews(
            fragment: CustomCardMainFragment,
            textRes: Int = -1,
            hideText: Boolean = true,
            hideRoot: Boolean = true,
            hideButton: Boolean = true,
            hideImage: Boolean = true
        ) = fragment.customCardMainFragmentBinding.run {
            txtTitle.run {
                visibility = if (hideText) View.GONE else View.VISIBLE
                if (!hideText) text = fragment.resources.getText(textRes)
            }
            rootLayout.visibility = if (hideRoot) View.GONE else View.VISIBLE
            button.visibility = if (hideButton) View.GONE else View.VISIBLE
            includedStatus.run {
                linkText.run {
                    // The link's current text is turned into a plain string and wrapped in
                    // underline markup, so repeated calls underline it again rather than stacking
                    // tags.
                    setText(
                        HtmlCompat.fromHtml(
                            "<u>" + text + "</u>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
                }
                statusLayout.visibility = if (hideImage) View.GONE else View.VISIBLE
            }
        }

        /**
         * Shows the custom card image status of the given card
         */
        fun showCardImageStatus(fragment: CustomCardMainFragment, cardId: String) {
            // Two lookups named getCardStatus are used here: the fragment's reads the image-status
            // cache, the view model's returns the card's account status compared against
            // CardStatus.AC.
            with(fragment) {
                // A card with no cache entry has not reported yet, so the empty state is shown.
                if (customCardMainViewModel.imageStatusCache.containsKey(cardId)) {
                    // With no image status, the title explains why no custom card can be offered:
                    // the feature is missing for the card, or the card is not active; an active
                    // card with the feature gets everything hidden and relies on the header.
                    if (getCardStatus(cardId) == "-1") {
                        if (!customCardMainViewModel.hasCustomCardFeature(cardId)) {
                            setStatusViews(fragment, R.string.custom_card_not_supported, hideText = false)
                        } else if (customCardMainViewModel.getCardStatus(cardId) != CardStatus.AC.value) {
                            setStatusViews(fragment, R.string.inactive_paycard_note, hideText = false)
                        } else {
                            setStatusViews(fragment)
                        }
                    } else {
                        val status = getCardStatus(cardId)
                        // A cancelled order skips the status panel text and gets only the button
                        // and root layout below.
                        if (status != CardImageStatus.CANCELLED.id) {
                            // Title and message of the image status
                            val imageStatusText = when (status) {
                                CardImageStatus.CONFIRMED.id ->
                                    Pair(R.string.order_confirmed, R.string.order_confirmed_msg)
                                CardImageStatus.APPROVED.id ->
                                    Pair(R.string.img_approved, R.string.img_approved_msg)
                                CardImageStatus.DENIED.id ->
                                    Pair(R.string.img_denied, R.string.img_denied_msg)
                                CardImageStatus.SHIPPED.id ->
                                    Pair(R.string.order_shipped, R.string.order_shipped_msg)
                                else ->
                                    Pair(R.string.order_confirmed, R.string.order_confirmed_msg)
                            }
                            customCardMainFragmentBinding.includedStatus.run {
                                txtImgStatus.text = resources.getString(imageStatusText.first)
                                // Every status but shipped uses its plain message; shipped also
                                // makes the activation phrase inside its message a link.
                                if (status != CardImageStatus.SHIPPED.id) {
                                    txtImgStatusMsg.text =
                                        AppUtils.fromHtmlText(resources.getString(imageStatusText.second))
                                } else {
                                    customCardMainFragmentBinding.run {
                                        includedStatus.txtImgStatusMsg.text =
                                            AppUtils.fromHtmlText(resources.getString(R.string.order_shipped_msg))
                                        val clickHere = resources.getString(R.string.click_here_to_activate)
                                        // The rendered order_shipped_msg must contain
                                        // click_here_to_activate, or indexOf returns -1 and the
                                        // span range starts before the text.
                                        val start = this.includedStatus.txtImgStatusMsg.text.indexOf(clickHere)
                                        LinkTextSpanner(requireContext(), true, OpenActivateCardAction(fragment))
                                            .applyLinkSpan(
                                                includedStatus.txtImgStatusMsg,
                                                start,
                                                start + clickHere.length,
                                                R.style.RpTxtExtraMediumBlue
                                            )
                                    }
                                }
                                // The action area is shown for denied and shipped orders; only a
                                // denied image also shows the link, whose listener is attached in
                                // every case.
                                actionLayout.visibility =
                                    if (status == CardImageStatus.DENIED.id || status == CardImageStatus.SHIPPED.id)
                                        View.VISIBLE else View.GONE
                                linkText.visibility =
                                    if (status == CardImageStatus.DENIED.id) View.VISIBLE else View.GONE
                                linkText.setOnClickListener(ImageDeniedClickListener(fragment))
                            }
                        }

                        // Only a confirmed order offers cancelling; every other status offers
                        // designing a card.
                        val buttonText = if (status == CardImageStatus.CONFIRMED.id)
                            R.string.cancel_custom_card else R.string.design_your_card
                        customCardMainFragmentBinding.button.text = resources.getString(buttonText)

                        // Cancelled or missing image shows the root layout and button; confirmed,
                        // denied and shipped show the button and status panel; approved shows only
                        // the panel; any other value shows the root layout and button.
                        if (status == CardImageStatus.CANCELLED.id || status == CardImageStatus.NO_IMAGE_ID_FOUND.id) {
                            setStatusViews(fragment, hideRoot = false, hideButton = false)
                        } else if (status == CardImageStatus.CONFIRMED.id ||
                            status == CardImageStatus.DENIED.id ||
                            status == CardImageStatus.SHIPPED.id
                        ) {
                            setStatusViews(fragment, hideButton = false, hideImage = false)
                        } else if (status == CardImageStatus.APPROVED.id) {
                            setStatusViews(fragment, hideImage = false)
                        } else if (status == "-1") {
                            setStatusViews(fragment)
                        } else {
                            setStatusViews(fragment, hideRoot = false, hideButton = false)
                        }

                        if (status != "-1") {
                            // Any image status hides the header so the status panel takes its
                            // place.
                            customCardMainFragmentBinding.rlHeader.visibility = View.GONE
                        }
                    }

                    // Runs after the branches above and sets the final header visibility: it is
                    // visible only for an active card with the feature and no image status;
                    // example: an active, supported card with a cached "APPROVED"-type id gets the
                    // header gone.
                    customCardMainFragmentBinding.rlHeader.visibility =
                        if (customCardMainViewModel.hasCustomCardFeature(cardId) &&
                            customCardMainViewModel.getCardStatus(cardId) == CardStatus.AC.value &&
                            getCardStatus(cardId) == "-1"
                        ) View.VISIBLE else View.GONE
                } else {
                    showEmptyState()
                }
            }
        }
    }
}
