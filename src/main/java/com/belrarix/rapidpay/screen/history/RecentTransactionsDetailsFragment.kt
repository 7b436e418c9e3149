/*
 * Shows the fields of one selected transaction as a list of label and value rows. The transaction
 * is read from a static field on PagedHistoryAdapter, and the labels come from a string array.
 * Nine TransactionInfo rows pair label indices 0 to 8 with transaction fields, and the rows are
 * handed to TransactionDetailsAdapter. Navigation arguments decide whether the bottom navigation
 * is shown too, the refund status decides the button's visibility, and the loading LiveData is set
 * from the payment type before it is observed. onCreateView must run before onActivityCreated,
 * because it creates the view model and the binding.
 */
package com.belrarix.rapidpay.screen.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.history.list.PagedHistoryAdapter
import adapter.TransactionDetailsAdapter
import app.databinding.RecentTransactionsDetailsBinding
import app.history.nav.RecentTransactionsDetailsFragmentArgs
import app.history.model.TransactionInfo
import app.common.enums.NavVisibilityMode
import app.twofactor.ScreenUpdateObserver
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import status.RefundStatus
import app.history.callbacks.TransactionHistoryViewModelFactory as RecentTransactionsDetailsViewModelFactory
import app.history.callbacks.TransactionHistoryViewModel

class RecentTransactionsDetailsFragment : BaseFragment() {

    lateinit var recentTransactionsDetailsViewModel: TransactionHistoryViewModel
    lateinit var recentTransactionsDetailsFragmentBinding:
            RecentTransactionsDetailsBinding
    /**
     * Parsed in onActivityCreated; requireArguments throws IllegalStateException if the fragment
     * was created without arguments.
     */
    lateinit var args: RecentTransactionsDetailsFragmentArgs

    /**
     * A var, unlike in the history screen: it starts drawer-only and switches to showing both when
     * the arguments ask for the bottom navigation.
     */
    private var navigationMode = NavVisibilityMode.ShowOnlyDrawer
    override val kodein: Kodein by closestKodein()

    private val recentTransactionsDetailsViewModelFactory: RecentTransactionsDetailsViewModelFactory by instance()

    /**
     * A getter, so every read sees navigationMode's current value, including the change made in
     * onActivityCreated.
     */
    override val navigationVisibility get() = navigationMode

    private val toolbarBackEnabled: Boolean = true

    override val isShowBackArrow get() = toolbarBackEnabled

    /** Called after the view and the activity have been created. */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val controller =
            activity?.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view)
        val menuItem = controller?.menu?.findItem(R.id.historyFragment)
        // Marks the history tab as selected; every step is a null-safe call, so nothing happens
        // when the activity, the view or the menu item is missing.
        menuItem?.isChecked = true

        setToolbarTitle(resources.getString(R.string.transaction_details), false)

        args = RecentTransactionsDetailsFragmentArgs.fromBundle(requireArguments())
        // When showBottomNav is false, the mode stays drawer-only.
        if (args.showBottomNav) {
            navigationMode = NavVisibilityMode.ShowBothBottomNavAndDrawer
        }

        // Assign list's titles
        val titles = resources.getStringArray(R.array.transactionDetails)
        // The array needs at least nine entries, since the rows below read indices 0 through 8; a
        // shorter array throws IndexOutOfBoundsException.
        recentTransactionsDetailsViewModel.transactionHistory = titles.toMutableList()

        // Prepare for item insertion
        val layoutManager = LinearLayoutManager(context)

        // Rows are stacked vertically by a default LinearLayoutManager.
        recentTransactionsDetailsFragmentBinding.transactionList.layoutManager = layoutManager

        // Fresh list of transaction detail rows
        recentTransactionsDetailsViewModel.transactionItems = ArrayList()

        // Assign the selected transaction to class level property
        recentTransactionsDetailsViewModel.transactionData =
            PagedHistoryAdapter.transaction

        // Cash pickup transactions
        recentTransactionsDetailsViewModel.loading.value =
            recentTransactionsDetailsViewModel.transactionData?.paymentType == "Cash Pickup"

        // Fill the detail rows
        val items = recentTransactionsDetailsViewModel.transactionItems

        // model is null when no transaction is stored; most rows then fall back to an empty
        // string.
        val model = recentTransactionsDetailsViewModel.transactionData

        // The two date rows use toString on a nullable value, so a missing model or date shows the
        // text null instead of an empty string.
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[0],
                value = model?.localTimeZoneTransactionInitialDate.toString()
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[1],
                value = model?.locationName ?: ""
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[2],
                value = model?.amount ?: ""
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[3],
                value = model?.recipientFee ?: ""
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[4],
                value = model?.payoutType ?: ""
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[5],
                value = model?.paymentType ?: ""
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[6],
                value = model?.accountNumber ?: ""
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[7],
                value = model?.localTimeZoneTransactionProcessDate.toString()
            )
        )
        items.add(
            TransactionInfo(
                type = recentTransactionsDetailsViewModel.transactionHistory[8],
                value = model?.status ?: ""
            )
        )

        // Setup adapter
        val adapter = TransactionDetailsAdapter(items)

        // Assign adapter to recycler view
        recentTransactionsDetailsFragmentBinding.transactionList.adapter = adapter

        // True only when a transaction exists and its refund status key equals NeedToRefund's key;
        // a null model compares null against that key and hides the button.
        val buttonVisibility = model?.refundStatusKey == RefundStatus.NeedToRefund.key
        recentTransactionsDetailsFragmentBinding.button.visibility =
            if (buttonVisibility) View.VISIBLE else View.GONE

        // loading was set to true only for the exact, case-sensitive payment type Cash Pickup, and
        // to false otherwise, including when no transaction is stored. Because the value is
        // already set, the observer gets it once the view lifecycle is started.
        recentTransactionsDetailsViewModel.loading.observe(
            viewLifecycleOwner, ScreenUpdateObserver(
                this,
                3
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built by the injected factory and scoped to this fragment.
        recentTransactionsDetailsViewModel =
            ViewModelProvider(
                this,
                recentTransactionsDetailsViewModelFactory
            ).get(
                TransactionHistoryViewModel::class.java
            )

        recentTransactionsDetailsFragmentBinding =
            RecentTransactionsDetailsBinding
                .inflate(
                    inflater,
                    container,
                    false
                ).apply {
                    lifecycleOwner = viewLifecycleOwner
                    // setDetails hands the fragment to the layout, and setVariable below adds the
                    // view model by its integer variable ID.
                    setDetails(this@RecentTransactionsDetailsFragment)
                }

        recentTransactionsDetailsFragmentBinding.setVariable(201, recentTransactionsDetailsViewModel)

        return recentTransactionsDetailsFragmentBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Calls the base class's showAlert with a label and this class's simple name on every
        // resume.
        showAlert("Transaction Detail", RecentTransactionsDetailsFragment::class.simpleName.toString())
    }

}
