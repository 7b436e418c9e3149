/*
 * Shows a paged, date-filtered transaction list for the organization passed in navigation
 * arguments, with a search menu item that opens a date-range picker. A view model scoped to this
 * fragment holds the filter state: start and end millis, date strings and the request. When its
 * hasNextPage is true, onActivityCreated builds a request covering the past month and a
 * LivePagedListBuilder over HistoryDataSourceFactory. onStart and pull-to-refresh then call
 * applyFilters. Picked dates are written to searchQuery and filterStatus, which onStart uses ahead
 * of startDateText and endDateText.
 */
package com.belrarix.rapidpay.screen.history

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import com.belrarix.rapidpay.core.helper.RangeValidator
import app.common.enums.NavVisibilityMode
import app.session.SessionState
import app.util2.AppConstants
import app.databinding.RecentTransactionsBinding as RecentTransactionsFragmentBinding
import app.history.list.ItemClickHandler
import app.history.list.PagedHistoryAdapter
import app.history.list.StickyHeaderDecoration
import screen.history.datasource.HistoryDataSourceFactory
import app.history.callbacks.TransactionsPagingViewModelFactory as RecentTransactionsViewModelFactory
import app.history.callbacks.TransactionsPagingViewModel
import app.history.callbacks.HandleResponseFunction
import app.history.nav.OrganizationSelectedLambda
import app.history.nav.RecentTransactionsFragmentArgs
import app.history.nav.RecentTransactionsObserver

import org.joda.time.DateTimeZone
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class RecentTransactionsFragment : BaseFragment() {

    /**
     * Created in onCreateView, so every later callback here can use it; the selected range and the
     * paged list live in it.
     */
    lateinit var recentTransactionsViewModel: TransactionsPagingViewModel

    /**
     * Read from the fragment arguments in both branches of onActivityCreated, before
     * setToolbarTitle uses it.
     */
    lateinit var recentTransactionsFragmentArgs: RecentTransactionsFragmentArgs

    override val kodein by closestKodein()
    val isTopLevelDestination = true

    /**
     * Supplied by Kodein through the closest kodein above, and used only to build the view model.
     */
    private val recentTransactionsViewModelFactory: RecentTransactionsViewModelFactory by instance()

    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    private lateinit var recentTransactionsFragmentBinding: RecentTransactionsFragmentBinding
    lateinit var recentTransactionsAdapter: PagedHistoryAdapter

    private var firstLoad = false
    var isLoadingShown = false
    /**
     * Tints the search icon with the brand color; the ?. leaves it untinted if the menu item has
     * no icon.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val searchIcon = menu.findItem(R.id.action_search).icon
        searchIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.brand_primary_dark))

        // Continue the normal menu creation
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Clears the view model's loading flag only while the swipe spinner is showing, so an ordinary
     * load's loading state is left alone.
     */
    fun stopRefreshing() {
        if (recentTransactionsFragmentBinding.refreshLayout.isRefreshing){
            recentTransactionsFragmentBinding.refreshLayout.isRefreshing = false
            recentTransactionsViewModel.loadingState.value = false
        }
    }
    /**
     * setHasOptionsMenu(true) is needed for onCreateOptionsMenu and onOptionsItemSelected to be
     * called at all.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)


        // Using the fragment as the owner returns the same view model after the view is recreated,
        // so filters and pages are kept.
        recentTransactionsViewModel = ViewModelProvider(this, recentTransactionsViewModelFactory).get(TransactionsPagingViewModel::class.java)

        recentTransactionsFragmentBinding = RecentTransactionsFragmentBinding.inflate(inflater, container, false)

        // Lets LiveData-backed expressions in the layout follow the view's lifecycle rather than
        // the fragment's.
        recentTransactionsFragmentBinding.lifecycleOwner = viewLifecycleOwner

        recentTransactionsFragmentBinding.setVariable(204, recentTransactionsViewModel)

        // Applies the bound view model to the views now instead of waiting for the next frame.
        recentTransactionsFragmentBinding.executePendingBindings()

        return recentTransactionsFragmentBinding.root
    }

    /**
     * Any menu item other than search, such as the up arrow, falls through to a back press, and
     * the item is always reported as handled.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("WrongConstant")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            val datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
            datePickerBuilder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
            val constraintsBuilderRange: CalendarConstraints.Builder = CalendarConstraints.Builder()
            constraintsBuilderRange.setValidator(RangeValidator())
            datePickerBuilder.setCalendarConstraints(constraintsBuilderRange.build())
            datePickerBuilder.setTitleText(" ")
            // Orders the stored millis so the earlier one comes first. If startDateMillis is null,
            // the let gives null, "null".toBoolean() is false, and the pair is kept as is. With
            // start 200 and end 100, after() is true and the selection becomes (100, 200).
            val selectedDateRange =
                if ((recentTransactionsViewModel.startDateMillis?.let {
                        Date(it).after(recentTransactionsViewModel.endDateMillis?.let { end -> Date(end) })
                    }.toString().toBoolean()))
                {
                    Pair(recentTransactionsViewModel.endDateMillis, recentTransactionsViewModel.startDateMillis)
                } else
                {
                    Pair(recentTransactionsViewModel.startDateMillis, recentTransactionsViewModel.endDateMillis)
                }

            datePickerBuilder.setSelection(selectedDateRange)


            val picker = datePickerBuilder.build()
            // The picker's own toString is used as the fragment tag.
            val DATE_PICKER_TAG = picker.toString()
            picker.show(childFragmentManager, DATE_PICKER_TAG)

            // Runs only when the user confirms a range; days.first is the earlier day and
            // days.second the later one.
            picker.addOnPositiveButtonClickListener { days ->

                recentTransactionsViewModel.loadingState.value = true
                // Picker values are UTC midnight; shift them to local midnight
                val timezoneOffset = -TimeZone.getDefault().getOffset(Date().time)
                // The picker's first value goes into endDateMillis and its second into
                // startDateMillis; the ordering check above swaps them back when the picker
                // reopens.
                recentTransactionsViewModel.endDateMillis = days.first
                recentTransactionsViewModel.startDateMillis = days.second
                // The picker reports UTC midnight. Example: at UTC+2 the offset is 7,200,000 ms,
                // so timezoneOffset is -7,200,000 and 00:00 UTC becomes 22:00 UTC of the previous
                // day, which is local midnight. The offset is taken for each picked day.
                val date = Date(days.first!! - TimeZone.getDefault().getOffset(days.first!!).toLong())
                val date2 = Date(days.second!! - TimeZone.getDefault().getOffset(days.second!!).toLong())
                // The local-midnight dates are formatted by the view model into the strings the
                // request and the on-screen label use.
                val searchDateStringFrom = recentTransactionsViewModel.formatDate(date)
                val searchDateStringTo = recentTransactionsViewModel.formatDate(date2)
                // These two fields carry the picked range to onStart, which prefers them over the
                // default month range.
                recentTransactionsViewModel.searchQuery = searchDateStringFrom
                recentTransactionsViewModel.filterStatus = searchDateStringTo
                val searchString = "$searchDateStringFrom - $searchDateStringTo"
                val calendarCardID = requireView().findViewById<CardView>(R.id.calendar_view)
                calendarCardID.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_search_range).text = searchString
                // The !! assumes formatDate returned non-null strings for both days.
                recentTransactionsViewModel.applyFilters(searchDateStringFrom!!, searchDateStringTo!!)

            }
        }else {
            activity?.onBackPressed()
        }

        return true
    }




    /**
     * Each resume passes this screen's label and the class simple name to the base fragment's
     * showAlert.
     */
    override fun onResume() {
        super.onResume()
        showAlert("Recipient History", RecentTransactionsFragment::class.simpleName.toString())
    }

    /**
     * Registers the observers before any loading flag or paged list is set, so the first emissions
     * reach them.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Marks the history tab as checked in the activity's bottom navigation; every ?. lets this
        // skip quietly if the view or item is absent.
        activity?.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view)?.menu?.findItem(R.id.historyFragment)?.isChecked = true
        firstLoad=false;
        recentTransactionsViewModel.sortOrder = resources.getString(R.string.today)

        // Each observer gets this fragment and its own code, one code for each LiveData, so one
        // observer class can handle all of them.
        recentTransactionsViewModel.errorMessage.observe(viewLifecycleOwner, RecentTransactionsObserver(this, 1))

        recentTransactionsViewModel.transactionsLoaded.observe(viewLifecycleOwner, RecentTransactionsObserver(this, 2))

        recentTransactionsViewModel.loadingState.observe(viewLifecycleOwner, RecentTransactionsObserver(this, 3))
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            findNavController().navigateUp()
        }
        // When hasNextPage is true, the request and the paged source are built again from the
        // arguments; otherwise the saved range label is just shown again.
        if(recentTransactionsViewModel.hasNextPage) {
            recentTransactionsViewModel.loadingState.value = true

            recentTransactionsFragmentArgs = RecentTransactionsFragmentArgs.fromBundle(requireArguments())

            // minAmount and maxAmount receive the organization and division keys and are copied
            // into the request below.
            recentTransactionsViewModel.minAmount = recentTransactionsFragmentArgs.selectedOrganization.organizationKey;
            recentTransactionsViewModel.maxAmount = recentTransactionsFragmentArgs.selectedOrganization.divisionKey;
            val searchDateStringTo = recentTransactionsViewModel.formatDate(Calendar.getInstance().time)
            val calendar3 = Calendar.getInstance()
            // Calendar clamps the day, so day 31 becomes the last day of a shorter previous month.
            calendar3.add(Calendar.MONTH, -1)
            val searchDateStringFrom = recentTransactionsViewModel.formatDate(calendar3.time)
            recentTransactionsViewModel.startDateText = searchDateStringFrom;
            recentTransactionsViewModel.endDateText = searchDateStringTo


            recentTransactionsViewModel.initDateRange();

            // A fresh request replaces any earlier one before its fields are filled from the view
            // model and the session.
            recentTransactionsViewModel.transactionsRequest = TransactionsRequest()
            recentTransactionsViewModel.transactionsRequest.apply {
                this.divisionKey = recentTransactionsViewModel.maxAmount
                this.columnName = recentTransactionsViewModel.defaultSortField
                this.pageSize = recentTransactionsViewModel.pageSize
                this.searchFrom = recentTransactionsViewModel.startDateText
                this.searchTo = recentTransactionsViewModel.endDateText
                this.sortOrder = 2
                this.isOnDemandPay = null
                this.organizationKey = recentTransactionsViewModel.minAmount
                this.userDetailsKey = SessionState.userDetailsKey
                // Joda resolves the device zone id, and its toString gives that id back as a
                // string.
                this.timeZoneId = DateTimeZone.forID(TimeZone.getDefault().id).toString()
                this.timeZoneShortName = AppConstants.getTimeZoneSuffix()
            }

            // sortOrder was set to the "today" string resource above, so the !! holds here.
            val currentSortOrder = recentTransactionsViewModel.sortOrder!!
            val dataSourceFactory =
                HistoryDataSourceFactory(
                    recentTransactionsViewModel.transactionsRequest, recentTransactionsViewModel.gatewayRepository,currentSortOrder, HandleResponseFunction(recentTransactionsViewModel)
                )


            // Pages of 20 go to LivePagedListBuilder, while the request's own pageSize comes from
            // the view model.
            val transactionConfig = PagedList.Config.Builder().setPageSize(20).build()
            recentTransactionsViewModel.transactionPages = LivePagedListBuilder(dataSourceFactory, transactionConfig).build()
        }else {
            recentTransactionsFragmentArgs = RecentTransactionsFragmentArgs.fromBundle(requireArguments())
            val searchDateStringTo : String? = recentTransactionsViewModel.filterStatus
            val searchDateStringFrom : String? = recentTransactionsViewModel.searchQuery
            // The range card is shown only when both saved strings are non-blank, so a range
            // appears only after a picker choice.
            if (!searchDateStringTo.isNullOrBlank()) {
                if (!searchDateStringFrom.isNullOrBlank()) {
                    val searchString = "$searchDateStringFrom - $searchDateStringTo"
                    requireView().findViewById<CardView>(R.id.calendar_view).visibility =
                        View.VISIBLE;
                    requireView().findViewById<TextView>(R.id.txt_search_range).text =
                        searchString
                }
            }
        }

        setToolbarTitle(recentTransactionsFragmentArgs.selectedOrganization.companyName.toString(), false);

        // In the branch that skips building, an existing paged list is observed again; if none
        // exists, the ?. skips this.
        recentTransactionsViewModel.transactionPages?.observe(viewLifecycleOwner, RecentTransactionsObserver(this, 0))

        var mLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.sectionedRecyclerView).layoutManager = mLayoutManager
        // Item clicks go through ItemClickHandler to OrganizationSelectedLambda, which holds this
        // fragment.
        recentTransactionsAdapter = PagedHistoryAdapter(requireContext(), ItemClickHandler(OrganizationSelectedLambda(this)))
        requireView().findViewById<RecyclerView>(R.id.sectionedRecyclerView).setAdapter(recentTransactionsAdapter)
        requireView().findViewById<RecyclerView>(R.id.sectionedRecyclerView).addItemDecoration(
            StickyHeaderDecoration(recentTransactionsAdapter)
        )

        // A swipe reruns onStart, which sets loading and applies the current range again.
        recentTransactionsFragmentBinding.refreshLayout.setOnRefreshListener {
            // Reload transactions for the current date range
            onStart()
        }
    }

    /**
     * Runs on every start and on each refresh, so the list is reloaded each time the screen
     * becomes visible.
     */
    override fun onStart() {
        super.onStart()
        recentTransactionsViewModel.loadingState.value = true
        // A picked range in searchQuery or filterStatus wins; otherwise the default month strings
        // set in onActivityCreated are used, and the !! relies on one of them being set.
        val searchDateStringFrom : String? = recentTransactionsViewModel.searchQuery?:recentTransactionsViewModel.startDateText
        val searchDateStringTo : String? = recentTransactionsViewModel.filterStatus?:recentTransactionsViewModel.endDateText
        recentTransactionsViewModel.applyFilters(searchDateStringFrom!!, searchDateStringTo!!)
    }


}
