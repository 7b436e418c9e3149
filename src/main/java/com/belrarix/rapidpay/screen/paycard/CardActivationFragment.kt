/*
 * Shows a card activation screen backed by a PayCardStatusViewModel from the injected factory.
 * onCreateView creates the view model, inflates the binding, sets its lifecycle owner, calls
 * onActivate inside the binding block and stores this fragment on it. onActivityCreated then
 * registers a fragment result listener under "requestKey". It also registers observers for success
 * and error events, passing indexes 0 and 1 to one observer class.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.databinding.CardActivationBinding
import app.paycard.ui.CardActivationResultObserver
import app.paycard.viewmodel.PayCardStatusViewModel
import app.paycard.viewmodel.StatusViewModelFactory as CardActivationViewModelFactory
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import com.belrarix.rapidpay.core.base.BaseFragment

class CardActivationFragment : BaseFragment() {

    override val kodein by closestKodein()
    private val cardActivationViewModelFactory: CardActivationViewModelFactory by instance()

    override val navigationVisibility = NavVisibilityMode.HideBothBottomNavAndDrawer

    /**
     * Assigned in onCreateView and read in onActivityCreated, so it depends on that call order.
     */
    private lateinit var cardActivationViewModel: PayCardStatusViewModel

    private lateinit var cardActivationFragmentBinding: CardActivationBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // The listener is registered with this fragment as lifecycle owner. getInt yields 0 for
        // any key missing from the result bundle.
        setFragmentResultListener("requestKey") { _, bundle ->

            val organizationId: Int = bundle.getInt("organizationKey")
            val divisionId: Int = bundle.getInt("divisionKey")
            val state: Int = bundle.getInt("stateKey")

        }

        // Both observers use viewLifecycleOwner, so they stop receiving events once the view is
        // destroyed.
        cardActivationViewModel.successEvent.observe(
            viewLifecycleOwner,
            CardActivationResultObserver(this, 0)
        )

        cardActivationViewModel.errorEvent.observe(
            viewLifecycleOwner,
            CardActivationResultObserver(this, 1)
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, so it survives view recreation while the
        // fragment lives.
        cardActivationViewModel = ViewModelProvider(this, cardActivationViewModelFactory)
            .get(PayCardStatusViewModel::class.java)
        cardActivationFragmentBinding =
            CardActivationBinding.inflate(inflater, container, false).apply {

            lifecycleOwner = viewLifecycleOwner
            onActivate()
            fragment = this@CardActivationFragment

        }
        return cardActivationFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        
        showAlert("N/A", CardActivationFragment::class.simpleName.toString())
    }

}
