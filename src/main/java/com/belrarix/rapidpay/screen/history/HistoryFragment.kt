/*
 * Builds the sectioned history list for the current session, with one company section and one card
 * section. On activity creation the fragment copies the session's cards into the view model and
 * starts one coroutine per card external ID to fetch its details. It then takes the section names
 * from the header array and drops the cards section or the companies section depending on session
 * state. It fills one HistorySection per remaining name: company rows come from session companies
 * matched to accruals by organization key, and card rows start out loading. The finished list is
 * published through the items LiveData. onCreateView must run first, because it creates the view
 * model and the binding.
 */
package com.belrarix.rapidpay.screen.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.HistoryListBinding as HistoryFragmentBinding
import app.util2.AppConstants.AppUtils as CurrencyFormatter
import app.history.nav.HistoryObserver
import kotlinx.coroutines.launch
import app.history.model.HistoryItem
import app.history.model.HistorySection
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.history.callbacks.HistoryViewModel
import app.history.callbacks.HistoryViewModelFactory
import app.history.callbacks.dashBoardDetailsCoroutine

class HistoryFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyViewModel: HistoryViewModel

    lateinit var historyFragmentBinding: HistoryFragmentBinding

    private val navigationMode = NavVisibilityMode.ShowBothBottomNavAndDrawer
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, so it can only be read once that
     * container is reachable from the fragment.
     */
    private val historyViewModelFactory: HistoryViewModelFactory by instance()

    override val navigationVisibility get() = navigationMode

    /** Called after the view and the activity have been created. */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(resources.getString(R.string.transaction_history), false)

        // Both observers are HistoryObserver instances that differ only in the integer passed in;
        // tied to viewLifecycleOwner, they stop receiving updates when the view is destroyed.
        historyViewModel.items.observe(
            viewLifecycleOwner, HistoryObserver(
                this,
                0
            )
        )
        historyViewModel.dashBoardDetailsEvent.observe(
            viewLifecycleOwner, HistoryObserver(
                this,
                1
            )
        )

        // Assign the available wages label
        historyViewModel.availableWages = resources.getString(R.string.available_wages)

        // Assign list's titles
        val titles = resources.getStringArray(R.array.historyHeaderTypes)
        // Copied into a mutable list whose order matters: the entry at index 0 is later compared
        // against each section name to pick the companies branch.
        historyViewModel.historyHeaderTypes = titles.toMutableList()

        // Initialize api call counter
        historyViewModel.requestCount = 0

        // Clear before adding
        historyViewModel.recipientCards.clear()
        // These clears run on every onActivityCreated, so revisiting the screen rebuilds the cards
        // and IDs instead of appending duplicates to the view model's lists.
        historyViewModel.messages.clear()

        // Assign cards to local list
        val cards = SessionState.cardInfos
        // Same list object as messages, not a copy, so each ID added here is also what card rows
        // later read by position.
        val cardExternalIDs = historyViewModel.messages

        if (cards != null) {
            for (card in cards) {
                historyViewModel.recipientCards.add(card)
                // The non-null assertion throws NullPointerException if any session card has no
                // external ID, stopping the rest of the setup.
                cardExternalIDs.add(card.cardExternalID!!)
            }
        }

        // Fetch the transaction history of every card
        if (cardExternalIDs.isNotEmpty()) {

            // One independent coroutine is started per ID in viewModelScope, so fetches run
            // concurrently, outlive this view and are cancelled only when the view model is
            // cleared; for example, three cards start three fetches with no order among their
            // results.
            for (it in cardExternalIDs) {
                historyViewModel.viewModelScope.launch {
                    historyViewModel.dashBoardDetailsCoroutine(it)
                }
            }
        }

        // Section names shown in the list
        val names = historyViewModel.names

        // Clear before adding because the list may already be filled
        names.clear()

        // Start with all header types
        for (name in historyViewModel.historyHeaderTypes) {
            // Names start as a full copy of the header types, so the positional removals below
            // leave historyHeaderTypes itself intact.
            names.add(name)
        }

        // Drop the cards section when there are no cards
        if (!historyViewModel.recipientCards.isNullOrEmpty()) {
            SessionState.firstRun
        } else {
            // Removal is by position: with no cards, headers [h0, h1] become [h0]. The header
            // array needs at least two entries, or removeAt throws IndexOutOfBoundsException.
            names.removeAt(1)
        }

        // Drop the companies section when the flag is set
        if (SessionState.visible) {
            // Runs after the cards removal, so index 0 is still the first header; with two headers
            // and both conditions true, the list ends empty and no sections are built.
            names.removeAt(0)
        }

        val items = historyViewModel.items
        // itemList belongs to the view model, so it is cleared and refilled in place and then
        // handed to items.
        val itemList = historyViewModel.itemList

        // Clear existing data, just in case
        itemList.clear()

        // Assign accrual value to class level property
        historyViewModel.accruals = SessionState.accruals

        // Assign companies without an associated pay card to class level property
        historyViewModel.cachedItems = SessionState.companies
            ?.filterNotTo(
                mutableListOf()
            ) { it.isPayCardAssociated }

        // Iterate over all section names
        for (name in historyViewModel.names) {
            // Each section gets its own item list
            val list = ArrayList<HistoryItem>()
            // Add the section to the item list sequentially
            itemList.add(
                HistorySection(
                    name,
                    list
                )
            )
            // Companies section
            if (name == historyViewModel.historyHeaderTypes[0]) {
                // Check if null
                if (historyViewModel.cachedItems != null) {
                    // Set index starting position
                    var index = 0
                    // Loop through all cached companies
                    for (item in historyViewModel.cachedItems!!) {
                        // Find the company's key in the accruals
                        val aki = historyViewModel.accruals?.indexOfFirst {
                            // indexOfFirst yields -1 when no accrual has this organization key,
                            // and the whole expression is null when accruals is null; either way
                            // the company gets no row.
                            item.organizationKey == it.organizationalKey
                        }
                        // Check key index
                        if (aki != null && aki != -1) {
                            val accrualData = historyViewModel.accruals?.get(aki)?.accrualData
                            // With a matching accrual but no accrualData, the row shows the
                            // literal text N/A where a balance would go.
                            if (accrualData == null) {
                                // index moves with the loop, so cachedItems[index] is the same
                                // company as item.
                                val title = historyViewModel.cachedItems!![index].companyName
                                val number = historyViewModel.availableWages
                                val text = "N/A"
                                val divisionKey = historyViewModel.cachedItems!![index].divisionKey
                                val icon = R.drawable.ic_company_icon
                                // Add item without accrual data
                                list.add(
                                    HistoryItem(
                                        title, text,
                                        number, icon, divisionKey = divisionKey
                                    )
                                )
                            } else {
                                val title = historyViewModel.cachedItems!![index].companyName
                                val data =
                                    historyViewModel.accruals!![aki].accrualData!!
                                // Only the first pay period's balance is shown. An empty payPeriod
                                // list throws IndexOutOfBoundsException, and a null payPeriod or
                                // null balance throws NullPointerException.
                                val text =
                                    CurrencyFormatter.formatCurrency(
                                        data.payPeriod!![0].accrualBalance!!
                                    )
                                val number = historyViewModel.availableWages
                                val text2 =
                                    historyViewModel.cachedItems!![index].divisionKey
                                val icon = R.drawable.ic_company_icon
                                // Add item with data
                                list.add(
                                    HistoryItem(
                                        title, text,
                                        number, icon, divisionKey = text2
                                    )
                                )

                            }
                        }

                        // Incremented for every company, including skipped ones, so index stays
                        // aligned with cachedItems.
                        index++
                    }
                }
            } else {

                // Cards section
                var index = 0
                // Any name other than the first header lands here. messages holds the external IDs
                // in the same order as recipientCards, so messages[index] is this card's ID.
                for (item in historyViewModel.recipientCards) {
                    val text = "N/A"
                    // The title is one of two fixed labels, chosen by whether the brand name
                    // contains the first label; any other brand also gets the second label, and a
                    // null brand name throws.
                    val title = if (item.cardBrandName!!.contains("Visa")) "Visa" else "Mastercard"
                    // Last four digits 1234 give ".... 1234"; a null accountLast4 is concatenated
                    // as the text null.
                    val number = ".... " + item.accountLast4
                    val icon = R.drawable.ic_company_icon

                    // Add item with data
                    list.add(
                        HistoryItem(
                            cardName = title,
                            cardAmount = text,
                            cardNumber = number,
                            cardIcon = icon,
                            isLoading = true,
                            cardId = historyViewModel.messages[index]
                        )
                    )

                    // Card rows start with amount N/A and isLoading true.
                    index++
                }
            }
        }

        // Setting value must happen on the main thread; observers of items then receive the
        // finished section list.
        items.value = itemList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same instance survives configuration changes and keeps
        // its lists across onActivityCreated calls.
        historyViewModel =
            ViewModelProvider(this, historyViewModelFactory).get(HistoryViewModel::class.java)

        historyFragmentBinding =
            HistoryFragmentBinding.inflate(inflater, container, false).apply {
                // Lets bound LiveData expressions update the layout while the view is alive.
                lifecycleOwner = viewLifecycleOwner
            }

        // Passes the view model and then the fragment to the layout through integer binding
        // variable IDs.
        historyFragmentBinding.setVariable(121, historyViewModel)

        historyFragmentBinding.setVariable(120, this)

        return historyFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Calls the base class's showAlert with a label and this class's simple name on every
        // resume.
        showAlert("History", HistoryFragment::class.simpleName.toString())
    }

}
