/*
 * Shows a bill payment form for one payee and submits it. onCreateView obtains
 * PayeePaymentViewModel from the injected factory and binds it and the fragment into the layout.
 * onActivityCreated, which runs later, uses that view model: it loads the payee and card id from
 * the navigation arguments, then wires the date picker, the recurring-payment link, the amount
 * watcher and the observers tagged 1 to 5. submitPayment starts processing only when
 * SessionState.pageNumber is 1 and otherwise opens a two-factor dialog first.
 */
package com.belrarix.rapidpay.screen.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.billpay.PaymentAmountTextWatcher
import app.billpay.DatePickerSelectionListener
import app.billpay.PaymentDetailsAction
import app.billpay.PaymentDetailsDateAction
import app.billpay.PaymentDetailsFragmentArgs
import app.billpay.PaymentDetailsObserver
import app.billpay.RecurringLinkClickRef
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.PaymentDetailsBinding as PaymentDetailsFragmentBinding
import app.billpay.viewmodel.PayeePaymentViewModel
import app.billpay.viewmodel.processPayment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.billpay.viewmodel.GatewayViewModelFactory as PaymentDetailsViewModelFactory
import app.common.enums.NavVisibilityMode
import ui.shimmer.SessionProgressLiveData
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.util2.AppConstants
import app.util2.LinkTextSpanner
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Locale

/****************
 *
 *  This is the container fragment that shows the details of the payment and submits it.
 *
 */

class PaymentDetailsFragment : BaseFragment() {

    /**
     * The injected properties below are resolved through this container when first read.
     */
    override val kodein by closestKodein()

    private val paymentDetailsViewModelFactory: PaymentDetailsViewModelFactory by instance()

    private val drawerMode = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Assigned in onCreateView; onActivityCreated and submitPayment read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var paymentDetailsViewModel: PayeePaymentViewModel

    override val navigationVisibility: NavVisibilityMode
        get() = drawerMode

    lateinit var paymentDetailsFragmentBinding: PaymentDetailsFragmentBinding

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showAlert("Schedule BillPay Payment - Details", PaymentDetailsFragment::class.simpleName.toString())
        // A fresh observer tagged 0 is attached on every resume and is tied to the view lifecycle,
        // so it is dropped when the view is destroyed.
        SessionProgressLiveData(requireActivity()).observe(viewLifecycleOwner, PaymentDetailsObserver(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so a recreated view receives the same view model and keeps its
        // state.
        paymentDetailsViewModel = ViewModelProvider(this, paymentDetailsViewModelFactory).get(PayeePaymentViewModel::class.java)

        paymentDetailsFragmentBinding = PaymentDetailsFragmentBinding.inflate(inflater, container, false)

        // Lets binding expressions observe the view model's LiveData and stop with the view.
        paymentDetailsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        paymentDetailsFragmentBinding.fragment = this
        paymentDetailsFragmentBinding.paymentState = paymentDetailsViewModel

        return paymentDetailsFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val fragmentArgs = PaymentDetailsFragmentArgs.fromBundle(requireArguments())

        // The payee must be stored before the recurring check below reads it back.
        paymentDetailsViewModel.selectedPayee.value = fragmentArgs.payee
        paymentDetailsViewModel.reference = fragmentArgs.cardId

        paymentDetailsFragmentBinding.noteInput.setOnClickListener {
            // The payment date is picked from today on; PaymentDetailsDateAction takes the choice.
            MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(AppConstants.AppUtils.buildDateConstraints(true).build())
                .build()
                .apply { addOnPositiveButtonClickListener(DatePickerSelectionListener(0, PaymentDetailsDateAction(this@PaymentDetailsFragment))) }
                .show(childFragmentManager, "paymentDate")
        }


        // A missing payee or flag counts as false, which selects the setup note.
        val recurring = paymentDetailsViewModel.selectedPayee.value?.recurringPaymentPlanSetup ?: false

        val errorString = resources.getString(if(recurring) R.string.cancel_recurring_payment_note else R.string.setup_recurring_payment_note)

        val errorLabel = paymentDetailsFragmentBinding.errorLabel
        errorLabel.text = errorString

        // The text and the link phrase are both lowercased with Locale.ROOT so the match ignores
        // case. For example, in "To set up, click here." with a link phrase of "Click Here",
        // startPos is 11 and endPos is 11 + 10 = 21.
        val startPos = errorLabel.text.toString().lowercase(Locale.ROOT).indexOf(resources.getString(R.string.click_here).lowercase(Locale.ROOT))
        val endPos = startPos + resources.getString(R.string.click_here).length

        LinkTextSpanner(requireContext(), true, RecurringLinkClickRef(this)).applyLinkSpan(errorLabel, startPos, endPos, R.style.RpTxtMediumBlue)

        paymentDetailsFragmentBinding.totalLabel.text =  AppConstants.AppUtils.fromHtmlText(resources.getString(R.string.payee_process_payment_notes))

        // Reacts to edits of the amount field.
        paymentDetailsFragmentBinding.amountInput.addTextChangedListener(PaymentAmountTextWatcher(this))

        // Each LiveData gets its own observer instance, told apart by its integer tag.
        paymentDetailsViewModel.amountErrorRes.observe(viewLifecycleOwner, PaymentDetailsObserver(this, 1))
        paymentDetailsViewModel.isProcessing.observe(viewLifecycleOwner, PaymentDetailsObserver(this, 2))
        paymentDetailsViewModel.cancelEvent.observe(viewLifecycleOwner, PaymentDetailsObserver(this, 3))
        paymentDetailsViewModel.saveEvent.observe(viewLifecycleOwner, PaymentDetailsObserver(this, 4))
        paymentDetailsViewModel.messageEvent.observe(viewLifecycleOwner, PaymentDetailsObserver(this, 5))

        setToolbarTitle(resources.getString(R.string.txt_payment_details), false)

    }

    fun submitPayment() {
        // Page 1 submits straight away. Any other page routes through the two-factor dialog, with
        // PaymentDetailsAction as the callback.
        if (SessionState.pageNumber == 1){
            // Set before the launch so the observer tagged 2 reacts before processPayment starts.
            paymentDetailsViewModel.isProcessing.value = true
            // Running in viewModelScope lets the work outlive the view; it is cancelled only when
            // the view model is cleared.
            paymentDetailsViewModel.viewModelScope.launch { paymentDetailsViewModel.processPayment() }
        } else {
            openTwoFactorAuthDialog(null, true, PaymentDetailsAction(this))
        }
    }
}
