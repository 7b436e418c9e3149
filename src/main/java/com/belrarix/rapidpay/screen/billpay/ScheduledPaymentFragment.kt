/*
 * Shows the scheduled bill payments for one card in a list layout with a header. onCreateView runs
 * first: it gets the view model from a factory supplied by Kodein, inflates the binding and hands
 * both the view model and this fragment to the layout. onActivityCreated runs afterwards and
 * attaches five LiveData streams to observers. It then marks the screen as loading, passes the
 * card id from the navigation arguments and starts the load. Each resume also shows an alert
 * naming this screen.
 */
package com.belrarix.rapidpay.screen.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.billpay.ScheduledPaymentFragmentArgs
import app.billpay.ScheduledPaymentObserver
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.billpay.viewmodel.ScheduledPaymentViewModel
import app.billpay.viewmodel.ScheduledPaymentViewModelFactory
import app.databinding.ListWithHeaderBinding as ScheduledPaymentFragmentBinding
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Scheduled Payment Fragment
 */
class ScheduledPaymentFragment : BaseFragment() {
    override val kodein by closestKodein()

    /**
     * Resolved through the Kodein container from closestKodein above.
     */
    private val scheduledPaymentViewModelFactory: ScheduledPaymentViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode =
        NavVisibilityMode.ShowOnlyDrawer
    override val isShowBackArrow: Boolean = true

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var scheduledPaymentViewModel: ScheduledPaymentViewModel
    lateinit var scheduledPaymentFragmentBinding: ScheduledPaymentFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val title = resources.getString(R.string.scheduled_bills)
        setToolbarTitle(title, false)

        // Each stream gets its own observer, built with this fragment and a distinct index from 0
        // to 4.
        scheduledPaymentViewModel.isLoading.observe(viewLifecycleOwner, ScheduledPaymentObserver(this, 0))
        scheduledPaymentViewModel.paymentsLoadedEvent.observe(viewLifecycleOwner, ScheduledPaymentObserver(this, 1))
        scheduledPaymentViewModel.errorEvent.observe(viewLifecycleOwner, ScheduledPaymentObserver(this, 2))
        scheduledPaymentViewModel.refreshEvent.observe(viewLifecycleOwner, ScheduledPaymentObserver(this, 3))
        scheduledPaymentViewModel.messageEvent.observe(viewLifecycleOwner, ScheduledPaymentObserver(this, 4))

        // The loading state is set before the request starts.
        scheduledPaymentViewModel.isLoading.value = true

        // requireArguments throws if the fragment was opened without arguments.
        scheduledPaymentViewModel.accountNumber =
            ScheduledPaymentFragmentArgs.fromBundle(requireArguments()).cardId

        // The provider can return the same view model after the view is recreated, so details from
        // an earlier load are dropped before reloading.
        scheduledPaymentViewModel.paymentDetails.clear()

        scheduledPaymentViewModel.loadBillPayPayments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        scheduledPaymentViewModel = ViewModelProvider(this, scheduledPaymentViewModelFactory)
            .get(ScheduledPaymentViewModel::class.java)

        scheduledPaymentFragmentBinding = ScheduledPaymentFragmentBinding.inflate(inflater, container, false)
        scheduledPaymentFragmentBinding.lifecycleOwner = viewLifecycleOwner

        // The view model and the fragment are set as layout variables by numeric id.
        scheduledPaymentFragmentBinding.setVariable(252, scheduledPaymentViewModel)
        scheduledPaymentFragmentBinding.setVariable(251, this)
        return scheduledPaymentFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()

        showAlert("View Schedule Payment", ScheduledPaymentFragment::class.simpleName.toString())
    }
}
