/*
 * Runs a bill-pay screen for setting up or viewing a recurring payment by binding a
 * BillPayRecurringViewModel to a data-bound layout. onCreateView must run first: it creates the
 * view model and binding that onActivityCreated then fills from navigation arguments and connects
 * to observers. A payee whose recurringPaymentPlanSetup is true gets locked, greyed inputs and a
 * load of the existing plan. Otherwise the amount and both date fields stay editable, and the date
 * fields reach showDatePicker through click listeners. The two pickers write the view model's
 * reference and notes values, and dateMillis sets the later picker's earliest date from the
 * current reference.
 */
package com.belrarix.rapidpay.screen.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.core.base.BaseFragment
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.billpay.viewmodel.BillPayRecurringViewModel
import app.billpay.viewmodel.PayeeListViewModelFactory as RecurringPaymentViewModelFactory
import app.billpay.viewmodel.viewRecurringPaymentPlan
import app.common.enums.NavVisibilityMode
import app.util2.AppConstants
import app.databinding.RecurringPaymentFragmentBinding
import ach.FragmentItemClickListener
import ui.shimmer.SessionProgressLiveData
import app.billpay.DatePickerSelectionListener
import app.billpay.RecurringAmountTextWatcher
import app.billpay.RecurringPaymentAmountErrorHandler
import app.billpay.RecurringPaymentCancelAction
import app.billpay.RecurringPaymentClickListener
import app.billpay.RecurringPaymentDateErrorHandler
import app.billpay.RecurringPaymentErrorHandler
import app.billpay.RecurringPaymentEventHandler
import app.billpay.RecurringPaymentFragmentArgs
import app.billpay.RecurringPaymentFrequencyHandler
import app.billpay.RecurringPaymentProgressHandler
import app.billpay.RecurringPaymentStateHandler
import app.billpay.RecurringPaymentSuccessHandler
import app.billpay.RecurringPaymentTwoFactorHandler
import com.belrarix.rapidpay.R
import java.util.Date

class RecurringPaymentFragment : BaseFragment() {

    companion object {

        /**
         * A null message clears the text and also turns error mode off, so the layout drops its
         * reserved error space. A non-null resource id is resolved through the fragment's
         * resources, and setting error on a TextInputLayout turns error mode on by itself.
         */
        @JvmStatic
        fun showErrorMessage(
            fragment: RecurringPaymentFragment,
            layout: TextInputLayout,
            @StringRes message: Int?
        ) {
            if (message == null) {
                layout.error = null
                layout.isErrorEnabled = false
            } else {
                layout.error = fragment.resources.getString(message)
            }
        }
    }

    /**
     * Yields epoch milliseconds for the current reference value, or for today when reference is
     * null or empty. It reads the lateinit view model, so it must not be used before onCreateView
     * has run.
     */
    val dateMillis: Long
        get() {

            return if (recurringPaymentViewModel.reference.value.isNullOrEmpty()) {

                AppConstants.AppUtils.getToday().time
            } else {

                // The string template turns the LiveData value into a String. Parsing uses the
                // same US pattern that showDatePicker writes, so picked values can be read back
                // here.
                AppConstants.AppUtils.parseLocalDate(
                    "${recurringPaymentViewModel.reference.value}",
                    AppConstants.US_DATE_PATTERN
                ).time

            }
        }

    /**
     * With fromInitial true the picker edits reference, using the constraints from
     * buildDateConstraints(false). With false it edits notes and allows only days on or after
     * dateMillis, so that date cannot be set before the current reference.
     */
    fun showDatePicker(fromInitial: Boolean) {

        val mDatePicker = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
            .setCalendarConstraints(if (fromInitial) {
                AppConstants.AppUtils.buildDateConstraints(false).build()
            } else {
                val date = dateMillis
                // DateValidatorPointForward.from accepts the given point and any later day, so the
                // reference day itself stays selectable.
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.from(date))
                    .setOpenAt(if (fromInitial) AppConstants.AppUtils.getToday().time else dateMillis)
                    .build()
            }).setTitleText("")
            .build()

        mDatePicker.show(childFragmentManager, mDatePicker.toString())
        // The selection arrives as a Long of UTC milliseconds, which is why the UTC formatter is
        // used; formatting in the local zone could shift the day.
        mDatePicker.addOnPositiveButtonClickListener(DatePickerSelectionListener(1) { selection ->

            val date = Date(selection as Long)

            val formatDate = AppConstants.AppUtils.formatUtc(AppConstants.US_DATE_PATTERN, date)

            val note = recurringPaymentViewModel.notes.value

            if (fromInitial) {
                // Changing reference rechecks an existing notes value: when daysBetween(new
                // reference, notes) returns a negative count, such as -3, notes is emptied and
                // must be picked again. An unchanged reference leaves notes untouched.
                if (recurringPaymentViewModel.reference.value != formatDate) {
                    recurringPaymentViewModel.reference.value = formatDate

                    if (!note.isNullOrEmpty()) {
                        val dateDiff =
                            AppConstants.AppUtils.daysBetween(formatDate, note)
                        if (dateDiff < 0) {
                            recurringPaymentViewModel.notes.value = ""
                        }
                    }

                }
            }

            if (!fromInitial){
                // LiveData dispatches on every assignment, even of an equal value, so comparing
                // first keeps observers of notes from firing when the same day is picked again.
                // The reference write above uses the same guard.
                if(recurringPaymentViewModel.notes.value != formatDate){
                    recurringPaymentViewModel.notes.value = formatDate
                }
            }

        })

    }

    /**
     * Resolves the dependency container from the nearest enclosing Kodein context. The factory
     * below is looked up from it lazily, on its first access in onCreateView.
     */
    override val kodein: Kodein by closestKodein()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    private val recurringPaymentViewModelFactory: RecurringPaymentViewModelFactory by
    instance()

    /**
     * Both lateinit properties are assigned in onCreateView, and any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recurringPaymentViewModel: BillPayRecurringViewModel

    lateinit var recurringPaymentFragmentBinding: RecurringPaymentFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireArguments throws if the fragment was created without an argument bundle.
        val recurringArgs = RecurringPaymentFragmentArgs.fromBundle(requireArguments())

        recurringPaymentViewModel.payee.value = recurringArgs.payee
        recurringPaymentViewModel.cardId = recurringArgs.cardId

        val paymentFrequency = resources.getStringArray(R.array.paymentFrequencyType)

        // This must be set before the adapter below reads frequencyOptions.
        recurringPaymentViewModel.frequencyOptions = paymentFrequency.toList()

        // This test and the isFixed test below are not complements. A null payee or a null flag
        // passes neither, so no dropdown is set and nothing is locked, and the editable else
        // branch runs.
        val isFixedPayment = recurringPaymentViewModel.payee.value?.recurringPaymentPlanSetup == false

        // Only an explicit false gives the frequency field a dropdown of the frequency strings,
        // with item clicks going to FragmentItemClickListener with index 4.
        if (isFixedPayment) {
            val arrayAdapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                recurringPaymentViewModel.frequencyOptions
            )

            recurringPaymentFragmentBinding.startDateInput.setAdapter(arrayAdapter)
            recurringPaymentFragmentBinding.startDateInput.onItemClickListener =
                FragmentItemClickListener(this, 4)
        }

        val isFixed = recurringPaymentViewModel.payee.value?.recurringPaymentPlanSetup == true

        if (isFixed) {

            // For an existing plan each input is made non-focusable and non-clickable and its
            // layout is greyed, so the values loaded by viewRecurringPaymentPlan are shown
            // read-only.
            recurringPaymentFragmentBinding.apply {
                amountInput.apply {
                    isFocusable = false
                    isClickable = false
                    isCursorVisible = false
                }

                txtInputAmount.apply {
                    applyGreyBackground(this)
                }

                referenceInput.apply {
                    isFocusable = false
                    isClickable = false
                    isCursorVisible = false
                }

                txtInputFirstPaymentDate.apply {
                    applyGreyBackground(this)
                }

                notesInput.apply {
                    isFocusable = false
                    isClickable = false
                    isCursorVisible = false
                }

                txtInputLastPaymentDate.apply {
                    applyGreyBackground(this)
                }

                startDateInput.apply {
                    isFocusable = false
                    isClickable = false
                    isCursorVisible = false
                }

                txtInputPaymentFrequent.apply {
                    applyGreyBackground(this)
                }

            }

            // This is set before its observer is registered further down. LiveData hands the
            // latest value to a new observer once the view lifecycle is started, so
            // RecurringPaymentProgressHandler still receives true.
            recurringPaymentViewModel.isEndDateEnabled.value = true

            // This runs in the view model's scope, so the load carries on across view recreation
            // and is cancelled only when the view model is cleared.
            recurringPaymentViewModel.viewModelScope.launch {
                recurringPaymentViewModel.viewRecurringPaymentPlan()
            }

        } else {

            val amountWatcher = RecurringAmountTextWatcher(this)

            recurringPaymentFragmentBinding.amountInput.addTextChangedListener(amountWatcher)

            // The reference and notes listeners differ only in the index passed: 0 for reference
            // and 1 for notes.
            recurringPaymentFragmentBinding.referenceInput.setOnClickListener(
                RecurringPaymentClickListener(
                    this,
                    0
                )
            )

            recurringPaymentFragmentBinding
                .notesInput.setOnClickListener(
                    RecurringPaymentClickListener(this, 1)
                )

            // Session progress is observed only for editable payees.
            SessionProgressLiveData(requireActivity()).observe(viewLifecycleOwner, Observer(RecurringPaymentStateHandler(this)))

        }

        // Each observer below is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and each handler receives the fragment itself.
        recurringPaymentViewModel.isSaving.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentTwoFactorHandler(this))
        )

        recurringPaymentViewModel.amountError.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentAmountErrorHandler(this))
        )

        recurringPaymentViewModel.referenceError.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentDateErrorHandler(this))
        )

        recurringPaymentViewModel.startDateError.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentFrequencyHandler(this))
        )

        recurringPaymentViewModel.isEndDateEnabled.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentProgressHandler(this))
        )

        recurringPaymentViewModel.successEvent.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentSuccessHandler(this))
        )

        recurringPaymentViewModel.cancelEvent.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentCancelAction(this))
        )

        recurringPaymentViewModel.navigateEvent.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentEventHandler(this))
        )

        recurringPaymentViewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer(RecurringPaymentErrorHandler(this))
        )

        val recurringText = resources.getString(R.string.recurring_payment_details)
        setToolbarTitle(recurringText, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model is created here because the binding below and onActivityCreated both need
        // it. Scoping it to this fragment keeps the same instance when the view is recreated.
        recurringPaymentViewModel =
            ViewModelProvider(this, recurringPaymentViewModelFactory).get(
                    BillPayRecurringViewModel::class.java)

        recurringPaymentFragmentBinding = RecurringPaymentFragmentBinding.inflate(
            inflater, container, false
        )

        // Lets the layout's LiveData bindings update only while the view lifecycle is active.
        recurringPaymentFragmentBinding.lifecycleOwner = viewLifecycleOwner

        recurringPaymentFragmentBinding.executePendingBindings()
        recurringPaymentFragmentBinding.viewModel = recurringPaymentViewModel

        return recurringPaymentFragmentBinding.root

    }

    override fun onResume() {
        super.onResume()

        // This is logged on every resume, not only on the first display.
        logScreenView("BillPay Recurring Payment",
            RecurringPaymentFragment::class.simpleName.toString())
    }

    /**
     * requireContext throws when the fragment is not attached, so this is only called from
     * onActivityCreated, while the view exists.
     */
    fun applyGreyBackground(layout: TextInputLayout) {

        val backgroundColor =
            ContextCompat.getColor(requireContext(), R.color.grey_100)

        layout.setBoxBackgroundColor(backgroundColor)

    }

}
