package com.belrarix.rapidpay.screen.billpay

import app.billpay.adapter.ScheduledPaymentsAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.billpay.BillPayPaymentClickListener
import app.billpay.BillPayPaymentFragmentArgs
import app.billpay.BillPayPaymentObserver
import app.billpay.BillPayPickerListener
import app.billpay.ItemClickRef
import app.billpay.MultiItemClickListener
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import app.databinding.CardFormBinding2
import app.databinding.CardListBinding
import app.model2.Month
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.billpay.datasource.BillPayPagingFactory
import app.billpay.viewmodel.BillPayPaymentsViewModelFactory as BillPayPaymentViewModelFactory
import app.billpay.viewmodel.BillPayPaymentsViewModel
import app.billpay.viewmodel.BillPayResponseHandler
import java.util.ArrayList

class BillPayPaymentFragment : BaseFragment() {

    private lateinit var billPayPaymentFragmentBinding: CardListBinding
    private lateinit var billPayPaymentViewModel: BillPayPaymentsViewModel
    private lateinit var paymentSearchViewBinding: CardFormBinding2
    private var searchDialog: AlertDialog? = null

    override val kodein by closestKodein()

    private val billPayPaymentViewModelFactory: BillPayPaymentViewModelFactory by instance()

    override val drawerMode = NavVisibilityMode.ShowOnlyDrawer
    override val drawerEnabled = true

    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_search -> {

                val builder = AlertDialog.Builder(requireContext())

                paymentSearchViewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(requireContext()),
                    R.layout.payment_search_view,
                    null,
                    false
                )


                // Click codes 0 and 1 tell the shared click listener apart for search and close.
                // Code 2 is used for the header's close icon in bindHeader.
                paymentSearchViewBinding.searchButton.setOnClickListener(BillPayPaymentClickListener(this,0))
                (paymentSearchViewBinding.closeButton).setOnClickListener(BillPayPaymentClickListener(this,1))

                val billAdapter = ArrayAdapter<String>(
                    requireContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    billPayPaymentViewModel.dateRanges()
                )
                paymentSearchViewBinding.dateRangeDropdown.setAdapter(billAdapter)
                // Picker code 0 stands for the date range dropdown and code 1 for the year
                // dropdown.
                paymentSearchViewBinding.dateRangeDropdown.setOnItemClickListener((BillPayPickerListener(this,0)))

                // selectedDateRange counts from 1. The value 1 shows the first entry of
                // dateRanges().
                if(billPayPaymentViewModel.selectedDateRange == 1){
                paymentSearchViewBinding.dateRangeDropdown.setText(billPayPaymentViewModel.dateRanges()[0], false)
                    billPayPaymentViewModel.selectedDateRange = 1

                }

                // The month dropdown starts filled with the current year's months. A year picked
                // later can fill it again through populateSearchDropdown.
                populateSearchDropdown(billPayPaymentViewModel.currentYear)

                val monthAdapter = ArrayAdapter<Int>(requireContext(), R.layout.support_simple_spinner_dropdown_item,billPayPaymentViewModel.years)

                paymentSearchViewBinding.yearDropdown.setAdapter(monthAdapter)
                paymentSearchViewBinding.yearDropdown.setOnItemClickListener(BillPayPickerListener(this,1))

                // The dialog cannot be cancelled, so it is closed only through its own buttons.
                builder.setCancelable(false)
                builder.setView(paymentSearchViewBinding.root)

                // The dialog is shown before the saved search values are written into its fields.
                searchDialog = builder.create()
                searchDialog!!.show()

                // When a search is already applied, its saved values are put back into the fields.
                // selectedDateRange - 1 turns the 1-based choice into a list index, so a value of
                // 0 or less would be out of range here.
                if(billPayPaymentViewModel.isSearchApplied){
                    paymentSearchViewBinding.monthDropdown.setText(billPayPaymentViewModel.selectedMonth.toString(),false)
                    paymentSearchViewBinding.yearDropdown.setText(billPayPaymentViewModel.selectedYear.toString(),false)
                    paymentSearchViewBinding.dateRangeDropdown.setText(
                        billPayPaymentViewModel.dateRanges()[billPayPaymentViewModel.selectedDateRange-1],
                        false
                    )
                    paymentSearchViewBinding.payeeNicknameInput.setText(billPayPaymentViewModel.payeeNickname)
                    paymentSearchViewBinding.accountIdInput.setText(billPayPaymentViewModel.accountId)

                }
         }

            else -> {

                // Any menu item other than search, including the toolbar's up button, works like
                // the back button. The method always returns true, so the item counts as handled.
                activity?.onBackPressed()


            }
        }
        return true
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val item = menu.findItem(R.id.action_search)
        item.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.brand_primary_dark))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view model is scoped to this fragment through the injected factory, so its search
        // state (selected month, year, date range, payee nickname, account id) survives as long as
        // the fragment does and is read back when the search dialog is reopened.
        billPayPaymentViewModel = ViewModelProvider(this, billPayPaymentViewModelFactory).get(BillPayPaymentsViewModel::class.java)

        billPayPaymentFragmentBinding = CardListBinding.inflate(inflater, container, false)

            billPayPaymentFragmentBinding.apply {
                lifecycleOwner = viewLifecycleOwner
                bindViewModel()
                bindHandlers()
            }
        return billPayPaymentFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        /*Screen Tracking*/
        trackScreen(
            "BillPay Recent History",
            BillPayPaymentFragment::class.simpleName.toString()
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Card id and the scheduled flag must be copied from the navigation arguments before the
        // request and the paging factory are built below, because both read these values.
        billPayPaymentViewModel.cardId =
            BillPayPaymentFragmentArgs.fromBundle(requireArguments()).cardId

        billPayPaymentViewModel.isScheduledBills =
            BillPayPaymentFragmentArgs.fromBundle(requireArguments()).isScheduledBills

        // Paging is only set up when the view model asks for it, so an existing payments list is
        // kept rather than rebuilt.
        if(billPayPaymentViewModel.shouldLoadPayments){
            billPayPaymentViewModel.isLoading.value = true
            billPayPaymentViewModel.paymentsRequest = BillPayPaymentsRequest()
            val identifier = Identifier()

            identifier.id = billPayPaymentViewModel.cardId

            billPayPaymentViewModel.paymentsRequest.identifier = identifier
            billPayPaymentViewModel.paymentsRequest.searchFilter = billPayPaymentViewModel.buildSearchFilter()

            // Each page asks for 20 items. The paging factory receives the same request object, so
            // later changes to that request's search filter go through this object.
            val config: PagedList.Config =
                PagedList.Config.Builder()
                    .setPageSize(20)
                    .build()

            val responseHandler = BillPayResponseHandler(billPayPaymentViewModel)

            /*Make LiveDataObject here*/

            val factory = BillPayPagingFactory(
                billPayPaymentViewModel.gatewayRepository, billPayPaymentViewModel.paymentsRequest,billPayPaymentViewModel.isScheduledBills,responseHandler)

           billPayPaymentViewModel.payments = LivePagedListBuilder(factory, config).build()
        }

        // Each observer gets an integer code from 0 to 7 that tells it which stream it handles.
        // These codes must stay in line with BillPayPaymentObserver.
        billPayPaymentViewModel.isLoading.observe(viewLifecycleOwner, BillPayPaymentObserver(this,0))

        // The payments list is null when paging was not set up above, and then no list observer is
        // added.
        billPayPaymentViewModel.payments?.observe(viewLifecycleOwner, BillPayPaymentObserver(this,1))
        billPayPaymentViewModel.errorEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,2))
        billPayPaymentViewModel.failureEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,3))

        billPayPaymentViewModel.searchEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,4))
        billPayPaymentViewModel.resetEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,5))
        billPayPaymentViewModel.dismissEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,6))

        billPayPaymentViewModel.emptyEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,7))


        val billPayPaymentAdapter = ScheduledPaymentsAdapter(
            billPayPaymentViewModel.isScheduledBills,
            ItemClickRef(this)
        )

        billPayPaymentFragmentBinding.paymentsRecycler.adapter =
            billPayPaymentAdapter

        // Paid bills and scheduled bills use different titles. Only the paid list shows the search
        // menu, so the dialog in onOptionsItemSelected can only be opened there.
        if(!billPayPaymentViewModel.isScheduledBills){
            setToolbarTitle(resources.getString(R.string.txt_bills_paid), false)
            }else{
            setToolbarTitle(resources.getString(R.string.scheduled_bills), false)
        }

        if(!billPayPaymentViewModel.isScheduledBills){
            setHasOptionsMenu(true)
        }else{
            setHasOptionsMenu(false)
        }


        // The year choices are always the previous year and the current year, in that order. They
        // are cleared first so that repeated calls do not add the same years twice.
        billPayPaymentViewModel.years.clear()
        for (i in billPayPaymentViewModel.currentYear - 1..billPayPaymentViewModel.currentYear) {
            billPayPaymentViewModel.years.add(i)
        }

        // Each year's month list is created new. Every month from 1 to 12 is kept for the previous
        // year. For the current year, only months up to currentMonth are kept. For example, when
        // currentMonth is 3, the current year gets 1, 2 and 3.
        for (i in billPayPaymentViewModel.years) {
            billPayPaymentViewModel.months[i] = ArrayList()
            for (j in 1..12) {
                if (!billPayPaymentViewModel.months.containsKey(i)) {
                    billPayPaymentViewModel.months[i]?.add(j)
                } else {
                    if (i != billPayPaymentViewModel.currentYear) {
                        billPayPaymentViewModel.months[i]?.add(j)
                    }else{
                        if(j <= billPayPaymentViewModel.currentMonth){
                            billPayPaymentViewModel.months[i]?.add(j)
                        }
                    }
                }
            }
        }

        val months = resources.getStringArray(R.array.payment_months)

        // Month numbers are turned into short names picked by localeIndex. A number that matches
        // no Month entry adds nothing, so a year's name list can be shorter than its number list.
        for (keys in billPayPaymentViewModel.months.keys) {


           billPayPaymentViewModel.monthNames[keys] = ArrayList()
            for (month in billPayPaymentViewModel.months[keys].orEmpty()) {
               if (month == Month.JAN.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.JAN.monthAsShort[billPayPaymentViewModel.localeIndex])
                } else if (month == Month.FEB.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.FEB.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Mar.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Mar.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Apr.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Apr.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.May.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.May.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Jun.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Jun.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Jul.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Jul.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Aug.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Aug.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Sep.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Sep.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Oct.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Oct.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Nov.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Nov.monthAsShort[billPayPaymentViewModel.localeIndex])
                }else if (month == Month.Dec.monthAsInt) {
                    billPayPaymentViewModel.monthNames[keys]?.add(Month.Dec.monthAsShort[billPayPaymentViewModel.localeIndex])
                }
            }

        }

        billPayPaymentViewModel.monthOptions = months.toList()
    }

    override fun onStart() {
        super.onStart()
        // The search header is restored when the fragment starts, but only if a search is applied
        // and a month has been chosen.
        if(billPayPaymentViewModel.isSearchApplied) {
            billPayPaymentViewModel.selectedMonth?.let { bindHeader(it) }
            billPayPaymentFragmentBinding.searchHeader.visibility = View.VISIBLE
        }
    }

    /**
     * The empty message depends on which list is shown: scheduled bills get their own text, and
     * the paid list gets the date search text.
     */
    fun showNoTransactions(){
        billPayPaymentFragmentBinding.paymentsRecycler.visibility = View.GONE
        billPayPaymentFragmentBinding.emptyView.visibility = View.VISIBLE
        billPayPaymentFragmentBinding.emptyView.findViewById<TextView>(R.id.txt_no_transactions).apply {
            if (billPayPaymentViewModel.isScheduledBills) {
                text = resources.getString(R.string.no_scheduled_transfers_found)
            }else{
                text = resources.getString(R.string.date_search)
            }
        }
    }
    /**
     * The header text joins the month name and the selected year, for example "Mar" and 2024
     * become "Mar 2024". It is put into the from_range format string.
     */
    fun bindHeader(it:String){
        billPayPaymentFragmentBinding.searchHeader.findViewById<TextView>(R.id.txt_date).apply {
            text = String.format(
                resources.getString(R.string.from_range),
                it+" "+billPayPaymentViewModel.selectedYear
            )
        }
        // The date range label only shows for choices above the first. The first choice hides it.
        if (billPayPaymentViewModel.selectedDateRange > 1) {
            billPayPaymentFragmentBinding.searchHeader.findViewById<TextView>(R.id.date_range).apply {
                visibility = View.VISIBLE
                text = billPayPaymentViewModel.dateRanges()[billPayPaymentViewModel.selectedDateRange - 1]
            }
        }else{
            billPayPaymentFragmentBinding.searchHeader.findViewById<TextView>(R.id.date_range).apply {
                visibility = View.GONE
            }
        }

        // The payee nickname and account id rows are hidden when their values are null. An empty
        // string still shows its row.
        if(billPayPaymentViewModel.payeeNickname == null){
            billPayPaymentFragmentBinding.searchHeader.findViewById<TextView>(R.id.payee_nickname).apply {
                visibility = View.GONE
            }
        }else{
            billPayPaymentFragmentBinding.searchHeader.findViewById<TextView>(R.id.payee_nickname).apply {
                visibility = View.VISIBLE
                text = String.format(
                    resources.getString(R.string.txt_payee_nickname),
                    billPayPaymentViewModel.payeeNickname
                )
            }

        }

        if(billPayPaymentViewModel.accountId == null){
            billPayPaymentFragmentBinding.searchHeader.findViewById<TextView>(R.id.txt_accountId).apply {
                visibility = View.GONE
            }
        }else{
            billPayPaymentFragmentBinding.searchHeader.findViewById<TextView>(R.id.txt_accountId).apply {
                visibility = View.VISIBLE
                text = String.format(resources.getString(R.string.account_id), billPayPaymentViewModel.accountId)

            }
        }

        billPayPaymentFragmentBinding.searchHeader.findViewById<ImageView>(R.id.image_close).setOnClickListener(BillPayPaymentClickListener(this,2))


    }

    fun populateSearchDropdown(year: Int) {
        // Fewer than 4 month names let the list wrap its content. Otherwise the height is fixed at
        // 800 pixels so that the list scrolls.
        if((billPayPaymentViewModel.monthNames[year]?.size ?: 0) < 4){
            paymentSearchViewBinding.monthDropdown.dropDownHeight = WindowManager.LayoutParams.WRAP_CONTENT

        }else{

            paymentSearchViewBinding.monthDropdown.dropDownHeight = 800
        }

        // A year with no month list gives an empty adapter instead of failing.
        val monthAdapter = ArrayAdapter<String>(requireContext(), R.layout.support_simple_spinner_dropdown_item,
            billPayPaymentViewModel.monthNames[year]?.toList() ?: ArrayList<String>()
        )

        paymentSearchViewBinding.monthDropdown.setAdapter(monthAdapter)
        // The click listener gets the same month-name list as the adapter, so a picked position
        // matches an entry in that list.
        paymentSearchViewBinding.monthDropdown.setOnItemClickListener(MultiItemClickListener(0,this,billPayPaymentViewModel.monthNames[year]))
    }

}
