/*
 * Shows a monthly statement screen where the user picks a year and then a month from two
 * dropdowns, keeping all lists and counters in a MonthlyStatementViewModel built by the injected
 * factory. onActivityCreated walks backward one month at a time from the view model's currentYear
 * and currentMonth until loadCount reaches 24. It groups the month numbers by year in yearMonths
 * and turns them into labels in yearMonthNames. It then sets the toolbar title, observes the view
 * model's LiveData, and reads the card arguments. onStart fills the year dropdown from the
 * yearMonthNames keys, so it depends on onActivityCreated having run first. Choosing a year leads
 * to populateMonths, which fills the month dropdown with that year's labels.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.model2.Month
import app.paycard.ui.DescendingIntComparator
import app.paycard.ui.MonthlyStatementFragmentArgs
import app.paycard.ui.MonthlyStatementItemClickListener
import app.paycard.ui.MonthlyStatementObserver
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.MonthlyStatementBinding as MonthlyStatementFragmentBinding
import viewmodel.MonthlyStatementViewModel
import com.belrarix.rapidpay.screen.paycard.viewmodel.MonthlyStatementViewModelFactory
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class MonthlyStatementFragment : BaseFragment() {
    lateinit var monthlyStatementFragmentBinding: MonthlyStatementFragmentBinding
    lateinit var monthlyStatementViewModel: MonthlyStatementViewModel
    /**
     * Nothing shown here fills this map; it is emptied in onDestroyView through
     * clearFindViewCache.
     */
    private val cache = mutableMapOf<Int, View?>()

    override val kodein by closestKodein()
    private val monthlyStatementViewModelFactory: MonthlyStatementViewModelFactory by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The provider scopes the view model to this fragment, so the same instance and its
        // counters are kept when the view is recreated.
        monthlyStatementViewModel = ViewModelProvider(this, monthlyStatementViewModelFactory).get(MonthlyStatementViewModel::class.java)

        monthlyStatementFragmentBinding = MonthlyStatementFragmentBinding.inflate(inflater, container, false)
        // The view's lifecycle owner lets LiveData bound in the layout update only while this view
        // exists.
        monthlyStatementFragmentBinding.lifecycleOwner = viewLifecycleOwner
        monthlyStatementFragmentBinding.formState = monthlyStatementViewModel
        monthlyStatementFragmentBinding.applyBindings()
        return monthlyStatementFragmentBinding.root
    }

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    /**
     * yearMonth is a year key such as Y, not a month; the !! throws NullPointerException if
     * yearMonthNames has no entry for that year.
     */
    fun populateMonths(yearMonth: Int) {
        monthlyStatementViewModel.monthLabels = monthlyStatementViewModel.yearMonthNames[yearMonth]!!

        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(requireContext(), R.layout.support_simple_spinner_dropdown_item, monthlyStatementViewModel.monthLabels)
        monthlyStatementFragmentBinding.firstDropdown.setAdapter(adapter)

        // Code 1 marks the month dropdown to the shared listener, which uses code 0 for the year
        // dropdown.
        monthlyStatementFragmentBinding.firstDropdown.setOnItemClickListener(
            MonthlyStatementItemClickListener(this, 1)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Walks back 24 months grouped by year, then builds the month names for every year
        while (true) {
            if (monthlyStatementViewModel.loadCount == 24) {
                // Earlier years were already sorted when the walk reached their month 1, so only
                // the last, partial year still needs sorting; if the walk ended right after a
                // January, currentYear has no entry and this does nothing.
                monthlyStatementViewModel.yearMonths.get(monthlyStatementViewModel.currentYear)?.sort()

                // Each year's list is rebuilt from scratch, so repeated runs replace labels
                // instead of appending to them.
                for (i in monthlyStatementViewModel.yearMonths.keys) {
                    monthlyStatementViewModel.yearMonthNames.put(i, ArrayList())
                    for (j in monthlyStatementViewModel.yearMonths[i].orEmpty()) {
                        // The when has no else, so a number matching no Month constant adds no
                        // label, and that year gets fewer labels than months.
                        when (j.toInt()) {
                            // The label text is taken from the month's string array at
                            // localeOffset, so that index has to be valid for every Month entry.
                            Month.JAN.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.JAN.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.FEB.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.FEB.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Mar.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Mar.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Apr.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Apr.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.May.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.May.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Jun.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Jun.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Jul.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Jul.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Aug.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Aug.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Sep.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Sep.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Oct.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Oct.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Nov.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Nov.monthAsString[monthlyStatementViewModel.localeOffset])
                            Month.Dec.monthAsInt -> monthlyStatementViewModel.yearMonthNames[i]?.add(Month.Dec.monthAsString[monthlyStatementViewModel.localeOffset])
                        }
                    }
                }

                val toolbarTitle: String = resources.getString(R.string.monthly_statement)
                setToolbarTitle(toolbarTitle, false)

                // Each LiveData gets its own observer instance, told apart by codes 0 to 4; tying
                // them to viewLifecycleOwner removes them when the view is destroyed.
                monthlyStatementViewModel.yearError.observe(viewLifecycleOwner, MonthlyStatementObserver(this, 0))
                monthlyStatementViewModel.monthError.observe(viewLifecycleOwner, MonthlyStatementObserver(this, 1))
                monthlyStatementViewModel.navigationEvent.observe(viewLifecycleOwner, MonthlyStatementObserver(this, 2))
                monthlyStatementViewModel.messageEvent.observe(viewLifecycleOwner, MonthlyStatementObserver(this, 3))
                monthlyStatementViewModel.loading.observe(viewLifecycleOwner, MonthlyStatementObserver(this, 4))

                setSpinnerFocusable(true)

                val args = MonthlyStatementFragmentArgs.fromBundle(requireArguments())
                val cardid: String? = args.cardId
                val IssuingBankId: String? = args.IssuingBankId
                val cardtype: String? = args.cardType

                // A null id becomes 0; a non-numeric id throws NumberFormatException.
                monthlyStatementViewModel.cardId = cardid?.toLong() ?: 0

                val cardInfoList = SessionState.cardInfos
                if (cardInfoList != null) {
                    // Compares the decimal text of the numeric id with cardExternalID, so an
                    // external id with leading zeros will not match.
                    val card = cardInfoList.filter { monthlyStatementViewModel.cardId.toString() == it.cardExternalID }
                    if (card.isNotEmpty()) {
                        // The check is case-sensitive, and a null brand name gives false; with no
                        // matching card, visaCard keeps its previous value.
                        monthlyStatementViewModel.visaCard = card[0].cardBrandName?.contains("Visa") ?: false
                    }
                }

                break
            } else {
                // Example starting at month 3 of year Y with loadCount 0: months 3, 2 and 1 go to
                // Y, months 12 to 1 go to Y-1, and months 12 to 4 go to Y-2, for 3 + 12 + 9 = 24
                // entries.
                if (monthlyStatementViewModel.yearMonths.containsKey(monthlyStatementViewModel.currentYear) == false) {
                    monthlyStatementViewModel.yearMonths.put(monthlyStatementViewModel.currentYear, arrayListOf(monthlyStatementViewModel.currentMonth))
                } else {
                    monthlyStatementViewModel.yearMonths[monthlyStatementViewModel.currentYear]?.add(monthlyStatementViewModel.currentMonth)
                }

                // Months are added in falling order, so a year's list is sorted ascending once its
                // January is reached, before the walk moves to the previous year.
                if (monthlyStatementViewModel.currentMonth == 1) {
                    monthlyStatementViewModel.yearMonths[monthlyStatementViewModel.currentYear]?.sort()

                    monthlyStatementViewModel.currentMonth = 12
                    monthlyStatementViewModel.currentYear -= 1
                } else {
                    monthlyStatementViewModel.currentMonth -= 1
                }
                monthlyStatementViewModel.loadCount += 1
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Cleared on every start so that coming back to the screen does not add duplicate years.
        monthlyStatementViewModel.yearOptions.clear()

        for (i in monthlyStatementViewModel.yearMonthNames.keys) {
            monthlyStatementViewModel.yearOptions.add(i)
        }

        if (monthlyStatementViewModel.yearOptions.size > 1) {
            // Descending order puts the newest year first; for example, keys Y, Y-1 and Y-2 give
            // the list Y, Y-1, Y-2.
            monthlyStatementViewModel.yearOptions.sortWith(DescendingIntComparator())
        }

        val yearAdapter: ArrayAdapter<*> =
            ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, monthlyStatementViewModel.yearOptions)
        monthlyStatementFragmentBinding.secondDropdown.setAdapter(yearAdapter)

        // A year already held in yearInput, for example when the screen returns to the foreground,
        // refills the month dropdown straight away; the value has to parse as an Int.
        if (!monthlyStatementViewModel.yearInput.value.isNullOrEmpty()) {
            setSpinnerFocusable(false)
            populateMonths(monthlyStatementViewModel.yearInput.value!!.toInt())
        }

        monthlyStatementFragmentBinding.secondDropdown.setOnItemClickListener(
            MonthlyStatementItemClickListener(this, 0)
        )
    }

    /**
     * Sets whether the month dropdown can take focus: onActivityCreated enables it, and onStart
     * disables it when a year is already entered.
     */
    fun setSpinnerFocusable(isFocusable: Boolean) {
        if (isFocusable) {
            monthlyStatementFragmentBinding.firstDropdown.setFocusable(isFocusable)
        } else {
            monthlyStatementFragmentBinding.firstDropdown.setFocusable(isFocusable)
        }
    }

    override fun onResume() {
        super.onResume()
        showAlert("Monthly Statement", MonthlyStatementFragment::class.simpleName.toString())
    }

    /**
     * Called from onDestroyView, so no View from a destroyed layout stays referenced.
     */
    fun clearFindViewCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }
}
