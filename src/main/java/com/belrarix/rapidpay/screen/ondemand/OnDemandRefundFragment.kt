/*
 * Runs the on-demand refund screen. onCreateView gets a RefundViewModel from the injected factory
 * and inflates the data-bound layout, filling the two lateinit fields that onActivityCreated then
 * relies on. onActivityCreated copies the navigation arguments into the view model, picks the fee
 * and amount labels, hooks a handler object onto each view model LiveData stream, and starts
 * loading payment types. onActivityResult takes in an account chosen on another screen and pushes
 * it into selectedAccount, which RefundAccountUpdater observes.
 */
package com.belrarix.rapidpay.screen.ondemand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import app.databinding.OnDemandRefundBinding
import kotlinx.coroutines.launch
import app.accounts.listeners.FragmentToggleListener
import app.common.enums.NavVisibilityMode
import app.ondemand.AccountDetailTextUpdater
import app.ondemand.LoadingVisibilityHandler
import app.ondemand.OnDemandRefundFragmentArgs
import app.ondemand.RefundAccountSelector
import app.ondemand.RefundAccountUpdater
import app.ondemand.RefundConfirmHandler
import app.ondemand.RefundErrorHandler
import app.ondemand.RefundErrorObserver
import app.ondemand.RefundFailureHandler
import app.ondemand.RefundFailureObserver
import app.ondemand.RefundLoadingHandler
import app.ondemand.RefundMessageHandler
import app.ondemand.RefundSameDayAchObserver
import app.ondemand.RefundScopeLauncher
import app.ondemand.RefundSuccessHandler
import app.ondemand.SameDayAchPromptHandler
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.feature.OnDemandPayoutType as PayoutType
import app.session.SessionState
import app.ondemand2.FetchPaymentTypes
import app.ondemand2.RefundViewModel
import app.ondemand2.RefundViewModelFactory

class OnDemandRefundFragment : BaseFragment() {

    override val kodein by closestKodein()

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    private val onDemandRefundViewModelFactory: RefundViewModelFactory by instance()

    lateinit var onDemandRefundViewModel: RefundViewModel
    lateinit var onDemandRefundFragmentBinding: OnDemandRefundBinding

    /**
     * Sets the enabled and clickable flags together, so a disabled button also ignores taps.
     * backgroundTintResId must be a color resource, because ContextCompat.getColor resolves it
     * before it tints the button's current background drawable.
     */
    fun setButtonState(backgroundTintResId: Int, isEnabled: Boolean) {
        val submitButton = onDemandRefundFragmentBinding.submitButton
        submitButton.isEnabled = isEnabled
        submitButton.isClickable = isEnabled
        ContextCompat.getColor(requireContext(), backgroundTintResId)
            .let { submitButton.background.setTint(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If companyOld or its companyName is null, the safe call gives null and toString() turns
        // it into the text "null", which then shows as the title.
        setToolbarTitle(SessionState.companyOld?.companyName.toString(), false)

        val argsFromNav =
            OnDemandRefundFragmentArgs.fromBundle(
                requireArguments()
            )
        // Navigation arguments go into the view model before any observer is registered, so
        // handlers that fire at once on registration already see these values.
        onDemandRefundViewModel.recipientCompany = argsFromNav.selectedOrganization
        onDemandRefundViewModel.amount.value = argsFromNav.totalTransferAmount
        onDemandRefundViewModel.transactionData = argsFromNav.transactionData
            .also {
                // Runs inside also, before the assignment finishes, so isFirstLoad is true only
                // when the payout type string equals the ADVANCED_WAGES payoutName. Every other
                // type gives false.
                onDemandRefundViewModel.isFirstLoad =
                    it.payoutType == PayoutType.ADVANCED_WAGES.payoutName
            }
        // Called after amount and transactionData are set, so the recomputed net amount uses the
        // values from navigation.
        onDemandRefundViewModel.updateNetAmount()

        // The listener gets this fragment and a fixed argument, then becomes the toggle's
        // checked-change listener.
        FragmentToggleListener(this, 7)
            .also { onDemandRefundFragmentBinding.toggle.setOnCheckedChangeListener(it) }

        // An ADVANCED_WAGES payout (isFirstLoad true) gets the plain fee labels. Every other
        // payout type gets the tip variants, here and for amountText below.
        onDemandRefundFragmentBinding.feeText.text =
            if (onDemandRefundViewModel.isFirstLoad) {
                resources.getString(R.string.on_demand_accrued_fee)
            } else {
                resources.getString(R.string.on_demand_tip_accrued_fee)
            }

        onDemandRefundFragmentBinding.amountText.text =
            if (onDemandRefundViewModel.isFirstLoad) {
                resources.getString(R.string.on_demand_disbursement_fee)
            } else {
                resources.getString(R.string.on_demand_disbursement_tip_fee)
            }

        // Each handler is built with this fragment and tied to viewLifecycleOwner. It stops
        // receiving updates when the view is destroyed and is registered again the next time the
        // view is created.
        onDemandRefundViewModel.errorResourceEvent.observe(viewLifecycleOwner, RefundErrorHandler(this))

        onDemandRefundViewModel.accountInvalid.observe(
            viewLifecycleOwner,
            LoadingVisibilityHandler(this)
        )

        onDemandRefundViewModel.selectedPaymentType.observe(
            viewLifecycleOwner,
            AccountDetailTextUpdater(this)
        )

        onDemandRefundViewModel.transferSuccess.observe(viewLifecycleOwner, RefundConfirmHandler(this))

        onDemandRefundViewModel.messageEvent.observe(
            viewLifecycleOwner,
            RefundErrorObserver(this)
        )

        onDemandRefundViewModel.completionEvent.observe(
            viewLifecycleOwner,
            RefundAccountSelector(this)
        )

        onDemandRefundViewModel.defaultAccountsLoaded.observe(
            viewLifecycleOwner,
            RefundScopeLauncher(this)
        )

        onDemandRefundViewModel.defaultAccountsError.observe(
            viewLifecycleOwner,
            RefundFailureObserver(this)
        )

        onDemandRefundViewModel.paymentTypesLoaded.observe(
            viewLifecycleOwner,
            RefundSameDayAchObserver(this)
        )

        onDemandRefundViewModel.paymentTypesError.observe(viewLifecycleOwner, RefundFailureHandler(this))

        onDemandRefundViewModel.refundRequested.observe(viewLifecycleOwner, RefundSuccessHandler(this))

        onDemandRefundViewModel.generalError.observe(viewLifecycleOwner, RefundMessageHandler(this))

        onDemandRefundViewModel.isLoading.observe(viewLifecycleOwner, RefundLoadingHandler(this))

        onDemandRefundViewModel.validationPassed.observe(
            viewLifecycleOwner,
            SameDayAchPromptHandler(this)
        )

        onDemandRefundViewModel.selectedAccount.observe(
            viewLifecycleOwner,
            RefundAccountUpdater(this)
        )

        // isLoading is set to true before the fetch starts. The fetch runs in viewModelScope, so
        // it lives as long as the view model, not the view. companyId is null when
        // recipientCompany or its organizationKey is null.
        onDemandRefundViewModel.isLoading.value = true
        val companyId = onDemandRefundViewModel.recipientCompany?.organizationKey
        onDemandRefundViewModel.viewModelScope.launch {
            FetchPaymentTypes(onDemandRefundViewModel, companyId).load()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 2) {
            // Request code 2 must carry a "bundle" extra holding a RecipientAccount under
            // "transferMethod". A missing intent or bundle throws at the !!, and a value of
            // another type throws at the cast.
            val transferMethod =
                data!!.getBundleExtra("bundle")!!.get("transferMethod") as RecipientAccount
            // The account is assigned only when its key differs from the current one. Picking the
            // same account again causes no new emission to RefundAccountUpdater.
            if (onDemandRefundViewModel.selectedAccount.value?.recipientAccountKey != transferMethod.recipientAccountKey) {
                onDemandRefundViewModel.selectedAccount.value = transferMethod
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to the fragment, so the same instance
        // comes back when the view is recreated. It has to exist here because onActivityCreated
        // uses it.
        onDemandRefundViewModel =
            ViewModelProvider(this, onDemandRefundViewModelFactory).get(RefundViewModel::class.java)
        return DataBindingUtil.inflate<OnDemandRefundBinding>(
            inflater,
            R.layout.on_demand_refund_fragment,
            container,
            false
        ).apply {
            onDemandRefundFragmentBinding = this
            // Setting the lifecycle owner lets LiveData-bound expressions in the layout refresh.
            // viewModel and fragment are exposed as layout variables.
            lifecycleOwner = viewLifecycleOwner
            viewModel = onDemandRefundViewModel
            fragment = this@OnDemandRefundFragment
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing a screen label and the class's simple name to showAlert.
        showAlert("OnDemand Pay - Refund", OnDemandRefundFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
