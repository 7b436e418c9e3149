/*
 * Shows one card's transaction history as a paged list and offers a search dialog that filters by
 * date, amount range and merchant. In onActivityCreated it reads the navigation arguments, and
 * then it either builds a new PayCardTransactionRequest and LivePagedList or, when the companion
 * date-filter flag is set, reuses the view model's list and shows a header that sums up the
 * filter. Observers and listeners are built from this fragment plus an integer index. They act on
 * its public fields and methods, such as validateAmountInput and showTransactionHeader. Validation
 * stores its outcome in the view model's hasMorePages flag, where true means the input is invalid.
 * The static pageSize and dateFilterEnabled are shared by all instances, and onDestroy resets
 * them.
 */
package com.belrarix.rapidpay.screen.paycard

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import adapter.TransactionHistoryAdapter
import app.paycard.ui.CardActivityCallback
import app.paycard.ui.CardActivityClickListener
import app.paycard.ui.CardActivityDetailFunction
import app.paycard.ui.CardActivityFragmentArgs
import app.paycard.ui.CardActivityObserver
import app.paycard.ui.CardSearchTextWatcher
import app.paycard.ui.EditTextFocusListener
import app.databinding.CardActivityBinding as CardActivityFragmentBinding
import app.databinding.ReceiptBinding as CardSearchViewBinding
import app.common.enums.NavVisibilityMode
import paycard.transactions.TransactionPageSource
import paycard.transactions.TransactionSourceFactory
import app.util2.AppConstants.AppUtils
import app.paycard.viewmodel.CardActivityViewModelFactory
import app.paycard.viewmodel.HandleResponseReference

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel

import java.util.Date

class CardActivityFragment : BaseFragment() {
    /**
     * Created in onCreateView and read by every later lifecycle method, so nothing may use it
     * before onCreateView runs.
     */
    lateinit var cardActivityViewModel: CardActivityViewModel
    var transactionAdapter: TransactionHistoryAdapter? = null

    lateinit var cardActivityFragmentBinding: CardActivityFragmentBinding
    /**
     * Recreated each time the search menu item is picked. validateAmountInput, validateDateRange
     * and setErrorVisibility read it, so they must only run after the dialog has been built once.
     */
    lateinit var cardSearchViewBinding: CardSearchViewBinding
    /**
     * Holds the most recently shown search dialog so that onDestroyView can dismiss it.
     */
    var searchDialog: AlertDialog? = null
    /**
     * When the date filter is active and this is non-null, it becomes the title of the filter
     * header in onActivityCreated.
     */
    var headerText: String? = null
    /**
     * validateAmountInput checks nothing while this is false and just returns the current flag.
     */
    var searchEnabled: Boolean = false
    /**
     * Compared with endDateText by equality. Equal texts count as an invalid date range in both
     * validation methods.
     */
    var startDateText: String? = null
    var endDateText: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * Span of the chosen date range. Both validators reject values above 31, so 31 passes and 32
     * fails.
     */
    var dayRange: Long = 0
    override val kodein by closestKodein()
    val kodeinEnabled: Boolean = true
    /**
     * Resolved through Kodein from closestKodein and first needed by ViewModelProvider in
     * onCreateView.
     */
    val cardActivityViewModelFactory: CardActivityViewModelFactory by instance()

    /**
     * Starts as drawer only and is widened in onActivityCreated. navigationVisibility returns its
     * current value.
     */
    var drawerMode = NavVisibilityMode.ShowOnlyDrawer

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true)
        // Scoped to this fragment, so the view model and the filter state it holds outlive view
        // recreation for as long as the fragment exists.
        cardActivityViewModel = ViewModelProvider(this, cardActivityViewModelFactory)
            .get(CardActivityViewModel::class.java)

        cardActivityFragmentBinding = CardActivityFragmentBinding
            .inflate(inflater, container, false)
            .apply {
                // Binds LiveData expressions in the layout to the view's lifecycle rather than the
                // fragment's, so updates stop when the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                apply {
                    resetViews()
                    refreshViews()
                }
            }

        return cardActivityFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // the number selects which handler the shared callback runs
        cardActivityViewModel.isLoading.observe(viewLifecycleOwner, CardActivityObserver(this, 1))
        cardActivityViewModel.resultEvents.observe(viewLifecycleOwner, CardActivityObserver(this, 2))
        cardActivityViewModel.messageEvents.observe(viewLifecycleOwner, CardActivityObserver(this, 3))

        setToolbarTitle(resources.getString(R.string.view_card_activity), false)
        cardActivityFragmentBinding.toggleView.listener = CardActivityCallback(this)

        val args = CardActivityFragmentArgs.fromBundle(requireArguments())
        // The comparison with true allows a nullable argument; false or null leaves drawer-only
        // mode.
        if (args.showBottomNav == true) {
            drawerMode = NavVisibilityMode.ShowBothBottomNavAndDrawer
        }

        // A missing argument counts as false. Kotlin's toBoolean gives true only for "true",
        // ignoring case.
        cardActivityViewModel.isFiltered = args.isHistory?.toBoolean() ?: false

        // A fresh query is built only when the date filter is off; otherwise the list and filter
        // already in the view model are shown again.
        if (!CardActivityViewModel.dateFilterEnabled) {
            // Marks loading before the paged list exists, so the isLoading observer sees it at
            // once.
            cardActivityViewModel.isLoading.value = true
            cardActivityFragmentBinding.headerText.visibility = View.GONE
            cardActivityViewModel.isRefreshing = args.isShowPreviousMonth?.toBoolean() ?: false
            cardActivityViewModel.cardId = args.cardId
            var queryParams: PayCardTransactionRequest

            if (cardActivityViewModel.isRefreshing) {
                // The month selector is 1 when the view is not filtered and 0 when it is. The
                // value also drives the month-year label placed in the request below.
                CardActivityViewModel.pageSize =  if (!cardActivityViewModel.isFiltered) 1 else 0
                cardActivityViewModel.transactionStatus =  AppUtils.getMonthYearLabel(CardActivityViewModel.pageSize)

                val activityPeriod = ActivityPeriod()

                // Each branch replaces the view model's request with a new one. Only this branch
                // sets an activity period; the other sends the card id alone.
                cardActivityViewModel.payCardTransactionRequest = PayCardTransactionRequest()
                val cardIdentifier = CardIdentifier()
                cardActivityViewModel.payCardTransactionRequest.identifier = cardIdentifier.apply {
                    this.cardId = cardActivityViewModel.cardId
                }
                cardActivityViewModel.payCardTransactionRequest.activityPeriod = activityPeriod.apply {
                    this.monthAndYear = cardActivityViewModel.transactionStatus
                }
                queryParams = cardActivityViewModel.payCardTransactionRequest
            } else {
                cardActivityViewModel.payCardTransactionRequest = PayCardTransactionRequest()
                val cardIdentifier = CardIdentifier()
                cardActivityViewModel.payCardTransactionRequest.identifier = cardIdentifier.apply {
                    this.cardId = cardActivityViewModel.cardId
                }
                queryParams = cardActivityViewModel.payCardTransactionRequest
            }

            // The factory gets the request, the repository, the refresh and export flags and a
            // handle to the view model, so the page source it creates can report responses back.
            val sourceFactory = TransactionSourceFactory(queryParams, cardActivityViewModel.gatewayRepository,
                cardActivityViewModel.isRefreshing, cardActivityViewModel.isExporting,
                HandleResponseReference(cardActivityViewModel))
            // Pages of 10 items; the other PagedList settings keep their library defaults.
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(10).build()

            cardActivityViewModel.transactionList = LivePagedListBuilder(sourceFactory, pagedListConfig).build()
        } else {
            // The filter header is shown only if headerText was set earlier. transactionType and
            // sortOrder are passed as the minimum and maximum amounts, with null becoming an empty
            // string.
            headerText?.let {
                showTransactionHeader(it, cardActivityViewModel.transactionType
                    ?: "", cardActivityViewModel.sortOrder ?: "",
                    cardActivityViewModel.merchantName)
            }

            cardActivityFragmentBinding.headerText.visibility = View.VISIBLE
        }

        // Static flag set from canLoadMore before the list is observed, so later page loads read
        // the current toggle state.
        TransactionPageSource.showPosted = cardActivityViewModel.canLoadMore
        // Safe call: if the date filter is on and the view model never built a list, no observer
        // is attached.
        cardActivityViewModel.transactionList?.observe(viewLifecycleOwner, CardActivityObserver(this, 0))

        transactionAdapter = TransactionHistoryAdapter(CardActivityDetailFunction(this))
        cardActivityFragmentBinding.transactionList.adapter = transactionAdapter
        // Syncs the toggle's visual state with canLoadMore, which also set showPosted above.
        cardActivityFragmentBinding.toggleView.applyToggleState(cardActivityViewModel.canLoadMore)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        // The icon?. call skips tinting when the menu item has no icon.
        menu.findItem(R.id.action_search).icon?.setTint(ContextCompat.getColor(requireContext(), R.color.brand_primary_dark))
        super.onCreateOptionsMenu(menu, inflater)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("WrongConstant")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other menu item, the toolbar's up button included, goes to the activity's back
        // handling, and every selection is reported as handled.
        if (item.itemId == R.id.action_search) {
            val builder = AlertDialog.Builder(requireContext())
            cardSearchViewBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                R.layout.card_search_view, null, false)

            // Each dialog gets a new binding, so the listeners below are attached to new views
            // every time.
            cardSearchViewBinding.apply {

                // footerDivider is the minimum field and topDivider the maximum, as their
                // hints show. The Boolean and the focus index passed to the helpers tell the two
                // apart.
                footerDivider.findViewById<EditText>(R.id.txt_val).apply {
                    addTextChangedListener(CardSearchTextWatcher(this, true, this@CardActivityFragment))
                    setOnFocusChangeListener(EditTextFocusListener(this@CardActivityFragment, this, 0))
                }
                topDivider.findViewById<EditText>(R.id.txt_val).apply {
                    addTextChangedListener(CardSearchTextWatcher(this, false, this@CardActivityFragment))
                    setOnFocusChangeListener(EditTextFocusListener(this@CardActivityFragment, this, 1))
                }
                iconImage.setOnClickListener(CardActivityClickListener(this@CardActivityFragment, 1))
                divider.findViewById<LinearLayout>(R.id.search_view).
                    setOnClickListener(CardActivityClickListener(this@CardActivityFragment, 2))
            }

            // Puts the stored value back into the divider field, which validateDateRange reads as
            // the date field.
            if (cardActivityViewModel.referenceNumber != null) {
                cardSearchViewBinding.divider.findViewById<EditText>(R.id.txt_val).
                    setText(cardActivityViewModel.referenceNumber.toString())
            }

            if (!cardActivityViewModel.transactionType.isNullOrEmpty()) {
                cardSearchViewBinding.footerDivider.findViewById<EditText>(R.id.txt_val).
                    setText(AppUtils.formatCurrency(AppUtils.stripCommas(AppUtils.formatAmountString(cardActivityViewModel.transactionType!!)).
                        toDouble(),
                        stripSymbols = true))
            }

            // Refills the maximum field from sortOrder through the same formatting chain.
            if (!cardActivityViewModel.sortOrder.isNullOrEmpty()) {
                cardSearchViewBinding.topDivider.findViewById<EditText>(R.id.txt_val).
                    setText(AppUtils.formatCurrency(AppUtils.stripCommas(AppUtils.formatAmountString(cardActivityViewModel.sortOrder!!)).
                        toDouble(),
                        stripSymbols = true))
            }

            if (!cardActivityViewModel.merchantName.isNullOrEmpty()) {
                cardSearchViewBinding.bottomDivider.findViewById<EditText>(R.id.txt_val).
                    setText(cardActivityViewModel.merchantName)
            }

            cardSearchViewBinding.apply {
                // Index 3 selects the apply-search action in the shared click listener, where
                // index 1 is the icon and 2 the date row.
                primaryButton.setOnClickListener(CardActivityClickListener(this@CardActivityFragment, 3))
                footerDivider.findViewById<ImageView>(R.id.img_card_logo).
                    setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dollar))
                footerDivider.findViewById<EditText>(R.id.txt_val).hint = footerDivider.resources.getString(R.string.min_amount)
                footerDivider.findViewById<EditText>(R.id.txt_val).inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                topDivider.findViewById<ImageView>(R.id.img_card_logo).
                    setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dollar))
                topDivider.findViewById<EditText>(R.id.txt_val).hint = topDivider.resources.getString(R.string.max_amount)
                topDivider.findViewById<EditText>(R.id.txt_val).inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                // INVISIBLE instead of GONE keeps the icon's space, so the merchant field lines up
                // with the two amount fields.
                bottomDivider.findViewById<ImageView>(R.id.img_card_logo).visibility = View.INVISIBLE
                bottomDivider.findViewById<EditText>(R.id.txt_val).hint = bottomDivider.resources.getString(R.string.merchant_name)
                bottomDivider.findViewById<EditText>(R.id.txt_val).inputType =
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                // The dialog is not cancelable, so back or an outside tap cannot close it; it
                // closes only through its own controls or in onDestroyView.
                builder.setCancelable(false)
                builder.setView(root)
                searchDialog = builder.create()
                searchDialog?.show()
            }
        } else {
            (activity as ComponentActivity?)?.onBackPressed()
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        // Passes a fixed title and this class's simple name to the base fragment on every resume.
        showAlert("Transaction List", CardActivityFragment::class.simpleName.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared static state so the next instance builds a fresh query in
        // onActivityCreated rather than reusing a filtered list.
        CardActivityViewModel.pageSize = 1
        CardActivityViewModel.dateFilterEnabled = false
    }

    override val navigationVisibility get(): NavVisibilityMode {
        return drawerMode
    }

    override fun onDestroyView() {
        // Closes the dialog together with the view it was opened over and drops the reference.
        searchDialog?.dismiss()
        searchDialog = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun EditText.formatAmountField(isFocused: Boolean) {
            if (!isFocused) {
                // format the amount once the field loses focus, if there is input
                if (!text.isNullOrEmpty()) setText(AppUtils.formatCurrency(AppUtils.
                formatAmountString(text.toString()).toDouble(),
                    stripSymbols = true))
            } else setText(AppUtils.stripCommas(text.toString()))
        }
    }

    /**
     *  Validates the amount fields together with the date range
     *  @param firstField the actual text in the min amount input field
     *  @param secondField the actual text in the max amount input field
     *  @return the view model's error flag, true while the input is invalid
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun validateAmountInput(firstField: String, secondField: String): Boolean {
        // The date range is checked first and may set the flag to true. The amount branches below
        // then set it to true for their own errors, or clear it to false only when the range is
        // also valid (dayRange at most 31 and different start and end text). Example: min 50 and
        // max 20 gives 50 >= 20, so valueText shows min_amount_error and the flag is true; min 20,
        // max 50 and dayRange 10 with distinct dates give false.
        if (searchEnabled) {
            val fieldMin = AppUtils.stripCommas(AppUtils.formatAmountString(firstField))
            val fieldMax = AppUtils.stripCommas(AppUtils.formatAmountString(secondField))

            validateDateRange()

            if (fieldMin.isNotEmpty()) {
                // A minimum without a maximum is an error shown in subtitleText, the maximum's
                // slot.
                if (fieldMax.isEmpty()) {
                    cardActivityViewModel.hasMorePages = true
                    setErrorVisibility(View.GONE, View.VISIBLE)
                    cardSearchViewBinding.subtitleText.text = resources.getString(R.string.max_amount_val)
                } else {
                    // Equal amounts fail too: min 30 and max 30 is rejected.
                    if (fieldMin.toDouble() >= fieldMax.toDouble()) {
                        cardActivityViewModel.hasMorePages = true
                        setErrorVisibility(View.VISIBLE, View.GONE)
                        cardSearchViewBinding.valueText.text = resources.getString(R.string.min_amount_error)
                    } else {
                        if (dayRange <= 31 && startDateText != endDateText)
                            cardActivityViewModel.hasMorePages = false
                        setErrorVisibility(View.GONE, View.GONE)
                    }
                }
            } else if (fieldMax.isNotEmpty()) {
                // Only a maximum was given, so a minimum is required and its error appears in
                // valueText.
                if (fieldMin.isEmpty()) {
                    cardActivityViewModel.hasMorePages = true
                    setErrorVisibility(View.VISIBLE, View.GONE)
                    cardSearchViewBinding.valueText.text = resources.getString(R.string.min_amount_val)
                } else {
                    if (dayRange <= 31 && startDateText != endDateText)
                        cardActivityViewModel.hasMorePages = false
                    setErrorVisibility(View.GONE, View.GONE)
                }
            } else {
                // No amounts at all: the flag is cleared only if a date was entered and the range
                // is valid. Amount errors are hidden in every case.
                val dateVal = cardSearchViewBinding.divider.findViewById<EditText>(R.id.txt_val)
                if (!dateVal.text.isNullOrEmpty() && dayRange <= 31 && startDateText != endDateText) {
                    cardActivityViewModel.hasMorePages = false
                }
                setErrorVisibility(View.GONE, View.GONE)
            }
        }

        // Returns the flag's current value even when searchEnabled is false and nothing was
        // checked.
        return cardActivityViewModel.hasMorePages
    }

    /**
     * The first argument controls valueText, used for minimum-amount errors; the second controls
     * subtitleText, used for maximum-amount errors.
     */
    fun setErrorVisibility(valueVisibility: Int, subtitleVisibility: Int) {
        // visibility of value and subtitle text view used for error messages
        cardSearchViewBinding.valueText.visibility = valueVisibility
        cardSearchViewBinding.subtitleText.visibility = subtitleVisibility
    }

    fun showTransactionHeader(title: String, minAmount: String, maxAmount: String, merchant: String?) {
        // shows the header with the active search filter
        cardActivityFragmentBinding.cardView.visibility = View.VISIBLE
        cardActivityFragmentBinding.cardView.findViewById<TextView>(R.id.header_text).text = title

        // The amount line needs both bounds. With only one, it is hidden, but the merchant line is
        // still shown on its own terms.
        if (minAmount.isNotEmpty() && maxAmount.isNotEmpty()) {
            val minAmountFormatted = AppUtils.formatCurrency(AppUtils.stripCommas(minAmount).
                toDouble())
            val maxAmountFormatted = AppUtils.formatCurrency(AppUtils.stripCommas(maxAmount).
                toDouble())
            cardActivityFragmentBinding.cardView.findViewById<TextView>(R.id.amount_text).apply {
                visibility = View.VISIBLE
                text = "$minAmountFormatted - $maxAmountFormatted"
            }
        } else cardActivityFragmentBinding.cardView.findViewById<TextView>(R.id.amount_text).visibility = View.GONE

        if (!merchant.isNullOrEmpty()) {
            cardActivityFragmentBinding.cardView.findViewById<TextView>(R.id.merchant_name_text).apply {
                visibility = View.VISIBLE
                text = merchant
            }
        } else cardActivityFragmentBinding.cardView.findViewById<TextView>(R.id.merchant_name_text).visibility = View.GONE

        // Index 0 selects the header icon's action in the shared click listener.
        cardActivityFragmentBinding.iconView.setOnClickListener(CardActivityClickListener(this@CardActivityFragment, 0))
    }

    fun showDateSearchPrompt() {
        // Hides any progress dialog so it does not cover the empty-state message.
        dismissProgressDialog()
        cardActivityFragmentBinding.apply {
            headerText.visibility = View.GONE
            // The list and header are hidden and the divider shows the date_search message in
            // their place.
            transactionList.visibility = View.GONE
            divider.findViewById<TextView>(R.id.txt_no_transactions).text = resources.getString(R.string.date_search)
            divider.visibility = View.VISIBLE
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun validateDateRange() {
        val dateVal = cardSearchViewBinding.divider.findViewById<EditText>(R.id.txt_val)

        if (dateVal.text.isNullOrEmpty()) {
            cardActivityViewModel.hasMorePages = true

            cardSearchViewBinding.apply {
                titleText.visibility = View.VISIBLE
                titleText.text = resources.getString(R.string.date_range_error)
            }
        } else {
            if (startDateText == endDateText) {
                cardActivityViewModel.hasMorePages = true

                cardSearchViewBinding.apply {
                    titleText.visibility = View.VISIBLE
                    titleText.text = resources.getString(R.string.date_error)
                }
            } else {
                // ranges longer than 31 days are flagged
                if (dayRange > 31) {
                    cardActivityViewModel.hasMorePages = true
                    // titleText is left as it was in this case, so a message from an earlier check
                    // can stay visible.
                    TextViewCompat.setTextAppearance(cardSearchViewBinding.footerText, R.style.RpTxtSmallBrandMed)
                } else {
                    // Only a valid range hides titleText and restores the dark footer style.
                    TextViewCompat.setTextAppearance(cardSearchViewBinding.footerText, R.style.RpTxtSmallDarkMed)
                    cardSearchViewBinding.titleText.visibility = View.GONE
                }
            }
        }
    }

}
