/*
 * Shows a summary of an on-demand payout and lets the user set the amount with a slider. The
 * fragment copies navigation arguments and session pay-period values into the view model, bounds
 * the slider between a minimum and the available balance, and reacts to view model LiveData
 * through observers tied to the view lifecycle. Fee calculation, disclosure loading and payout
 * submission run as coroutines in the view model's scope. onCreateView must run before
 * onActivityCreated because it assigns the view model and binding that every other method reads.
 * When destroyed, it returns the chosen amount to the caller as a fragment result under "data".
 */
package com.belrarix.rapidpay.screen.ondemand

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.slider.Slider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import app.ondemand2.CalculateFeeCoroutine
import app.ondemand2.DisclosureLoader
import app.ondemand2.OnDemandSummaryViewModel
import app.ondemand2.PayoutSubmitter
import app.ondemand2.OnDemandViewModelFactory as OnDemandSummaryViewModelFactory
import app.databinding.OnDemandSummaryBinding as OnDemandSummaryFragmentBinding
import kotlinx.coroutines.launch
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.feature.PaymentMethodType
import app.session.SessionState
import app.ondemand.OnDemandSummaryFragmentArgs
import app.ondemand.SummaryAmountHandler
import app.ondemand.SummaryObserver
import app.util2.AppConstants.AppUtils
import java.util.Locale
import kotlin.math.floor

/**
 * The fragment registers itself as both change and touch listener on amountSlider, so the
 * overrides at the end of the class receive every slider event.
 */
class OnDemandSummaryFragment : BaseFragment(), Slider.OnChangeListener, Slider.OnSliderTouchListener {
    override val kodein by closestKodein()
    private val onDemandSummaryViewModelFactory: OnDemandSummaryViewModelFactory by instance()
    /**
     * Assigned in onCreateView; reading it or the view model earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onDemandSummaryFragmentBinding : OnDemandSummaryFragmentBinding
    lateinit var  onDemandSummaryViewModel : OnDemandSummaryViewModel
    /**
     * Set to true each time a drag ends in onStopTrackingTouch.
     */
    var userAdjusted = false
    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    companion object {
        /**
         * Returns the last four characters of the account number's string form, or the whole
         * string when it is shorter, e.g. 123456789 gives "6789" and 12 gives "12".
         */
        fun lastFourDigits(account: RecipientAccount): String {
            return if (account.accountNumber.toString().length < 4) {
                account.accountNumber.toString()
            } else {
                account.accountNumber.toString().substring(account.accountNumber.toString().length - 4)
            }
        }
    }

    /**
     * Shows the loading state and marks accrual as unavailable before the reload starts, so
     * nothing reads a stale accrual while the request runs.
     */
    fun refreshQuote() {
        setLoading(true)
        val viewModel = onDemandSummaryViewModel
        viewModel.accrualAvailable = false
        viewModel.viewModelScope.launch {
            viewModel.loadAccrual(null, true)
        }
    }

    /**
     * Reads the amount from amountInput and treats null as "0"; in pay-period mode a fee request
     * always runs, even for a zero amount.
     */
    fun refreshTotals() {
        val viewModel = onDemandSummaryViewModel
        // Outside pay-period mode a zero amount is shown as zero totals without a fee request
        if (!viewModel.isPayPeriodMode) {
            val transferText = viewModel.amountInput.value ?: "0"
            val amountValue = AppUtils.parseFloatAmount(transferText)
            if (amountValue == 0.0f) {
                viewModel.feeText.setValue("0.00")
                viewModel.totalText.setValue("0.00")
                viewModel.balanceText.setValue("$0.00")
                return
            }
        }
        setLoading(true)
        viewModel.viewModelScope.launch {
            CalculateFeeCoroutine(viewModel)
        }
    }

    // Sends the payout; the view model reports the result through its events.
    fun submitPayout() {
        setLoading(true)
        onDemandSummaryViewModel.viewModelScope.launch {
            PayoutSubmitter(onDemandSummaryViewModel).submit()
        }
    }

    // Runs the payout again once two-factor authentication succeeded.
    fun retrySubmit() = submitPayout()

    // The dialog was closed without verifying, so the confirm button is offered again.
    fun onTwoFactorAuthDialogClose() = setButtonState(R.color.brand_primary, true)

    /**
     * Writes the loading flag, which the SummaryObserver registered with index 5 in
     * onActivityCreated receives; setValue must be called on the main thread.
     */
    fun setLoading(loading: Boolean) {
        onDemandSummaryViewModel.loading.setValue(loading)
    }

    /**
     * Enabled and clickable are set together, and the button background is tinted with the color
     * resolved from the resource id.
     */
    fun setButtonState(colorResId: Int, enabled: Boolean) {
        val btn = onDemandSummaryFragmentBinding.confirmButton
        btn.isEnabled = enabled
        btn.isClickable = enabled
        val color = ContextCompat.getColor(requireContext(), colorResId)
        btn.background.setTint(color)
    }

    /**
     * In pay-period mode the amount is floored to whole units, e.g. 37.85 gives 37.0; in tips mode
     * 37.85 is kept unchanged.
     */
    fun toSliderValue(value: Float): Double {
        return if (onDemandSummaryViewModel.isPayPeriodMode) floor(value.toDouble()) else value.toDouble()
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val companyName = SessionState.companyOld?.companyName
        // The !! throws if there is no company or no company name in the session.
        setToolbarTitle(companyName!!, false)

        val isPayPeriod = OnDemandSummaryFragmentArgs.fromBundle(requireArguments()).isAvailableWage
        onDemandSummaryViewModel.isPayPeriodMode = isPayPeriod

        val sliderProgressLiveData = onDemandSummaryViewModel.sliderProgress
        val statusTextLiveData = onDemandSummaryViewModel.statusText

        // In pay-period mode the slider maximum comes from the accrual balance and its minimum
        // from the minimum transfer, each formatted to two decimals, e.g. 150.5 becomes "150.50".
        if (isPayPeriod) {
            val available = SessionState.currentPayPeriod?.accrualBalance
            val formattedAvailable = String.format(Locale.ENGLISH, "%.2f", available)
            statusTextLiveData.setValue(formattedAvailable)

            val minTransfer = SessionState.currentPayPeriod?.minTransferAmount
            val formattedMinTransfer = String.format(Locale.ENGLISH, "%.2f", minTransfer)
            sliderProgressLiveData.setValue(formattedMinTransfer.toFloat())
        } else {
            val tipsAvailable = SessionState.currentTipsPayPeriod?.tipsAvailable
            val formattedTipsAvailable = String.format(Locale.ENGLISH, "%.2f", tipsAvailable)
            statusTextLiveData.setValue(formattedTipsAvailable)

            // In tips mode the slider minimum is zero and the maximum is the available tips.
            val zero = String.format(Locale.ENGLISH, "%.2f", 0.0)
            sliderProgressLiveData.setValue(zero.toFloat())
        }

        // Each argument is copied onto the view model field assigned here.
        val args = OnDemandSummaryFragmentArgs.fromBundle(requireArguments())
        onDemandSummaryViewModel.autoTransfer = args.isSameDayAch
        onDemandSummaryViewModel.periodIndexFlag = args.isNextPayPeriod
        onDemandSummaryViewModel.hasPayPeriod = args.containsSameDayAchOrg
        onDemandSummaryViewModel.amountInput.setValue(args.transferAmt)
        onDemandSummaryViewModel.transactionId.setValue(args.recAccountKey)
        onDemandSummaryViewModel.amountLimit.setValue(args.paymentTypeKey)
        onDemandSummaryViewModel.memo.setValue(args.linkToken)

        val availableValue = if (onDemandSummaryViewModel.isPayPeriodMode) {
            SessionState.currentPayPeriod?.accrualBalance
        } else {
            SessionState.currentTipsPayPeriod?.tipsAvailable
        }
        // Remaining balance is the available value minus the transfer amount, e.g. 150.00 - 40.00
        // = 110.00; the !! throws when the session has no value for the current mode.
        val remaining = availableValue!! - args.transferAmt.toDouble()
        onDemandSummaryViewModel.remainingText.setValue(
            AppUtils.formatCurrency(remaining)
        )

        // True only when amountLimit equals the payment type key of ACH or of SAME_DAY_ACH.
        onDemandSummaryViewModel.hasTipPeriods =
            (onDemandSummaryViewModel.amountLimit.value == PaymentMethodType.ACH.paymentTypeKey) ||
                    (onDemandSummaryViewModel.amountLimit.value == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey)

        val balanceTextLiveData = onDemandSummaryViewModel.balanceText
        balanceTextLiveData.observe(viewLifecycleOwner, SummaryAmountHandler(this))

        // Each LiveData gets its own SummaryObserver built with the fragment and a distinct index
        // from 0 to 7; observers tied to viewLifecycleOwner stop when the view is destroyed.
        onDemandSummaryViewModel.refreshEvent.observe(viewLifecycleOwner, SummaryObserver(this, 0))
        onDemandSummaryViewModel.messageEvent.observe(viewLifecycleOwner, SummaryObserver(this, 1))
        onDemandSummaryViewModel.payoutStatusCode.observe(viewLifecycleOwner, SummaryObserver(this, 2))
        onDemandSummaryViewModel.payoutSuccess.observe(viewLifecycleOwner, SummaryObserver(this, 3))
        onDemandSummaryViewModel.closeEvent.observe(viewLifecycleOwner, SummaryObserver(this, 4))
        onDemandSummaryViewModel.loading.observe(viewLifecycleOwner, SummaryObserver(this, 5))
        onDemandSummaryViewModel.errorMessage.observe(viewLifecycleOwner, SummaryObserver(this, 6))
        onDemandSummaryViewModel.messageResId.observe(viewLifecycleOwner, SummaryObserver(this, 7))

        val statusText = onDemandSummaryFragmentBinding.statusText
        // Wraps the current text in <u> tags so it renders underlined.
        statusText.text = HtmlCompat.fromHtml("<u>${statusText.text}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // noteText gets the same string in both modes; only amountText and feeText differ.
        if (onDemandSummaryViewModel.isPayPeriodMode) {
            onDemandSummaryFragmentBinding.noteText.text = resources.getString(R.string.on_demand_accrued_fee)
            onDemandSummaryFragmentBinding.amountText.text = resources.getString(R.string.rem_avail_wages)
            onDemandSummaryFragmentBinding.feeText.text = resources.getString(R.string.on_demand_terms)
        } else {
            onDemandSummaryFragmentBinding.noteText.text = resources.getString(R.string.on_demand_accrued_fee)
            onDemandSummaryFragmentBinding.amountText.text = resources.getString(R.string.rem_available_tips)
            onDemandSummaryFragmentBinding.feeText.text = resources.getString(R.string.on_demand_tips_terms)
        }

        // Thumb labels show a dollar sign and two decimals, e.g. 37.5 becomes "$37.50".
        onDemandSummaryFragmentBinding.amountSlider.setLabelFormatter { value: Float ->
            String.format(Locale.getDefault(), "$%.2f", value)
        }
        onDemandSummaryFragmentBinding.amountSlider.addOnChangeListener(this)
        onDemandSummaryFragmentBinding.amountSlider.addOnSliderTouchListener(this)

        // With a minimum of 20.00 and a maximum of 150.50 the slider spans that range; when the
        // two are equal it is set to zero and disabled, and valueFrom is left unchanged.
        val sliderFrom = AppUtils.roundFloatToTwoDecimals(onDemandSummaryViewModel.sliderProgress.value ?: 0.0f)
        val sliderTo = AppUtils.roundFloatToTwoDecimals(onDemandSummaryViewModel.statusText.value?.toFloat() ?: 0.0f)
        if (sliderFrom == sliderTo) {
            onDemandSummaryFragmentBinding.amountSlider.value = 0.0f
            onDemandSummaryFragmentBinding.amountSlider.isEnabled = false
        } else {
            onDemandSummaryFragmentBinding.amountSlider.valueFrom = sliderFrom
        }
        onDemandSummaryFragmentBinding.amountSlider.valueTo = sliderTo
        // Because the change listener is already registered, this assignment also runs
        // onValueChange and stores the amount; the !! throws if amountInput is null.
        onDemandSummaryFragmentBinding.amountSlider.value = onDemandSummaryViewModel.amountInput.value!!.toFloat()

        // Totals are refreshed and disclosures load, then loading is shown while the accrual for
        // the current mode reloads.
        refreshTotals()
        val summaryViewModel = onDemandSummaryViewModel
        summaryViewModel.viewModelScope.launch {
            DisclosureLoader(summaryViewModel).load()
        }

        setLoading(true)

        if (onDemandSummaryViewModel.isPayPeriodMode) onDemandSummaryViewModel.loadAccrual(null, true) else onDemandSummaryViewModel.loadTipAccrual(null, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The provider is scoped to this fragment, so the same view model is returned while the
        // fragment's owner stays alive, including across configuration changes.
        onDemandSummaryViewModel = ViewModelProvider(this, onDemandSummaryViewModelFactory).get(OnDemandSummaryViewModel::class.java)
        val binding = OnDemandSummaryFragmentBinding.inflate(inflater, container, false)
        this.onDemandSummaryFragmentBinding = binding
        // Gives data binding a lifecycle so layout expressions follow the view model's LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.summary = onDemandSummaryViewModel
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dollar sign is removed from the amount before it is returned, e.g. "$40.00" becomes
        // "40.00"; a null amount is passed on as null.
        val transferAmount = onDemandSummaryViewModel.amountInput.value?.replace("$", "")
        setFragmentResult("data", bundleOf("totalTransferAmount" to transferAmount, "check" to false))
    }
    override fun onResume() {
        super.onResume()
        // Passes the screen name and this class's simple name to showAlert each time the fragment
        // resumes.
        this.showAlert( screenName = "OnDemand Pay Confirmation", screenClass = OnDemandSummaryFragment::class.simpleName.toString())
    }

    override fun onStartTrackingTouch(slider: Slider) {
        // Stores the value at the start of the drag, floored in pay-period mode.
        val v = toSliderValue(slider.value).toFloat()
        onDemandSummaryViewModel.updateAmount(v)
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The thumb is snapped to the floored value, kept no lower than the slider minimum, so the
        // slider shows the same amount that is stored. Totals are refreshed only here, when the
        // drag ends, so a fee request runs once per drag and not for every value change.
        val adjusted = if (onDemandSummaryViewModel.isPayPeriodMode) floor(slider.value).coerceAtLeast(slider.valueFrom) else slider.value
        // Example: with valueFrom 20.50 and a drag ending at 20.70, the floor gives 20.0 and the
        // minimum raises it to 20.50; a drag ending at 37.85 gives 37.0.
        onDemandSummaryFragmentBinding.amountSlider.value = adjusted
        onDemandSummaryViewModel.updateAmount(adjusted)
        userAdjusted = true
        refreshTotals()
    }

    /**
     * Called for user drags and for values set from code alike, because fromUser is ignored, so
     * every change of the slider's value is stored as the amount.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val v = toSliderValue(value).toFloat()
        onDemandSummaryViewModel.updateAmount(v)
    }

}
