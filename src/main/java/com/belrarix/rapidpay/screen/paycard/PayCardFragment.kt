/*
 * Shows the user's payment cards as a horizontal carousel with a dot indicator, plus one extra
 * page after the last card. Choosing a page shows that card's four newest transactions, a
 * no-transactions message, or a header while nothing has been stored for the card yet.
 * onActivityCreated rebuilds the view model's card ids and items from SessionState, launches
 * dashboard-detail loads, and restores the page last shown. The selected position is shared by the
 * dot listener and showTransactionDetail, and pendingIds and items must stay index-aligned for
 * both to work.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.enums.NavVisibilityMode
import app.databinding.PayCardFragmentBinding
import app.paycard.ui.PayCardClickListener
import app.paycard.ui.PayCardFragmentArgs
import app.paycard.ui.PayCardScrollListener
import app.paycard.ui.PayCardToActivateCardDirections
import app.paycard.ui.PayCardToAddRapidPayCardDirections
import app.paycard.ui.PayCardUpdateHandler
import app.paycard.viewmodel.getDashBoardDetailsContinuation
import app.paycard.viewmodel.PayCardViewModel
import app.paycard.viewmodel.PayCardViewModelFactory
import app.session.SessionState
import paycard.viewmodel.DorviZoViewModel as CardSelection
import app.util2.WalletHelper
import adapter.CardAdapter
import adapter.TransactionListAdapter
import kotlinx.coroutines.launch
import carddetail.CardDetail
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.component.DotPageIndicator
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.Instance
import org.kodein.di.android.x.closestKodein

class PayCardFragment : BaseFragment() {

    lateinit var payCardViewModel: PayCardViewModel
    lateinit var payCardFragmentBinding: PayCardFragmentBinding

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container through the type token, so it is first
     * read when onCreateView builds the view model.
     */
    private val payCardViewModelFactory: PayCardViewModelFactory by Instance(
        TT(PayCardViewModelFactoryToken())
    )

    lateinit var payCardAdapter: CardAdapter

    lateinit var layoutManager: LinearLayoutManager
    val hasBottomNav = true

    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    /**
     * Taken once when the fragment is constructed, then overwritten by onPageSelected and read by
     * showTransactionDetail to pick the card id.
     */
    var selectedPosition = CardSelection.activeCardIndex

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment and assigned here, before onActivityCreated, which reads it on
        // every path.
        payCardViewModel = ViewModelProvider(this, payCardViewModelFactory).get(PayCardViewModel::class.java)

        payCardFragmentBinding = PayCardFragmentBinding.inflate(inflater, container, false).apply {
            // Binds LiveData in the layout to the view's lifecycle rather than the fragment's, so
            // updates stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setView()
            setViewModel()
        }

        return payCardFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Card Activity", PayCardFragment::class.simpleName.toString())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = PayCardFragmentArgs.fromBundle(requireArguments())

        payCardFragmentBinding.run {
            subtitleText.setOnClickListener(PayCardClickListener(this@PayCardFragment, 0))

            // no transactions click
            divider.findViewById<CardView>(R.id.cv_no_transactions)
                .setOnClickListener(PayCardClickListener(this@PayCardFragment, 1))

            footerText.setOnClickListener(PayCardClickListener(this@PayCardFragment, 2))

            TextViewCompat.setTextAppearance(
                divider.findViewById<TextView>(R.id.txt_no_transactions), R.style.RpTxtMediumV2DarkSb
            )
            divider.findViewById<ImageView>(R.id.history_icon).setImageResource(R.drawable.ic_history_enabled)

            // Both lists are cleared before refilling so that coming back to this screen does not
            // append the cards a second time; if SessionState.cardInfos is null, both stay empty.
            val cardIds = payCardViewModel.pendingIds
            cardIds.clear()
            payCardViewModel.items.clear()

            // pendingIds and items are filled in the same order, so index i in one matches index i
            // in the other; the page listener and showTransactionDetail rely on this.
            SessionState.cardInfos?.forEach { cardInfo ->
                cardIds.add(cardInfo.cardExternalID.toString())
                payCardViewModel.items.add(
                    CardDetail(
                        cardId = cardInfo.cardExternalID, bin = cardInfo.bin
                    )
                )
            }

            val dashboardRequest = DashBoardDetailsRequest()
            val identifier = Identifier()
            // One coroutine is launched in the view model scope per entry in cardIds, each passing
            // dashboardRequest.
            if (cardIds.isNotEmpty()) {
                cardIds.forEach {
                    identifier.cardId = it
                    dashboardRequest.identifier = identifier
                    payCardViewModel.viewModelScope.launch {
                        payCardViewModel.getDashBoardDetailsContinuation(dashboardRequest)
                    }
                }
            }

            // The first callback clears pendingCardId and resets termsAccepted and passwordSet
            // before opening activation; with pendingCardId empty, the indexOf lookup below
            // returns -1 on return.
            payCardAdapter = CardAdapter(
                requireContext(),
                true,
                false,
                {
                    payCardViewModel.pendingCardId = ""
                    SessionState.termsAccepted = false
                    SessionState.passwordSet = false
                    navigateTo(
                        PayCardToActivateCardDirections("false")
                    )
                },
                {
                    navigateTo(
                        PayCardToAddRapidPayCardDirections(
                            false,
                            false
                        )
                    )
                },
                WalletHelper.hasUnapprovedCompanies().not(),
                WalletHelper.hasEligibleCompanies().not(),
                payCardViewModel.items

            )

            layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            layoutManager.setMeasurementCacheEnabled(false)
            primaryList.layoutManager = layoutManager
            primaryList.addOnScrollListener(PayCardScrollListener(this@PayCardFragment))

            primaryList.adapter = payCardAdapter

            pageIndicator.showAdd = WalletHelper.hasUnapprovedCompanies().not()
            // Returning from add or activate opens the page one past the last card, e.g. position
            // 3 with three cards; otherwise it opens the last selected position.
            primaryList.layoutManager?.scrollToPosition(if (args.isBackFromAddOrActivateFlow) {
                payCardViewModel.items.size
            } else {
                selectedPosition
            })

            pageIndicator.listener = object : DotPageIndicator.OnDotSelectedListener {
                override fun onPageSelected(position: Int) {

                    // With no unapproved companies, the dots hide on the extra page and reappear
                    // on the last card, e.g. with three cards position 3 hides them and position 2
                    // shows them; other positions leave them unchanged.
                    if (WalletHelper.hasUnapprovedCompanies().not()) {
                        if (position == payCardViewModel.items.size) {
                            pageIndicator.visibility = View.INVISIBLE
                        } else {
                            if (position == payCardViewModel.items.size - 1) {
                                pageIndicator.visibility = View.VISIBLE
                            }
                        }
                    }

                    if (WalletHelper.hasUnapprovedCompanies().not()) {
                        titleText.visibility = View.GONE
                    } else {
                        titleText.visibility = View.VISIBLE
                    }

                    selectedPosition = position

                    // A position equal to the number of card ids is the extra page, which shows
                    // topLayout instead of the transaction area.
                    if (position == payCardViewModel.pendingIds.size) {
                        bottomLayout.visibility = View.GONE
                        topLayout.visibility = View.VISIBLE
                        headerLayout.visibility = View.GONE
                        footerText.visibility = View.GONE
                    } else {
                        bottomLayout.visibility = View.VISIBLE
                        topLayout.visibility = View.GONE
                        footerText.visibility = View.VISIBLE
                    }

                    // This guard keeps pendingIds[position] in range, since the extra page has no
                    // card id.
                    if (position != payCardViewModel.pendingIds.size) {
                        val selectedCardId = payCardViewModel.pendingIds[position]
                        // A missing key means nothing has been stored for this card yet, so the
                        // else branch shows headerLayout instead of a list.
                        if (payCardViewModel.transactionsByCard.containsKey(selectedCardId)) {

                            val transactionsForSelectedCard =
                                payCardViewModel.transactionsByCard[selectedCardId]

                            // A null or empty list is treated as a stored result with no
                            // transactions, so the month message is shown in place of the list.
                            if (transactionsForSelectedCard.isNullOrEmpty()) {
                                secondaryList.visibility = View.GONE
                                divider.visibility = View.VISIBLE
                                subtitleText.visibility = View.GONE
                                val responseNoTransServices: TextView =
                                    divider.findViewById(R.id.txt_no_transactions)
                                responseNoTransServices.text = Html.fromHtml(
                                    resources.getString(
                                        R.string.txt_no_transactions_for_month
                                    )
                                )
                                headerLayout.visibility = View.GONE
                            } else {
                                secondaryList.visibility = View.VISIBLE
                                divider.visibility = View.GONE
                                subtitleText.visibility = View.VISIBLE
                                headerLayout.visibility = View.GONE
                                // Sorted by descending sequence and cut to at most four rows; a
                                // new adapter is built each time the page changes.
                                val adapter = TransactionListAdapter(
                                    transactionsForSelectedCard.sortedWith(
                                        TransactionDateComparator()
                                    ).take(4),
                                    {
                                        showTransactionDetail(it)
                                    })
                                secondaryList.adapter = adapter
                            }
                        } else {
                            secondaryList.visibility = View.GONE
                            headerLayout.visibility = View.VISIBLE
                        }
                    }


                }
            }
            // lets the dots follow the card list
            pageIndicator.attachRecyclerView(primaryList)
            primaryList.setHasFixedSize(true)

            // Chooses the first selected dot: the extra page after add or activate, the page of
            // pendingCardId on later visits, or activeCardIndex on the first visit.
            if (args.isBackFromAddOrActivateFlow) {
                pageIndicator.updateSelectedDot(payCardViewModel.items.size)
            } else {
                if (!payCardViewModel.isFirstPage) {
                    // For example, with cardIds [a, b, c] and pendingCardId b, dot 1 is chosen; an
                    // id that is not in the list falls back to the extra page.
                    val posSelected = cardIds.indexOf(payCardViewModel.pendingCardId)

                    if (posSelected != -1) {
                        pageIndicator.updateSelectedDot(posSelected)
                    } else {
                        pageIndicator.updateSelectedDot(payCardViewModel.items.size)
                    }
                } else {

                    selectedPosition = CardSelection.activeCardIndex
                    pageIndicator.updateSelectedDot(selectedPosition)
                }
            }

            // Cleared after the first setup, so later recreations restore the card by
            // pendingCardId instead of activeCardIndex.
            payCardViewModel.isFirstPage = false

            // Observed with the view's lifecycle, so the handler is dropped when the view is
            // destroyed and registered again when it is recreated.
            payCardViewModel.transactions.observe(
                viewLifecycleOwner, PayCardUpdateHandler(this@PayCardFragment)
            )
        }

        val activityStr = resources.getString(R.string.card_activity)
        setToolbarTitle(activityStr, false)

    }

    fun showTransactionDetail(it: CardTransactionHistory) {
        // Storing the current card id lets the page be restored through the indexOf lookup after
        // returning; selectedPosition must be a card page, which holds because rows exist only
        // there.
        payCardViewModel.pendingCardId = payCardViewModel.pendingIds[selectedPosition]
        // The transaction is put into an inner Bundle under "cardHistory", which is posted under
        // "bundle" as result "request" before navigating, so the detail screen can read it.
        Bundle().apply {
            putSerializable("cardHistory", it)
            setFragmentResult("request", bundleOf("bundle" to this))
            navigateTo(ActionOnlyNavDirections(R.id.action_payCard_to_cardDetail))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
