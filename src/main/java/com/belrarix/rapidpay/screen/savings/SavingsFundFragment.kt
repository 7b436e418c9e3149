/*
 * Shows the funding step of savings enrollment: it creates a SavingsFundViewModel from an injected
 * factory and binds it into the layout as state. It reacts to the view model's amount error,
 * enrollment error, enrollment success and navigation events through one observer each. The
 * account id and name come from the navigation arguments and are copied into the view model in
 * onActivityCreated, after the observers are attached. Because the binding and view model are
 * created in onCreateView, onActivityCreated depends on that having run first.
 */
package com.belrarix.rapidpay.screen.savings

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import savings.viewmodel.SavingsFundViewModel
import savings.viewmodel.SavingsFundViewModelFactory
import app.databinding.SaveButtonBinding as SavingsFundFragmentBinding
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import app.savings.nav.SavingsFundFragmentArgs
import app.savings.nav.SavingsFundFragmentObserver

class SavingsFundFragment : BaseFragment() {
    override val kodein by kodein()
    /**
     * Resolved lazily from the Kodein container on first access, which happens in onCreateView.
     */
    private val savingsFundViewModelFactory: SavingsFundViewModelFactory by instance()
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    lateinit var savingsFundFragmentBinding: SavingsFundFragmentBinding
    lateinit var savingsFundViewModel: SavingsFundViewModel

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so configuration changes reuse the same view model and its
        // account fields.
        savingsFundViewModel = ViewModelProvider(this, savingsFundViewModelFactory)
            .get(SavingsFundViewModel::class.java)
        savingsFundFragmentBinding = DataBindingUtil.inflate<SavingsFundFragmentBinding>(inflater, R.layout.savings_fund_fragment, container, false)
            .apply {
                // Lets LiveData bound in the layout update the views only while the fragment's
                // view exists.
                lifecycleOwner = viewLifecycleOwner
                state = savingsFundViewModel
            }
        savingsFundFragmentBinding.triggerClick()
        return savingsFundFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()

        showAlert("Savings Enrollment", SavingsFundFragment::
        class.simpleName.toString())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.savings), false)

        // Each event stream gets its own observer with a distinct index from 0 to 3, and all of
        // them are removed with the view.
        savingsFundViewModel.amountErrorRes.observe(viewLifecycleOwner, SavingsFundFragmentObserver(this, 0))

        // The error shows a snackbar; success opens the savings activity screen. Both end the
        // loading state first.
        savingsFundViewModel.enrollErrorEvent.observe(viewLifecycleOwner, SavingsFundFragmentObserver(this, 1))

        savingsFundViewModel.enrollSuccessEvent.observe(viewLifecycleOwner, SavingsFundFragmentObserver(this, 2))

        savingsFundViewModel.navigateEvent.observe(viewLifecycleOwner, SavingsFundFragmentObserver(this, 3))

        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments; cardId becomes accountId and cardNumber becomes accountName, so the view
        // model holds them only from this point on.
        val args = SavingsFundFragmentArgs.fromBundle(requireArguments())
        savingsFundViewModel.accountId = args.cardId
        savingsFundViewModel.accountName = args.cardNumber
    }
}
