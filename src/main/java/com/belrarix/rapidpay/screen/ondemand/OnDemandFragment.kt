/*
 * Drives a screen for moving earned wages or tips out on demand, with a slider that runs from a
 * minimum amount up to the available balance. onActivityCreated reads the navigation arguments and
 * the current pay period from SessionState and fills the ViewModel's LiveData. It then shows a
 * limit warning, shows a below-minimum message, or enables the slider and loads fee and account
 * details. Slider moves are mirrored into amountText, and a release snaps the value and calls
 * requestTransfer, which asks the ViewModel for a fee. Account picks arrive through
 * onActivityResult, and amount updates through the "data" fragment result, which is gated by the
 * loading flag that onPause sets. The needsRefresh and userChangedAmount flags tell checkMaxAmount
 * whether to re-check the daily cap and whether to explain a refusal with a dialog.
 */
package com.belrarix.rapidpay.screen.ondemand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.slider.Slider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import app.ondemand2.OnDemandViewModel
import app.ondemand2.OnDemandViewModelFactory2 as OnDemandViewModelFactory
import app.databinding.OnDemandBinding as OnDemandFragmentBinding
import app.accounts.listeners.FragmentToggleListener
import app.common.enums.NavVisibilityMode
import app.ondemand.AddMissedAccountsAction
import app.ondemand.OnDemandFragmentArgs
import app.ondemand.OnDemandObserver
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.feature.PaymentMethodType
import app.session.SessionState
import app.transfer.sheet.TransferMethodBottomSheet
import app.util2.AppConstants.AppUtils
import app.util2.LinkTextSpanner
import java.util.Locale
import kotlin.math.floor

/**
 * On demand pay transfer screen for available wages and tips.
 */

class OnDemandFragment : BaseFragment(), Slider.OnSliderTouchListener, Slider.OnChangeListener {

    /**
     * Kodein container taken from the nearest enclosing context; the ViewModel factory below is
     * resolved through it.
     */
    override val kodein: Kodein by closestKodein()
    private val onDemandViewModelFactory: OnDemandViewModelFactory by instance()
    /**
     * Both lateinit fields are assigned in onCreateView, so every method here, including the two
     * getters below, throws UninitializedPropertyAccessException if called before that.
     */
    lateinit var viewModel: OnDemandViewModel
    lateinit var binding: OnDemandFragmentBinding
    val onDemandViewModel get() = viewModel
    val onDemandFragmentBinding get() = binding
    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    override val isShowBackArrow: Boolean = true

    /**
     * checkMaxAmount does nothing while this is false; it is set to true after a slider release
     * and after a different account is picked.
     */
    var needsRefresh = true

    /**
     * Parses amountText. A zero amount clears the fee breakdown, sets enabled to false, greys out
     * the submit button and returns without a fee request. Otherwise a slider-driven call also
     * sets enabled to true. calculateFee then receives true when the selected account's payment
     * type is ACH or same-day ACH, and false when no account is selected. Example: "0.00" stops
     * early, while "25.00" with an ACH account leads to calculateFee(true).
     */
    fun requestTransfer(slider : Boolean){
        val totalTransferAmount = AppUtils.parseFloatAmount(viewModel.amountText.value ?: "0")
        if (totalTransferAmount == 0.0f){
            viewModel.resetFeeBreakdown()
            enableController(false)
            setSubmitButtonEnabled(false)
            return
        }
        if (slider) enableController(slider);
        if (!viewModel.isWages && AppUtils.parseFloatAmount(viewModel.amountText.value ?: "0") == 0.0f) {
            viewModel.resetFeeBreakdown()
            viewModel.enabled.value = false
            return
        }
        val isAchSelected = viewModel.selectedAccount.value?.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey
                || viewModel.selectedAccount.value?.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey
        viewModel.calculateFee(isAchSelected)
    }

    /**
     * Clickable, enabled and the tint change together, so the button looks the way it acts; the
     * tint is applied to the existing background drawable.
     */
    fun setSubmitButtonEnabled(enable: Boolean){
        val saveBtn = binding.saveButton
        saveBtn.isClickable = enable
        saveBtn.isEnabled = enable
        val backgroundTintColor = if (enable) R.color.brand_primary else R.color.brand_primary_disabled
        val backgroundTint = ContextCompat.getColor(requireContext(), backgroundTintColor)
        saveBtn.background.setTint(backgroundTint)
    }

    /**
     * The net result is that enabled ends equal to flag. True is written only when the value is
     * not already true, but false is written on every call, even when the value is already false
     * or unset.
     */
    fun enableController(flag : Boolean){
        // Current enabled state, treated as false when unset
        val progress = viewModel.enabled.value ?: false
        if (flag){
            if (!progress){ viewModel.enabled.value = flag }
        } else if (progress){
            viewModel.enabled.value = flag
        }else { viewModel.enabled.value = false }
    }

    /**
     * Seeds amountText with the slider's value as a drag begins, before any movement is reported.
     */
    override fun onStartTrackingTouch(slider: Slider) {
        viewModel.amountText.value = AppUtils.formatCurrency(slider.value.toDouble(), viewModel.isWages,  stripSymbols =  false)
    }

    /**
     * Wages are floored to whole units on release, e.g. 37.85 becomes 37.0, kept no lower than the
     * slider minimum, and the slider is snapped to that value. Tips keep cents. The amount is then
     * marked as user-chosen and a fee recalculation is requested.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        val amountValue = if (viewModel.isWages) floor(slider.value.toDouble()).coerceAtLeast(slider.valueFrom.toDouble()) else slider.value.toDouble()
        // Assigning the slider value reports through onValueChange when it differs, which rewrites
        // amountText with the snapped amount. This must happen before requestTransfer, which
        // parses amountText.
        binding.slider.value = amountValue.toFloat()
        needsRefresh = true
        viewModel.userChangedAmount = true
        requestTransfer(true)
    }

    /**
     * fromUser is ignored, so drags and programmatic sets alike keep amountText equal to the
     * slider value.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        viewModel.amountText.value = AppUtils.formatCurrency(value.toDouble(), viewModel.isWages,  stripSymbols =  false)
    }

    /**
     * Sets the slider bounds from the minimum (taxAmountText) and the available total. Example: a
     * minimum of 20.00 and 150.00 available give a range of 20 to 150. Equal amounts disable the
     * slider and replace the note instead.
     */
    fun updateSliderRange(){
        // The non-null assertion requires taxAmountText to hold a number string; onActivityCreated
        // sets it to minTransferAmount for wages and to "0.00" for tips.
        val netAmount = AppUtils.roundFloatToTwoDecimals(viewModel.taxAmountText.value!!.toFloat())
        val grossAmount = AppUtils.roundFloatToTwoDecimals(viewModel.totalAmount.value ?: 0F)

        // When nothing above the minimum is available, viewModel.grossAmount is zeroed, the slider
        // is disabled, and label9 gets the wages or tips variant of note 3 with the icon hidden.
        // valueFrom is left unchanged in this case.
        if (netAmount == grossAmount) {
            viewModel.grossAmount.value = 0f
            binding.slider.isEnabled = false
            val netAmountNote = if (viewModel.isWages)
                resources.getString(R.string.on_demand_note_3)
            else resources.getString(R.string.on_demand_tip_note_3)
            binding.label9.text = netAmountNote
            binding.iconView.visibility = View.GONE
        } else { binding.slider.valueFrom = netAmount }

        // Tips with equal amounts, such as 0.00 of 0.00, get a maximum of 10 rather than 0, so the
        // slider's bounds stay apart. In every other case the maximum is the available total.
        val maxValue = if (!viewModel.isWages && grossAmount == netAmount) 10F else grossAmount
        binding.slider.valueTo = maxValue
    }


    /**
     * Callers pass View visibility constants such as View.VISIBLE and View.GONE. The first value
     * goes to the main content, the second to label5 and the third to rootLayout.
     */
    fun setSectionVisibility(
        @IntegerRes contentLayoutVisibility: Int,
        @IntegerRes feeLabelVisibility: Int,
        @IntegerRes feeCheckBoxLabelVisibility: Int
    ) {
        binding.contentLayout.visibility = contentLayoutVisibility
        binding.label5.visibility = feeLabelVisibility
        binding.rootLayout.visibility = feeCheckBoxLabelVisibility
    }

    /**
     * Opens the transfer method bottom sheet in fee mode. The fee-cap flag and description come
     * from the wage or the tips fields depending on isWages, and showOnlyTotalFee mirrors
     * feeAvailable. The sheet is hosted by childFragmentManager.
     */
    fun feeDialog(){
        val fragment = TransferMethodBottomSheet()
        val bundle = Bundle()
        bundle.putBoolean("isShowFee",true)
        bundle.putBoolean("showOnlyTotalFee", viewModel.feeAvailable)
        val hasFeeCap = if (viewModel.isWages) viewModel.hasFeeCap else viewModel.hasTipsFeeCap
        val feeCapDescription = if (viewModel.isWages) viewModel.feeCapDescription else viewModel.tipsFeeCapDescription
        bundle.putBoolean("hasFeeCap", hasFeeCap)
        bundle.putString("feeCapDescription", feeCapDescription)
        bundle.putBoolean("isAvailableWage", viewModel.isWages)
        fragment.arguments = bundle
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        fragment.show(childFragmentManager, fragment.sheetTag)
    }


    /**
     * Only RESULT_OK with request code 2 is handled. Such a result must carry a "bundle" extra
     * holding a RecipientAccount under "transferMethod", because the assertions and the cast throw
     * otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2 -> {
                val bundle = data!!.getBundleExtra("bundle")!!
                val selectedAccount = bundle.get("transferMethod") as RecipientAccount
                // Picking the account that is already selected changes nothing. For a new account,
                // the flags are set before selectedAccount, so any observer dispatched by that
                // assignment already sees needsRefresh set and userChangedAmount cleared.
                if (viewModel.selectedAccount.value?.recipientAccountKey != selectedAccount.recipientAccountKey) {
                    needsRefresh = true
                    viewModel.userChangedAmount = false
                    viewModel.selectedAccount.value = selectedAccount
                }
            }
        }
    }

    /**
     * ACH shows the same-day switch only when sameDayAchEnabled is set, and leaves isSameDayAch
     * untouched. Same-day ACH sets isSameDayAch to true, and any other type sets it to false; both
     * hide the switch.
     */
    fun setPaymentTypeVisibility(paymentTypeId: Int){
        val visibilityOfSwitchControl = when (paymentTypeId) {
            PaymentMethodType.ACH.paymentTypeKey -> {
                if (viewModel.sameDayAchEnabled) View.VISIBLE else View.GONE
            }
            PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> {
                viewModel.isSameDayAch = true
                View.GONE
            }
            else -> {
                viewModel.isSameDayAch = false
                View.GONE
            }
        }
        binding.switchControl.visibility = visibilityOfSwitchControl
    }

    /**
     * For wages only, compares the slider amount with what is left of today's cap, which is
     * currentDayAmountMax minus currentDayAmount (a missing amount counts as 0). The slider value
     * is truncated to a whole number first. Example: a max of 500 with 300 taken leaves 200, so a
     * slider at 250.75 gives 250, which is above 200, and the button is disabled. A slider at
     * 200.90 gives 200 and passes.
     */
    fun checkMaxAmount(){
        if (!viewModel.isWages) return
        if (!needsRefresh) return
        val currentPayPeriod = SessionState.currentPayPeriod ?: return
        if (currentPayPeriod.currentDayAmountMax == null) return
        val sliderValue = binding.slider.value.toInt()
        val currentDayAmountMax = currentPayPeriod.currentDayAmountMax!!
        // A missing currentDayAmount means nothing has been taken today yet.
        val currentDayAmount = currentPayPeriod.currentDayAmount ?: 0
        val currentAmount = currentDayAmountMax - currentDayAmount
        val isShouldDisable  =currentAmount < sliderValue
        if (isShouldDisable){
            // After a user drag the refusal is explained in a dialog, and the button is disabled
            // only once OK is pressed. After an account change or any other trigger, it is
            // disabled silently.
            if (viewModel.userChangedAmount){
                AppUtils.showHtmlDialog(requireContext(),
                    title = "",
                    message = resources.getString(R.string.error_larger_than_max_amount),
                    positiveButtonTitle = "Ok") {
                    binding.saveButton.isEnabled = false
                    binding.saveButton.isClickable = false
                    binding.saveButton.background.setTint(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.brand_primary_disabled
                        )
                    )
                }
            } else {
                binding.saveButton.isEnabled = false
                binding.saveButton.isClickable = false
                binding.saveButton.background.setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brand_primary_disabled
                    )
                )
            }
            return
        }
        // Within the cap the button is re-enabled with the brand tint. viewModel.enabled is left
        // as it is.
        binding.saveButton.isEnabled = true
        binding.saveButton.isClickable = true
        binding.saveButton.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.brand_primary
            )
        )
    }

    /**
     * Runs after onCreateView, so viewModel and binding are set. SessionState.company must be
     * non-null, or the assertion in the toolbar title throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(SessionState.company?.companyName!!, false)
        val args = OnDemandFragmentArgs.fromBundle(requireArguments())

        val isAvailableWage = args.isAvailableWage
        val isNextPayPeriod = args.isNextPayPeriod

        // These flags must be set before the code below, because nearly every later branch reads
        // isWages.
        viewModel.isWages = isAvailableWage
        viewModel.isNextPayPeriod = isNextPayPeriod

        val availableFund = viewModel.periodLabel
        val note = viewModel.taxAmountText
        val totalAmount = viewModel.totalAmount
        if (isAvailableWage){
            viewModel.noteText.value = SessionState.currentPayPeriod?.companyPolicyPercentage?.toInt().toString()
            // Formatting to two decimals and parsing back rounds the balance, for example 37.856
            // becomes "37.86" and then 37.86f. Locale.ENGLISH keeps the '.' separator so toFloat
            // can parse the string.
            totalAmount.value = String.format(Locale.ENGLISH,"%.2f", SessionState.currentPayPeriod?.accrualBalance ?: 0.0).toFloat()
            // taxAmountText holds the minimum transfer amount as a two-decimal string.
            note.value = String.format(Locale.ENGLISH,"%.2f", SessionState.currentPayPeriod?.minTransferAmount ?: 0.0)
            availableFund.value = "[${viewModel.formatDateRange(
                SessionState.currentPayPeriod?.accrualPeriodStart.toString(),
                SessionState.currentPayPeriod?.accrualPeriodEnd.toString()
            )}]"
        }else{
            // Tips use tipsAvailable as the total, with a fixed minimum of "0.00"; noteText is not
            // set on this path.
            totalAmount.value = String.format(Locale.ENGLISH,"%.2f", SessionState.currentTipsPayPeriod?.tipsAvailable ?: 0.0).toFloat()
            note.value = String.format(Locale.ENGLISH,"%.2f", 0.0)
            availableFund.value = "[${viewModel.formatDateRange(
                SessionState.currentTipsPayPeriod?.accrualPeriodStart.toString(),
                SessionState.currentTipsPayPeriod?.accrualPeriodEnd.toString()
            )}]"
        }

        // The chosen amount starts at the minimum. viewModel.grossAmount holds that minimum, and
        // viewModel.netAmount holds the total, or 10 for tips when the total equals the 0.00
        // minimum, which matches the slider maximum set in updateSliderRange.
        viewModel.amountText.value = note.value
        viewModel.grossAmount.value = note.value!!.toFloat()
        viewModel.netAmount.value = if (!viewModel.isWages && note.value!!.toFloat() == totalAmount.value) 10f else totalAmount.value
        viewModel.feeAmountText.value = AppUtils.formatCurrency(totalAmount.value?.toDouble()?: 0.0)

        val termsAlertMsg = resources.getString(R.string.txt_terms_pending_acceptance)
        val termsAndCondition = binding.label10
        termsAndCondition.text = termsAlertMsg
        val UNDERLINE_TEXT_1 = resources.getString(R.string.click_terms_and_conditions)
        // The link span covers the position of the link phrase inside the terms message, so that
        // message must contain the phrase; indexOf returns -1 when it is absent.
        val termsAndCondition1 = termsAndCondition.text.indexOf(UNDERLINE_TEXT_1)
        LinkTextSpanner(requireContext(), true, AddMissedAccountsAction(this)).applyLinkSpan(termsAndCondition, termsAndCondition1, termsAndCondition1 + UNDERLINE_TEXT_1.length, R.style.RpTxtSmallBlue)


        val availableLabelText = if (viewModel.isWages) R.string.available_wages else R.string.available_tips
        val note2 = if (viewModel.isWages) R.string.on_demand_note_2 else R.string.on_demand_tip_note_2

        binding.label7.text = resources.getString(availableLabelText)
        val htmlText = resources.getString(note2)
        binding.label9.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.switchControl.setOnCheckedChangeListener(FragmentToggleListener(this, 6))

        //initial validation of save button -> will be disable if available amount is 0 or null
        val initialTotalAmountForSaveBtn = viewModel.totalAmount.value ?: 0F
        //having pre calculation at two decimals
        if(AppUtils.roundToTwoDecimals(initialTotalAmountForSaveBtn) != AppUtils.roundToTwoDecimals(0F)){
            // Example: a total of 0.004 rounds to 0.00, which equals the rounded zero, so the
            // button starts disabled.
            setSubmitButtonEnabled(true)
        } else { setSubmitButtonEnabled(false) }

        when {
            // If `currentDayAmount` >= `currentDayAmountMax`
            viewModel.isWages && SessionState.currentPayPeriod?.let { payPeriod ->
                payPeriod.currentDayAmountMax != null &&
                        (payPeriod.currentDayAmount ?: 0) >= (payPeriod.currentDayAmountMax ?: 0)
            } == true -> { showWarningMessage() }

            // If `currentPeriodAmount` >= `currentPeriodAmountMax`
            viewModel.isWages && SessionState.currentPayPeriod?.let { payPeriod ->
                payPeriod.currentPeriodAmountMax != null &&
                        (payPeriod.currentPeriodAmount ?: 0) >= (payPeriod.currentPeriodAmountMax ?: 0)
            } == true -> { showWarningMessage() }

            // If `currentDayCount` >= `currentDayMax`
            viewModel.isWages && SessionState.currentPayPeriod?.let { payPeriod ->
                payPeriod.currentDayMax != null &&
                        (payPeriod.currentDayCount ?: 0) >= (payPeriod.currentDayMax ?: 0)
            } == true -> { showWarningMessage() }

            // If currentPeriodCount >= currentPeriodMax
            viewModel.isWages && SessionState.currentPayPeriod?.currentPeriodMax != null &&
                    (SessionState.currentPayPeriod?.currentPeriodCount ?: 0) >=
                    (SessionState.currentPayPeriod?.currentPeriodMax ?: 0) -> { showWarningMessage() }

            // If currentMonthCount >= currentMonthMax
            viewModel.isWages && SessionState.currentPayPeriod?.currentMonthMax != null &&
                    (SessionState.currentPayPeriod?.currentMonthCount ?: 0) >=
                    (SessionState.currentPayPeriod?.currentMonthMax ?: 0) -> { showWarningMessage() }

            // If currentYearCount >= currentYearMax
            viewModel.isWages && SessionState.currentPayPeriod?.currentYearMax != null &&
                    (SessionState.currentPayPeriod?.currentYearCount ?: 0) >=
                    (SessionState.currentPayPeriod?.currentYearMax ?: 0) -> { showWarningMessage() }

            else -> {
                // No transfer limit reached
                val targetAmount = AppUtils.roundToTwoDecimals(viewModel.totalAmount.value ?: 0F)
                // This branch is reached for tips, and for wages when none of the six limit checks
                // above matched. Each of those checks counts only when its max is non-null and
                // treats a missing current value as 0, so a max of 0 with no use so far still
                // counts as reached.
                val withdrawAmount = viewModel.taxAmountText.value!!
                // Example: a minimum of 20.00 with 150.00 available opens the slider, while 15.00
                // available shows the below-minimum message. Tips have a 0.00 minimum, so any
                // non-negative total opens the slider.
                if (targetAmount >= withdrawAmount.toDouble()) {
                    enableController(true)
                    setSectionVisibility(
                        contentLayoutVisibility = View.VISIBLE,
                        feeLabelVisibility = View.GONE,
                        feeCheckBoxLabelVisibility = View.GONE
                    )
                    viewModel.loadFeeDetail()
                    viewModel.loadAccountDetails()

                    // Listeners are attached before the initial value is assigned below, so that
                    // assignment can already reach onValueChange and fill amountText.
                    binding.slider.addOnChangeListener(this@OnDemandFragment)
                    binding.slider.addOnSliderTouchListener(this@OnDemandFragment)
                    binding.slider.setLabelFormatter { value ->
                        AppUtils.formatCurrency(value.toDouble(), viewModel.isWages, stripSymbols = false)
                    }

                    val amountForSlider = AppUtils.roundFloatToTwoDecimals(viewModel.taxAmountText.value!!.toFloat())
                    // The range is set before the value so that the minimum falls inside the
                    // slider's bounds.
                    updateSliderRange()
                    binding.slider.value = amountForSlider
                }else {
                    setSectionVisibility(
                        contentLayoutVisibility = View.GONE,
                        feeLabelVisibility = View.VISIBLE,
                        feeCheckBoxLabelVisibility = View.GONE
                    )
                    // Fills note 1 with the policy percentage and the minimum, for example the
                    // percentage from noteText followed by "%" and "$20.00".
                    viewModel.errorText.value = String.format(Locale.ENGLISH,resources.getString(R.string.on_demand_note_1),
                        "${viewModel.noteText.value}%",
                        "\$${viewModel.taxAmountText.value}"
                    )
                }
            }
        }

        // Each event is delivered through an OnDemandObserver with its own case number and is
        // bound to the view lifecycle. Because these are registered after the values above are
        // set, a LiveData that already holds a value delivers it once the view is started.
        viewModel.accountError.observe(viewLifecycleOwner, OnDemandObserver(this, 0))
        viewModel.accountSelected.observe(viewLifecycleOwner, OnDemandObserver(this, 5))
        viewModel.clearEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 6))
        viewModel.resetEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 7))
        viewModel.messageEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 8))
        viewModel.countEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 9))
        viewModel.feeSuccessEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 10))
        viewModel.submitEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 11))
        viewModel.feeErrorEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 12))
        viewModel.stepEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 13))
        // Case 1 rewrites the account's fee detail text, so it follows periodCount, which the
        // account selection (case 4) sets once the account and its fee note are in place.
        viewModel.periodCount.observe(viewLifecycleOwner, OnDemandObserver(this, 1))
        viewModel.enabled.observe(viewLifecycleOwner, OnDemandObserver(this, 2))
        viewModel.dismissEvent.observe(viewLifecycleOwner, OnDemandObserver(this, 3))
        viewModel.selectedAccount.observe(viewLifecycleOwner, OnDemandObserver(this, 4))

        // loading must be non-null here, because the assertion throws otherwise. The received
        // amount string replaces amountText, and the range is refreshed before the slider value is
        // set so that the value fits. Setting the slider also reformats amountText through
        // onValueChange. userChangedAmount is taken from "check".
        setFragmentResultListener("data") { _, bundle ->
            val loader = viewModel.loading.value

            if(loader!!){
                viewModel.loading.value = false
                val amount = bundle.getString("totalTransferAmount")
                viewModel.amountText.value = amount!!
                updateSliderRange()
                binding.slider.value = AppUtils.parseFloatAmount(viewModel.amountText.value!!).toFloat()
                viewModel.userChangedAmount = bundle.getBoolean("check")
            }
        }
    }


    /**
     * Hides the transfer content, shows label5 and rootLayout, and fills three texts: the policy
     * percentage note, the period, month and year transfer maxima, and the message for the reached
     * limit.
     */
    private fun showWarningMessage() {
        setSectionVisibility(
            contentLayoutVisibility = View.GONE,
            feeLabelVisibility = View.VISIBLE,
            feeCheckBoxLabelVisibility = View.VISIBLE
        )

        viewModel.errorText.value = String.format(Locale.ENGLISH,resources.getString(
            R.string.cash_out_content),"${viewModel.noteText.value}%")

        val payPeriod = SessionState.currentPayPeriod
        viewModel.maxCountText.value = String.format(Locale.ENGLISH,
            resources.getString(R.string.cash_out_max_count_content),
            payPeriod?.currentPeriodMax,
            payPeriod?.currentMonthMax,
            payPeriod?.currentYearMax
        )

        // Cases are tried in the same order as the limit checks in onActivityCreated, and the
        // first match picks the message. Amount limits are shown with two decimals, while count
        // limits are passed as they are. When nothing matches, the text is empty.
        viewModel.limitErrorText.value = when {
            viewModel.isWages && (SessionState.currentPayPeriod?.let { payPeriod ->
                payPeriod.currentDayAmountMax != null && (payPeriod.currentDayAmount ?: 0) >= (payPeriod.currentDayAmountMax ?: 0)
            } == true)-> {
                String.format(Locale.ENGLISH,resources.getString(R.string.transfer_amount_per_day_error), String.format(Locale.ENGLISH,"%.2f", SessionState.currentPayPeriod?.currentDayAmountMax!!.toDouble()))
            }

            viewModel.isWages && (SessionState.currentPayPeriod?.let { payPeriod ->
                payPeriod.currentPeriodAmountMax != null && (payPeriod.currentPeriodAmount ?: 0) >= (payPeriod.currentPeriodAmountMax ?: 0)
            } == true) -> {
                String.format(Locale.ENGLISH,resources.getString(R.string.transfer_amount_per_pay_period_error), String.format(Locale.ENGLISH,"%.2f", SessionState.currentPayPeriod?.currentPeriodAmountMax!!.toDouble()))
            }
            viewModel.isWages &&  (SessionState.currentPayPeriod?.let { payPeriod ->
                payPeriod.currentDayMax != null && (payPeriod.currentDayCount ?: 0) >= (payPeriod.currentDayMax ?: 0)
            } == true) -> {
                String.format(Locale.ENGLISH,resources.getString(R.string.transfers_per_day_error), SessionState.currentPayPeriod?.currentDayMax)
            }
            (SessionState.currentPayPeriod?.currentPeriodCount ?: 0) >= (SessionState.currentPayPeriod?.currentPeriodMax ?: 0) -> {
                String.format(Locale.ENGLISH,resources.getString(R.string.pay_period_trans_limit_reached), SessionState.currentPayPeriod?.currentPeriodMax)
            }

            (SessionState.currentPayPeriod?.currentMonthCount ?: 0) >= (SessionState.currentPayPeriod?.currentMonthMax ?: 0) -> {
                String.format(Locale.ENGLISH,resources.getString(R.string.monthly_trans_limit_reached), SessionState.currentPayPeriod?.currentMonthMax)
            }

            (SessionState.currentPayPeriod?.currentYearCount ?: 0) >= (SessionState.currentPayPeriod?.currentYearMax ?: 0) -> {
                String.format(Locale.ENGLISH,resources.getString(R.string.yearly_trans_limit_reached), SessionState.currentPayPeriod?.currentYearMax)
            }

            else -> ""
        }
    }

    /**
     * Logs a screen view on every return to the foreground, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        logScreenView(
            "OnDemand Pay Transfer",
            "${OnDemandFragment::class.simpleName}"
        )
    }


    //inflate the view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel is scoped to this fragment and created through the injected factory, so it
        // outlives view recreation within the fragment.
        viewModel = ViewModelProvider(this, onDemandViewModelFactory)[OnDemandViewModel::class.java]
        binding = OnDemandFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Exposes the ViewModel and this fragment to the layout's data binding expressions, which
        // are tied to the view lifecycle.
        binding.fragment = this
        return binding.root
    }

    /**
     * Marks the screen as "loading" whenever it leaves the foreground. The "data" result listener
     * in onActivityCreated acts only while this flag is true, so a result is applied only after
     * the screen was paused, and only once per pause.
     */
    // Shows or hides the progress dialog while a request for this screen runs.
    fun setProcessing(show: Boolean) {
        if (show) showProgressDialog(R.string.loading) else dismissProgressDialog()
    }

    override fun onPause() {
        super.onPause()
        viewModel.loading.value = true
    }

}
