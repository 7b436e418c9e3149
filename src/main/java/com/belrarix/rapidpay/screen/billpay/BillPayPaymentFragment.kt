/*
 * Shows a paged list of one card's bill payments, either paid or scheduled as the navigation
 * arguments say, and for paid bills offers a search dialog built from dropdowns and two text
 * fields. onCreateView gets the view model and binding. onActivityCreated then fills the view
 * model from the arguments, builds the paged LiveData when a refresh is needed, attaches observers
 * and the adapter, and precomputes the year, month and period choices that the dialog later reads.
 * The search dialog and the header card both read and write shared view-model fields such as
 * selectedPeriod, startDate, endDate, reference and paymentDate. Clicks and LiveData updates go to
 * listener and observer objects that receive this fragment and an integer index.
 */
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

    /**
     * Assigned in onCreateView; every member that touches the list, header card or empty view
     * relies on that having happened.
     */
    lateinit var billPayPaymentFragmentBinding: CardListBinding
    lateinit var billPayPaymentViewModel: BillPayPaymentsViewModel
    /**
     * Assigned only when the search action is chosen, so calling populateSearchDropdown before the
     * dialog has first been opened throws on the lateinit access.
     */
    lateinit var paymentSearchViewBinding: CardFormBinding2
    /**
     * Stays null until the search action runs; each time search is opened it is replaced with a
     * new dialog.
     */
    var searchDialog: AlertDialog? = null

    override val kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container and passed to ViewModelProvider, so the
     * view model is scoped to this fragment and outlives view recreation.
     */
    private val billPayPaymentViewModelFactory: BillPayPaymentViewModelFactory by instance()

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
    override val isShowBackArrow = true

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


                // The confirm button gets index 1 and the card icon gets index 0;
                // BillPayPaymentClickListener decides what each index does.
                paymentSearchViewBinding.confirmButton.setOnClickListener(BillPayPaymentClickListener(this,1))
                (paymentSearchViewBinding.cardIcon).setOnClickListener(BillPayPaymentClickListener(this,0))

                // noOfMonths is set at the end of onActivityCreated, in the same call that enables
                // this menu, so it is filled by the time search can be chosen.
                val billAdapter = ArrayAdapter<String>(
                    requireContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    billPayPaymentViewModel.noOfMonths
                )
                paymentSearchViewBinding.cardTypeInput.setAdapter(billAdapter)
                paymentSearchViewBinding.cardTypeInput.setOnItemClickListener((BillPayPickerListener(this,0)))

                // With period 1, the first label is written without filtering (false), which keeps
                // selectedPeriod 1 paired with index 0.
                if(billPayPaymentViewModel.selectedPeriod == 1){
                paymentSearchViewBinding.cardTypeInput.setText(billPayPaymentViewModel.noOfMonths[0], false)
                    billPayPaymentViewModel.selectedPeriod = 1

                }

                // The month dropdown starts filled with the applied search's year months, or the
                // current year's. A year picked later can fill it again through populateSearchDropdown.
                populateSearchDropdown(
                    if (billPayPaymentViewModel.isEdited) billPayPaymentViewModel.endDate?.toString()?.toIntOrNull() ?: billPayPaymentViewModel.currentYear
                    else billPayPaymentViewModel.currentYear
                )

                // Despite its name, this adapter lists the years built in onActivityCreated, the
                // previous and the current one.
                val monthAdapter = ArrayAdapter<Int>(requireContext(), R.layout.support_simple_spinner_dropdown_item,billPayPaymentViewModel.years)

                paymentSearchViewBinding.cardStatusDropdown.setAdapter(monthAdapter)
                paymentSearchViewBinding.cardStatusDropdown.setOnItemClickListener(BillPayPickerListener(this,1))

                builder.setCancelable(false)
                builder.setView(paymentSearchViewBinding.root)

                searchDialog = builder.create()
                searchDialog!!.show()

                // Restores the last applied search after show. selectedPeriod-1 indexes
                // noOfMonths, so selectedPeriod must stay within 1..noOfMonths.size; for example,
                // 3 shows the third label.
                if(billPayPaymentViewModel.isEdited){
                    paymentSearchViewBinding.cardTypeDropdown.setText(billPayPaymentViewModel.startDate.toString(),false)
                    paymentSearchViewBinding.cardStatusDropdown.setText(billPayPaymentViewModel.endDate.toString(),false)
                    paymentSearchViewBinding.cardTypeInput.setText(
                        billPayPaymentViewModel.noOfMonths[billPayPaymentViewModel.selectedPeriod-1],
                        false
                    )
                    paymentSearchViewBinding.cardNumberInput.setText(billPayPaymentViewModel.reference)
                    paymentSearchViewBinding.cardHolderInput.setText(billPayPaymentViewModel.paymentDate)

                }
         }

            else -> {

                // Any item other than search, the back arrow included, goes to the activity's back
                // handling.
                activity?.onBackPressed()


            }
        }
        return true
    }



    /**
     * Runs only after setHasOptionsMenu(true), which onActivityCreated sets only for paid bills.
     */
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

        // Because the view model is scoped to the fragment, isEdited, needsRefresh and payments
        // survive view recreation and decide what onActivityCreated and onStart rebuild.
        billPayPaymentViewModel = ViewModelProvider(this, billPayPaymentViewModelFactory).get(BillPayPaymentsViewModel::class.java)

        billPayPaymentFragmentBinding = CardListBinding.inflate(inflater, container, false)

            billPayPaymentFragmentBinding.apply {
                // Ties bound LiveData to the view's lifecycle, so it stops updating when the view
                // is destroyed even while the fragment lives on.
                lifecycleOwner = viewLifecycleOwner
                clearList()
                refreshList()
            }
        return billPayPaymentFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        /*Screen Tracking*/
        logScreenView(
            "BillPay Recent History",
            BillPayPaymentFragment::class.simpleName.toString()
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments are read again on every activity creation, so cardId and isScheduledBills
        // match this instance's navigation even when the view model is reused.
        billPayPaymentViewModel.cardId =
            BillPayPaymentFragmentArgs.fromBundle(requireArguments()).cardId

        billPayPaymentViewModel.isScheduledBills =
            BillPayPaymentFragmentArgs.fromBundle(requireArguments()).isScheduledBills

        // A new request and paged LiveData are built only when needsRefresh is set; otherwise the
        // existing payments LiveData is observed again and delivers its last list.
        if(billPayPaymentViewModel.needsRefresh){
            // Set before the request is built, so the loading observer attached below receives
            // true first.
            billPayPaymentViewModel.loading.value = true
            billPayPaymentViewModel.billPayPaymentsRequest = BillPayPaymentsRequest()
            val identifier = Identifier()

            identifier.cardId = billPayPaymentViewModel.cardId

            billPayPaymentViewModel.billPayPaymentsRequest.identifier = identifier
            billPayPaymentViewModel.billPayPaymentsRequest.payment = billPayPaymentViewModel.buildPayment()

            // Pages hold 20 items. The factory gets the request, the scheduled flag and a handler
            // bound to the view model for responses.
            val config: PagedList.Config =
                PagedList.Config.Builder()
                    .setPageSize(20)
                    .build()

            val responseHandler = BillPayResponseHandler(billPayPaymentViewModel)

            /*Make LiveDataObject here*/

            val factory = BillPayPagingFactory(
                billPayPaymentViewModel.gatewayRepository, billPayPaymentViewModel.billPayPaymentsRequest,billPayPaymentViewModel.isScheduledBills,responseHandler)

           billPayPaymentViewModel.payments = LivePagedListBuilder(factory, config).build()
        }

        // Observers are bound to viewLifecycleOwner, so those from a destroyed view are removed
        // rather than stacking up when this runs again. What each index does lies in
        // BillPayPaymentObserver.
        billPayPaymentViewModel.loading.observe(viewLifecycleOwner, BillPayPaymentObserver(this,0))

        // With ?., no observer is attached while payments is still null, which happens when
        // needsRefresh has never been true.
        billPayPaymentViewModel.payments?.observe(viewLifecycleOwner, BillPayPaymentObserver(this,1))
        billPayPaymentViewModel.successEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,2))
        billPayPaymentViewModel.errorMessage.observe(viewLifecycleOwner, BillPayPaymentObserver(this,3))

        billPayPaymentViewModel.periodError.observe(viewLifecycleOwner, BillPayPaymentObserver(this,4))
        billPayPaymentViewModel.yearError.observe(viewLifecycleOwner, BillPayPaymentObserver(this,5))
        billPayPaymentViewModel.noOfMonthsError.observe(viewLifecycleOwner, BillPayPaymentObserver(this,6))

        billPayPaymentViewModel.refreshEvent.observe(viewLifecycleOwner, BillPayPaymentObserver(this,7))


        // A new adapter is created on every call; item clicks go through ItemClickRef to this
        // fragment.
        val billPayPaymentAdapter = ScheduledPaymentsAdapter(
            billPayPaymentViewModel.isScheduledBills,
            ItemClickRef(this)
        )

        billPayPaymentFragmentBinding.list.adapter =
            billPayPaymentAdapter

        if(!billPayPaymentViewModel.isScheduledBills){
            setToolbarTitle(resources.getString(R.string.txt_bills_paid), false)
            }else{
            setToolbarTitle(resources.getString(R.string.scheduled_bills), false)
        }

        // Only paid bills get the search menu; scheduled bills get no options menu at all.
        if(!billPayPaymentViewModel.isScheduledBills){
            setHasOptionsMenu(true)
        }else{
            setHasOptionsMenu(false)
        }


        // Cleared first so that repeated calls do not append duplicates. For a currentYear Y, the
        // list is always [Y-1, Y].
        billPayPaymentViewModel.years.clear()
        for (i in billPayPaymentViewModel.currentYear - 1..billPayPaymentViewModel.currentYear) {
            billPayPaymentViewModel.years.add(i)
        }

        // Each year's list is created before its month loop, so the later checks decide the
        // result: the earlier year gets 1..12 and the current year only 1..currentMonth. With
        // currentMonth 4, that is [1, 2, 3, 4].
        for (i in billPayPaymentViewModel.years) {
            billPayPaymentViewModel.monthsByYear[i] = ArrayList()
            for (j in 1..12) {
                if (!billPayPaymentViewModel.monthsByYear.containsKey(i)) {
                    billPayPaymentViewModel.monthsByYear[i]?.add(j)
                } else {
                    if (i != billPayPaymentViewModel.currentYear) {
                        billPayPaymentViewModel.monthsByYear[i]?.add(j)
                    }else{
                        if(j <= billPayPaymentViewModel.currentMonth){
                            billPayPaymentViewModel.monthsByYear[i]?.add(j)
                        }
                    }
                }
            }
        }

        // These strings become the period labels in noOfMonths. They are not the month names.
        val months = resources.getStringArray(R.array.payment_months)

        // Each month number is matched against the Month entries, and the short name is taken from
        // monthAsShort using nonEnglishLocale. A number that matches no entry adds nothing.
        for (keys in billPayPaymentViewModel.monthsByYear.keys) {


           // Rebuilt from scratch for each year, so names never accumulate across calls.
           billPayPaymentViewModel.monthNamesByYear[keys] = ArrayList()
            for (month in billPayPaymentViewModel.monthsByYear[keys].orEmpty()) {
               if (month == Month.JAN.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.JAN.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                } else if (month == Month.FEB.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.FEB.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Mar.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Mar.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Apr.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Apr.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.May.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.May.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Jun.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Jun.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Jul.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Jul.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Aug.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Aug.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Sep.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Sep.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Oct.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Oct.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Nov.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Nov.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }else if (month == Month.Dec.monthAsInt) {
                    billPayPaymentViewModel.monthNamesByYear[keys]?.add(Month.Dec.monthAsShort[billPayPaymentViewModel.nonEnglishLocale])
                }
            }

        }

        // Assigned last. The dialog and the header read it by selectedPeriod-1.
        billPayPaymentViewModel.noOfMonths = months.toList()
    }

    override fun onStart() {
        super.onStart()
        // On each start with an applied search, the header card is shown again. If startDate is
        // null, the card becomes visible without its text being rebound.
        if(billPayPaymentViewModel.isEdited) {
            billPayPaymentViewModel.startDate?.let { bindHeader(it) }
            billPayPaymentFragmentBinding.card.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the list and shows the empty view, whose message differs for scheduled and paid bills.
     * requireView throws if the fragment has no view.
     */
    fun showNoTransactions(){
        billPayPaymentFragmentBinding.list.visibility = View.GONE
        requireView().findViewById<View>(R.id.no_transactions).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.no_transactions).findViewById<TextView>(R.id.txt_no_transactions).apply {
            if (billPayPaymentViewModel.isScheduledBills) {
                text = resources.getString(R.string.no_scheduled_transfers_found)
            }else{
                text = resources.getString(R.string.date_search)
            }
        }
    }
    /**
     * The parameter is the start value. It is joined to endDate with one space, and the single
     * resulting string fills from_range.
     */
    fun bindHeader(it:String){
        billPayPaymentFragmentBinding.card.findViewById<TextView>(R.id.txt_date).apply {
            text = String.format(
                resources.getString(R.string.from_range),
                it+" "+billPayPaymentViewModel.endDate
            )
        }
        // The period line appears only past the first option; for example, selectedPeriod 2 shows
        // noOfMonths[1].
        if (billPayPaymentViewModel.selectedPeriod > 1) {
            billPayPaymentFragmentBinding.card.findViewById<TextView>(R.id.date_range).apply {
                visibility = View.VISIBLE
                text = billPayPaymentViewModel.noOfMonths[billPayPaymentViewModel.selectedPeriod - 1]
            }
        }else{
            billPayPaymentFragmentBinding.card.findViewById<TextView>(R.id.date_range).apply {
                visibility = View.GONE
            }
        }

        // A null reference hides the nickname line; otherwise the reference is formatted into it.
        if(billPayPaymentViewModel.reference == null){
            billPayPaymentFragmentBinding.card.findViewById<TextView>(R.id.payee_nickname).apply {
                visibility = View.GONE
            }
        }else{
            billPayPaymentFragmentBinding.card.findViewById<TextView>(R.id.payee_nickname).apply {
                visibility = View.VISIBLE
                text = String.format(
                    resources.getString(R.string.txt_payee_nickname),
                    billPayPaymentViewModel.reference
                )
            }

        }

        // A null paymentDate hides this line; otherwise paymentDate is formatted with the
        // account_id string.
        if(billPayPaymentViewModel.paymentDate == null){
            billPayPaymentFragmentBinding.card.findViewById<TextView>(R.id.txt_accountId).apply {
                visibility = View.GONE
            }
        }else{
            billPayPaymentFragmentBinding.card.findViewById<TextView>(R.id.txt_accountId).apply {
                visibility = View.VISIBLE
                text = String.format(resources.getString(R.string.account_id), billPayPaymentViewModel.paymentDate)

            }
        }

        // The close icon reports index 2 to BillPayPaymentClickListener.
        billPayPaymentFragmentBinding.card.findViewById<ImageView>(R.id.image_close).setOnClickListener(BillPayPaymentClickListener(this,2))


    }

    /**
     * Fills the month dropdown for the given year from monthNamesByYear, which onActivityCreated
     * must already have built. A year missing from the map gives an empty list.
     */
    fun populateSearchDropdown(year: Int) {
        // Fewer than 4 names use wrap content, and 4 or more cap the height at 800 pixels. For
        // example, a current year with 3 months wraps, while the previous year's 12 months scroll.
        if((billPayPaymentViewModel.monthNamesByYear[year]?.size ?: 0) < 4){
            paymentSearchViewBinding.cardTypeDropdown.dropDownHeight = WindowManager.LayoutParams.WRAP_CONTENT

        }else{

            paymentSearchViewBinding.cardTypeDropdown.dropDownHeight = 800
        }

        val monthAdapter = ArrayAdapter<String>(requireContext(), R.layout.support_simple_spinner_dropdown_item,
            billPayPaymentViewModel.monthNamesByYear[year]?.toList() ?: ArrayList<String>()
        )

        paymentSearchViewBinding.cardTypeDropdown.setAdapter(monthAdapter)
        // The listener receives the map's list for this year, which is null for a year missing
        // from the map, together with index 0.
        paymentSearchViewBinding.cardTypeDropdown.setOnItemClickListener(MultiItemClickListener(0,this,billPayPaymentViewModel.monthNamesByYear[year]))
    }

}
