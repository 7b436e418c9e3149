/*
 * Shows the on-demand amount for the selected accrual, either wages or tips depending on the view
 * model's firstLoad flag, with a company picker, a wages/tips toggle and pull-to-refresh.
 * onCreateView builds the view model and binding, onActivityCreated wires observers, onStart loads
 * wages and fills the company picker, and onResume checks the selected accrual's eligibility and
 * launches a wages or tips continuation. Results and progress come back through view-model
 * LiveData events handled in subscribeViewModel. State is shared through the SessionState fields
 * (pay periods, companyOld, accruals, flags) and view-model fields such as selectedIndex,
 * firstLoad and pendingIndex, which each method reads and rewrites.
 */
package com.belrarix.rapidpay.screen.welvevio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.Accrual
import ach.FragmentItemClickListener
import app.databinding.WelveVioBinding as OnDemandMainBinding
import kotlinx.android.synthetic.main.on_demand_main_fragment.history_loading
import kotlinx.android.synthetic.main.on_demand_main_fragment.loading
import kotlinx.coroutines.launch
import app.common.enums.NavVisibilityMode
import app.welvevio.WelveVioClickListener
import app.welvevio.WelveVioObserver
import app.welvevio.WelveVioToggleListener
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.util2.AppConstants.AppUtils as CurrencyFormatter
import app.util2.AppConstants
import app.welvevio.viewmodel.GetAccrualContinuation
import app.welvevio.viewmodel.GetAccrualTipContinuation
import app.welvevio.viewmodel.WelveVioViewModel
import app.welvevio.viewmodel.WelveVioViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Nearly every method indexes availableWages with selectedIndex or a caller's index, so these
 * methods expect the list to hold that index.
 */
class WelveVioFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var welveVioFragmentBinding: OnDemandMainBinding

    private val screenType = NavVisibilityMode.ShowBothBottomNavAndDrawer
    /**
     * The getter returns the same stored mode on each read, so this screen always asks for both
     * the bottom navigation and the drawer.
     */
    override val navigationVisibility get() = screenType

    override val kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container on first access, which happens in
     * onCreateView.
     */
    private val welveVioViewModelFactory: WelveVioViewModelFactory by instance()

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onActivityCreated,
     * onStart and onResume, so those methods can read it.
     */
    lateinit var welveVioViewModel: WelveVioViewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Defaults to true when there are no arguments or the key is absent; true sends later
        // loads down the wages path, false down the tips path.
        welveVioViewModel.firstLoad = arguments?.getBoolean("isAvailableWage", true) ?: true
        welveVioFragmentBinding.refreshLayout.setOnRefreshListener { handleRefreshLayoutOnRefresh() }
        subscribeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        welveVioViewModel = ViewModelProvider(this, welveVioViewModelFactory).get(WelveVioViewModel::class.java)
        welveVioFragmentBinding = OnDemandMainBinding.inflate(
            inflater,
            container,
            false
        )
        // Tying bindings to the view lifecycle stops layout LiveData updates once the view is
        // destroyed; filterState and fragment are exposed to layout expressions.
        welveVioFragmentBinding.lifecycleOwner = viewLifecycleOwner
        welveVioFragmentBinding.filterState = welveVioViewModel
        welveVioFragmentBinding.fragment = this
        return welveVioFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Launched without waiting, so the rest of onResume runs while it is in flight; its
        // outcome reaches defaultDivisionSetEvent or defaultDivisionErrorEvent.
        welveVioViewModel.viewModelScope.launch { welveVioViewModel.setDefaultDivision() }
        logScreenView("OnDemand", WelveVioFragment::class.simpleName.toString())
        val currentIndex = welveVioViewModel.selectedIndex
        when {
            // When autoRefresh is set, updateToggleStates recomputes firstLoad from the selected
            // wage's eligibility; clearing the flag makes this happen once per request.
            welveVioViewModel.autoRefresh -> {
                updateToggleStates()
                welveVioViewModel.autoRefresh = false
            }
        }
        // Toggles stay unclickable while an amount loads; updateAmountDisplay makes them clickable
        // again.
        welveVioFragmentBinding.toggleView.rpFirstToggleView.isClickable = false
        welveVioFragmentBinding.toggleView.rpSecondToggleView.isClickable = false
        clearSelection()
        // selectedIndex must be a valid index into availableWages here, or this lookup throws.
        val selectedWage = welveVioViewModel.availableWages[currentIndex]
        selectedWage.also {
            when {
                // The first matching branch wins: with neither flag the toggle visibility is
                // recomputed; with wages false and tips true only the first toggle is disabled;
                // with tips false only the second.
                !it.isOnDemandWagesEligible && !it.isOnDemandTipsEligible -> updateToggleVisibility()
                !it.isOnDemandWagesEligible -> welveVioFragmentBinding.toggleView.rpFirstToggleView.isEnabled = false
                !it.isOnDemandTipsEligible -> welveVioFragmentBinding.toggleView.rpSecondToggleView.isEnabled = false
            }
            when {
                // With firstLoad true and wages eligible the pay period loads; with firstLoad
                // false and tips eligible the tips load; any other pairing launches no amount load
                // here.
                welveVioViewModel.firstLoad && it.isOnDemandWagesEligible -> loadPayPeriod(selectedIndex = currentIndex)
                !welveVioViewModel.firstLoad && it.isOnDemandTipsEligible -> loadOnDemandOrg(selectedIndex = currentIndex)
            }
        }

        showLoading(history_loading)
        welveVioViewModel.getRecentTransactionDetails()
        // Highlights the toggle that matches the current mode, firstLoad true meaning wages.
        welveVioFragmentBinding.toggleView.applyToggleState(welveVioViewModel.firstLoad)
        // When iconThird is visible, the footer is disabled and a spinner starts on it.
        welveVioFragmentBinding.iconThird.apply {
            if (visibility == View.VISIBLE) {
                disableFooter()
                showLoading(this)
            }
        }
        welveVioFragmentBinding.iconFirst.apply { if (visibility == View.VISIBLE) showLoading(this) }
        // setupRecipientSpinner, which onStart runs before this, takes its default-company branch
        // only while flagY is true, so clearing it here makes later onStart calls match companyOld
        // by name unless flagY is set again.
        SessionState.flagY = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The footer stays disabled until an amount display or setSubtitle enables it.
        disableFooter()
        welveVioViewModel.apply {
            applyWagesSelection()
            loadAvailableWages()
        }
        // Requires filteredCompanies to be non-null after the calls above, since
        // setupRecipientSpinner dereferences it with !!.
        setupRecipientSpinner()
    }

    /**
     * Expects at least one accrual eligible for wages; with none, indexOfFirst gives -1 and the
     * lookup throws.
     */
    private fun recipientCompanyClicked() {
        val viewModel = welveVioViewModel
        val position = viewModel.availableWages.indexOfFirst { accrual ->
            accrual is Accrual && accrual.isOnDemandWagesEligible
        }
        val adapter = viewModel.availableWages
        val companyName = adapter[position].organizationalId.toString()
        // Writes the organizational id into the same LiveData that updateAmountDisplay fills with
        // a formatted amount and clearSelection empties.
        viewModel.selectedCompanyName.value = companyName
    }

    private fun subscribeViewModel() {
        welveVioViewModel.apply {
            // WelveVioObserver handles each stream's content first (amounts, history, going on to
            // on-demand pay); the handlers below keep their progress and refresh steps.
            navigateEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 1))
            sessionEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 2))
            transactionsLoadedEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 3))
            transactionsErrorEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 4))
            toastEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 5))
            refreshEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 6))
            snackbarEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 7))
            dataChangedEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 8))
            defaultDivisionSetEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 9))
            defaultDivisionErrorEvent.observe(viewLifecycleOwner, WelveVioObserver(this@WelveVioFragment, 10))
            // Navigation reloads available wages and rebuilds the company picker; a second
            // navigateEvent observer further down also stops the refresh indicator on every
            // emission.
            navigateEvent.observe(viewLifecycleOwner) {
                stopListeningProgressEvents()
                it.getContentIfNotHandled()?.let { event ->
                    welveVioViewModel.loadAvailableWages(); setupRecipientSpinner()
                }
            }
            // Session, transaction-loaded and transaction-error events each count as one refresh
            // step once their content is handled.
            sessionEvent.observe(viewLifecycleOwner) {
                stopListeningProgressEvents()
                stopAutoUnlockTail()
                it.getContentIfNotHandled()?.run {
                    onRefreshStepDone()
                }
            }
            transactionsLoadedEvent.observe(viewLifecycleOwner) {
                stopListeningProgressEvents()
                it.getContentIfNotHandled()?.run {
                    onRefreshStepDone()
                }
            }
            transactionsErrorEvent.observe(viewLifecycleOwner) {
                stopListeningProgressEvents()
                it.getContentIfNotHandled()?.run {
                    onRefreshStepDone()
                }
            }
            dataChangedEvent.observe(viewLifecycleOwner) {
                // The event content is consumed only to mark it handled. availableWages is re-pointed
                // to accruals on every emission, even one already handled.
                it.getContentIfNotHandled()
                welveVioViewModel.availableWages = SessionState.accruals.orEmpty()
            }
            // The message is parsed as an Int resource id; non-numeric text yields null and is
            // ignored, and only next_button_id acts.
            messageEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.apply {
                    when (toIntOrNull()) {
                        R.id.next_button_id -> recipientCompanyClicked()
                    }
                }
            }
            // The refresh indicator, dialog and loading are cleared on every emission, but
            // divisions are fetched only for unhandled content.
            defaultDivisionSetEvent.observe(viewLifecycleOwner) {
                welveVioFragmentBinding.refreshLayout.isRefreshing = false
                dismissProgressDialog()
                stopAutoUnlockTail()
                it.getContentIfNotHandled()?.run {
                    welveVioViewModel.getDivisions()
                }
                stopListeningProgressEvents()
            }
            refreshEvent.observe(viewLifecycleOwner) {
                // Reloads recent transactions only when the event has not already been handled.
                if (it.getContentIfNotHandled() != null) welveVioViewModel.getRecentTransactionDetails()
            }
            toastEvent.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { message -> showCustomToast(message) }
            }
            navigateEvent.observe(viewLifecycleOwner) {
                welveVioFragmentBinding.refreshLayout.isRefreshing = false
            }
            snackbarEvent.observe(viewLifecycleOwner) {
                welveVioFragmentBinding.refreshLayout.isRefreshing = false
                stopListeningProgressEvents()
                it.getContentIfNotHandled()?.let { message -> showSnackbar(message) }
            }
        }
        // The listener holds this fragment, so toggle taps call back into its public methods.
        welveVioFragmentBinding.toggleView.listener =
            WelveVioToggleListener(fragment = this)

        // endDate is today and startDate one calendar month earlier, both formatted MM/dd/yyyy
        // with the English locale.
        val today: Date = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        val dueDate = dateFormat.format(today)
        val calendar: Calendar = Calendar.getInstance()
        // Calendar.add clamps the day to the target month's length, so day 31 becomes day 30 when
        // the previous month has 30 days.
        calendar.add(Calendar.MONTH, -1)
        val oneMonthAgo = calendar.time
        val dateFormat1 = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        val previousDueDate = dateFormat1.format(oneMonthAgo)
        welveVioViewModel.apply {
            startDate = previousDueDate
            endDate = dueDate
            // Keeps only accruals whose flexwageEnabled is null; when accruals is null,
            // orgAvailableWages keeps its previous value.
            SessionState.accruals?.let { accruals ->
                orgAvailableWages = accruals.filter { it.flexwageEnabled == null }.toMutableList()
            }
        }
    }

    /**
     * Repeats the eligibility and load choice from onResume, then counts itself as one of the
     * three steps onRefreshStepDone waits for.
     */
    private fun handleRefreshLayoutOnRefresh() {
        val currentIndex = welveVioViewModel.selectedIndex
        val selectedWage = welveVioViewModel.availableWages[currentIndex]
        welveVioFragmentBinding.toggleView.rpFirstToggleView.isClickable = false
        welveVioFragmentBinding.toggleView.rpSecondToggleView.isClickable = false
        selectedWage.apply {
            clearSelection()
            when {
                !isOnDemandWagesEligible && !isOnDemandTipsEligible -> updateToggleVisibility()
                !isOnDemandWagesEligible -> welveVioFragmentBinding.toggleView.rpFirstToggleView.isEnabled = false
                !isOnDemandTipsEligible -> welveVioFragmentBinding.toggleView.rpSecondToggleView.isEnabled = false
            }
            when {
                welveVioViewModel.firstLoad && isOnDemandWagesEligible -> loadPayPeriod(selectedIndex = currentIndex)
                !welveVioViewModel.firstLoad && isOnDemandTipsEligible -> loadOnDemandOrg(selectedIndex = currentIndex)
            }
        }

        onRefreshStepDone()
    }

    // Ends the pull-to-refresh once three loading steps have reported back.
    fun onRefreshStepDone() {
        when {
            welveVioFragmentBinding.refreshLayout.isRefreshing -> {
                // Only counts while the indicator spins; for example, the refresh handler, a
                // session event and a transactions event take pendingIndex from 0 to 1, 2 and 3,
                // which ends the refresh and resets it to 0.
                welveVioViewModel.pendingIndex++
                when {
                    welveVioViewModel.pendingIndex == 3 -> {
                        dismissProgressDialog()
                        welveVioFragmentBinding.refreshLayout.isRefreshing = false
                        welveVioViewModel.pendingIndex = 0
                    }
                }
            }
        }
    }

    /**
     * Tips are keyed by organizationalId as a string, while the wages path uses organizationalKey.
     */
    fun loadOnDemandOrg(selectedIndex: Int) {
        val selectedAccrual = welveVioViewModel.availableWages[selectedIndex]
        selectedAccrual.also {
            clearSelection()
            showLoading(loading)
            welveVioViewModel.apply {
                val organizationKey = it.organizationalId.toString()
                SessionState.apply {
                    // Clearing the previous tips periods first means updateAmountDisplay takes its
                    // null branch if it reads them before new ones are stored.
                    tipsPayPeriods = null
                    currentTipsPayPeriod = null
                }
                viewModelScope.launch {
                    GetAccrualTipContinuation(welveVioViewModel, organizationKey)()
                }
            }
        }
    }

    fun loadPayPeriod(selectedIndex: Int) {
        // Does nothing on an empty list; a non-empty list must still contain selectedIndex.
        if (welveVioViewModel.availableWages.isNotEmpty())  {
            val selectedAccrual = welveVioViewModel.availableWages[selectedIndex]
            // flexwageEnabled is matched as a string: "true" loads pay periods, "false" disables
            // the wages toggle and updates the display at once, and any other value, including
            // null, does nothing.
            when (selectedAccrual.flexwageEnabled) {
                "true" -> {
                    selectedAccrual.also {
                        clearSelection()
                        showLoading(loading)
                        welveVioViewModel.apply {
                            // organizationalKey must be non-null here, or !! throws
                            // NullPointerException.
                            val accrualId = it.organizationalKey!!
                            SessionState.apply {
                                payPeriods = null
                                currentPayPeriod = null
                            }

                            viewModelScope.launch {
                                GetAccrualContinuation(welveVioViewModel, accrualId)()
                            }
                        }
                    }
                }
                "false" -> {
                    welveVioFragmentBinding.toggleView.rpFirstToggleView.isEnabled = false
                    updateAmountDisplay()
                }
            }
        }
    }

    /**
     * Used when another organization is chosen; any running pull-to-refresh is stopped first.
     */
    fun onOrgSelected(selectedIndex: Int) {
        when {
            welveVioFragmentBinding.refreshLayout.isRefreshing -> hideProgress()
        }
        welveVioFragmentBinding.toggleView.apply {
            rpFirstToggleView.isClickable = false
            rpSecondToggleView.isClickable = false
        }
        showLoading(loading)
        clearSelection()
        val selectedAccrual = welveVioViewModel.availableWages[selectedIndex]
        // Each of the two when blocks either launches a load or falls through to
        // onRefreshStepDone. For example, firstLoad true with wages eligible launches the wages
        // load and counts one step in the second block.
        when {
            welveVioViewModel.firstLoad && selectedAccrual.isOnDemandWagesEligible -> {
                selectedAccrual.also {
                    val accrualId = it.organizationalKey!!
                    SessionState.apply {
                        payPeriods = null
                        currentPayPeriod = null
                    }
                    welveVioViewModel.viewModelScope.launch {
                        GetAccrualContinuation(welveVioViewModel, accrualId)()
                    }
                }
            }
            else -> onRefreshStepDone()
        }
        when {
            !welveVioViewModel.firstLoad && selectedAccrual.isOnDemandTipsEligible -> {
                selectedAccrual.also {
                    val organizationKey = it.organizationalId.toString()
                    SessionState.apply {
                        tipsPayPeriods = null
                        currentTipsPayPeriod = null
                    }
                    welveVioViewModel.viewModelScope.launch {
                        GetAccrualTipContinuation(welveVioViewModel, organizationKey)()
                    }
                }
            }
            else -> onRefreshStepDone()
        }
    }

    /**
     * Empties the amount LiveData and the labelThird text so the previous organization's value is
     * not shown during a load.
     */
    fun clearSelection() {
        welveVioViewModel.selectedCompanyName.value = ""
        welveVioFragmentBinding.labelThird.text = ""
    }

    /**
     * colorResId is a color resource resolved through ContextCompat and applied as a tint to the
     * submit button's background drawable.
     */
    fun setFooterState(
        colorResId: Int,
        isClickable: Boolean
    ) {
        welveVioFragmentBinding.submitButton.apply {
            this.isEnabled = isClickable
            this.isClickable = isClickable
            background.setTint(ContextCompat.getColor(requireContext(), colorResId))
        }
    }

    /**
     * The footer is disabled and the subtitle shown while wages are refreshing or tips have a
     * pending update; otherwise the footer is enabled in the brand color and the subtitle hidden.
     */
    fun setSubtitle(title: String) {
        welveVioFragmentBinding.apply {
            labelFirst.text = title
            when {
                welveVioViewModel.firstLoad && welveVioViewModel.isRefreshing -> {
                    disableFooter()
                    labelFirst.visibility = View.VISIBLE
                }
                !welveVioViewModel.firstLoad && welveVioViewModel.hasPendingUpdate -> {
                    disableFooter()
                    labelFirst.visibility = View.VISIBLE
                }
                else -> {
                    setFooterState(R.color.brand_primary, true)
                    labelFirst.visibility = View.GONE
                }
            }
        }
    }

    fun updateToggleStates() {
        val currentIndex = welveVioViewModel.selectedIndex
        val selectedWage = welveVioViewModel.availableWages[currentIndex]
        // firstLoad follows wage eligibility, so an accrual eligible only for tips switches the
        // screen to tips mode.
        welveVioViewModel.firstLoad = selectedWage.isOnDemandWagesEligible
        welveVioFragmentBinding.toggleView.rpFirstToggleView.isEnabled = selectedWage.isOnDemandWagesEligible
        welveVioFragmentBinding.toggleView.rpSecondToggleView.isEnabled = selectedWage.isOnDemandTipsEligible
        welveVioFragmentBinding.toggleView.apply {
            if (rpFirstToggleView.isEnabled || rpSecondToggleView.isEnabled) applyToggleState(welveVioViewModel.firstLoad)
        }
    }

    fun updateToggleVisibility() {
        val currentIndex = welveVioViewModel.selectedIndex
        val selectedWage = welveVioViewModel.availableWages[currentIndex]
        // emptyGroup is shown when either flag is true. From onResume this runs only when both are
        // false, which hides it and disables the footer.
        welveVioFragmentBinding.emptyGroup.visibility = if (selectedWage.isOnDemandWagesEligible || selectedWage.isOnDemandTipsEligible) View.VISIBLE else View.GONE
        if (welveVioFragmentBinding.emptyGroup.visibility == View.VISIBLE) {
            setFooterState(R.color.brand_primary, true)
            welveVioFragmentBinding.toggleView.apply {
                if (rpFirstToggleView.isEnabled || rpSecondToggleView.isEnabled) applyToggleState(welveVioViewModel.firstLoad)
            }
        } else {
            disableFooter()
        }
    }

    fun setupRecipientSpinner() {
        val companyNames = welveVioViewModel.filteredCompanies!!.map {company ->
            company.companyName
        }
        when {
            // A default company is used only when one exists and flagY is true; otherwise the
            // company whose name matches the current companyOld is chosen, and that filter must
            // find a match or [0] throws.
            welveVioViewModel.filteredCompanies!!.filter { defaultCompany -> defaultCompany.isDefault }.isNotEmpty() && SessionState.flagY -> {
               SessionState.companyOld = welveVioViewModel.filteredCompanies!!.filter { defaultCompany -> defaultCompany.isDefault }[0]
            } else -> {
                when {
                    SessionState.firstRun -> SessionState.companyOld = welveVioViewModel.filteredCompanies!!.filter { filterCompany -> filterCompany.companyName == SessionState.companyOld?.companyName }[0]
                    else -> SessionState.companyOld = welveVioViewModel.filteredCompanies!!.filter { filterCompany -> filterCompany.companyName == SessionState.companyOld?.companyName }[0]
                }
            }
        }
        welveVioFragmentBinding.searchInput.setText(SessionState.companyOld?.companyName)
        // companyOld and its isDefault must be non-null here, or !! throws.
        setPrimaryIndicator(SessionState.companyOld?.isDefault!!)
        welveVioViewModel.lastTransactionId = SessionState.companyOld!!.organizationKey
        // Picker entries follow filteredCompanies order; the click listeners get this fragment and
        // a case id that selects their action.
        ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, companyNames).also { adapter ->
            welveVioFragmentBinding.searchInput.setAdapter(adapter)
            welveVioFragmentBinding.searchInput.onItemClickListener = FragmentItemClickListener(this, 6)
            welveVioFragmentBinding.iconSecond.setOnClickListener (WelveVioClickListener(fragment = this, caseId = 0))
            welveVioFragmentBinding.labelFourth.setOnClickListener (WelveVioClickListener(fragment = this, caseId = 1))
        }
    }

    fun hideTotals() {
        welveVioFragmentBinding.labelFifth.visibility = View.GONE
        welveVioFragmentBinding.cardView.visibility = View.GONE
    }

    fun disableFooter() {
        setFooterState(R.color.brand_primary_disabled, false)
    }

    /**
     * The label text, its style and the icon all switch together on isDefault.
     */
    fun setPrimaryIndicator(isDefault: Boolean) {
        welveVioFragmentBinding.labelFourth.apply {
            if (isDefault) {
                text = resources.getString(R.string.primary)
                TextViewCompat.setTextAppearance(this, R.style.RpTxtSmallDarkMed)
            } else {
                text = resources.getString(R.string.make_primary)
                TextViewCompat.setTextAppearance(this, R.style.RpTxtSmallBrandSb)
            }
        }

        welveVioFragmentBinding.iconSecond.apply {
            when {
                 isDefault -> this.setImageResource(R.drawable.ic_radio_check)
                 else -> this.setImageResource(R.drawable.ic_info_i_icon)
            }
        }
    }

    /**
     * Starts a looping rotate animation; callers stop it with clearAnimation, as
     * updateAmountDisplay does for loading.
     */
    fun showLoading(view: View) {
        view.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.ic_rotate_animation)
        view.startAnimation(anim)
    }

    fun updateAmountDisplay() {
        updateToggleVisibility()
        when {
            welveVioViewModel.firstLoad -> {
                // A null pay period hides the amount and shows labelThird; otherwise the balance
                // is turned into a Double and formatted, and a null balance leaves the LiveData
                // null while labelSecond is still shown.
                when (val payPeriod = SessionState.currentPayPeriod) {
                    null -> setAmountVisibility(View.GONE, View.VISIBLE)
                    else -> {
                        welveVioViewModel.selectedCompanyName.value =
                            payPeriod.accrualBalance?.toDouble()
                                ?.let { CurrencyFormatter.formatCurrency(it) }
                        setAmountVisibility(View.VISIBLE, View.GONE)
                    }
                }
            }
            else -> {
                when (val tipsPayPeriod = SessionState.currentTipsPayPeriod) {
                    null -> setAmountVisibility(View.GONE, View.VISIBLE)
                    else -> {
                        welveVioViewModel.selectedCompanyName.value =
                            tipsPayPeriod.tipsAvailable?.toDouble()
                                ?.let { CurrencyFormatter.formatCurrency(it) }
                        setAmountVisibility(View.VISIBLE, View.GONE)
                    }
                }
            }
        }
        when {
            !welveVioViewModel.firstLoad ->  when {
                // Tips mode disables the footer when the formatted amount is exactly "$0.00" and
                // the current tips period is the same object (===) as the first in tipsPayPeriods,
                // not merely equal to it.
                welveVioViewModel.selectedCompanyName.value == "$0.00" ->
                    if (SessionState.currentTipsPayPeriod === SessionState.tipsPayPeriods?.getOrNull(0)) disableFooter()
            }
        }

        // Undoes the non-clickable state set before loading and stops the spinner that showLoading
        // started on loading.
        welveVioFragmentBinding.toggleView.apply {
            rpFirstToggleView.isClickable = true
            rpSecondToggleView.isClickable = true
        }
        loading.apply {
            visibility = View.GONE
            clearAnimation()
        }
    }

    /**
     * Takes View visibility constants such as View.VISIBLE or View.GONE for the two labels.
     */
    fun setAmountVisibility(@IntegerRes labelSecond: Int, @IntegerRes labelThird: Int) {
        welveVioFragmentBinding.labelSecond.visibility = labelSecond
        welveVioFragmentBinding.labelThird.visibility = labelThird
    }

    // Progress and message helpers used by the view-model observers above.
    fun stopListeningProgressEvents() = dismissProgressDialog()

    fun stopAutoUnlockTail() = hideLoading()

    /**
     * Stops the pull-to-refresh indicator and the progress dialog, leaving pendingIndex unchanged.
     */
    fun hideProgress() {
        welveVioFragmentBinding.refreshLayout.isRefreshing = false
        dismissProgressDialog()
    }

    /**
     * requireView throws if called after the view is destroyed; the message is resolved against
     * the view before it is shown.
     */
    fun showCustomToast(message: String) = AppConstants.AppUtils.showMessage(requireContext(), AppConstants.AppUtils.resolveMessage(requireView(), message))

    fun showSnackbar(message: String) = AppConstants.AppUtils.showSnackbar(requireView(), message)

    companion object
}
