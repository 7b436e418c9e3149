/*
 * Shows a list of a card's expired offers. onCreateView gets the view model from the injected
 * factory and binds it to the inflated layout. onActivityCreated then sets the title and copies
 * the card id from the navigation arguments into the view model. It attaches three observers, each
 * given this fragment, marks loading as true and launches getCbrOffers in the view model's scope.
 * updateVisibility reveals the content and sets the header and list visibility.
 */
package com.belrarix.rapidpay.screen.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.rewards.ExpiredRewardsViewModel
import app.rewards.ExpiredRewardsViewModelFactory
import app.rewards.getCbrOffers
import app.databinding.ListScreenBinding
import app.common.enums.NavVisibilityMode
import kotlinx.coroutines.launch
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import rewards.ExpiredErrorObserver
import rewards.ExpiredLoadingObserver
import rewards.ExpiredRewardsListObserver
import rewards.ExpiredRewardsFragmentArgs

class ExpiredRewardsFragment : BaseFragment() {
    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
    lateinit var expiredRewardsFragmentBinding: ListScreenBinding
    override val kodein by kodein()
    private val expiredRewardsViewModelFactory: ExpiredRewardsViewModelFactory by instance()
    lateinit var expiredRewardsViewModel: ExpiredRewardsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider keyed to this fragment returns the already stored instance if one
        // exists, so the factory builds the view model only when none is stored.
        expiredRewardsViewModel = ViewModelProvider(this, expiredRewardsViewModelFactory).get(ExpiredRewardsViewModel::class.java)
        expiredRewardsFragmentBinding = ListScreenBinding.inflate(inflater, container, false)
        // The view lifecycle owner lets LiveData expressions in the layout refresh while the view
        // is alive.
        expiredRewardsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        expiredRewardsFragmentBinding.viewModel = expiredRewardsViewModel
        // Applies the bindings at once instead of on the next frame.
        expiredRewardsFragmentBinding.executePendingBindings()
        return expiredRewardsFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(resources.getString(R.string.expired_offers), false)
        // toString makes the view model get a String whatever type the generated argument has; it
        // must be set before the launch below.
        expiredRewardsViewModel.cardId = ExpiredRewardsFragmentArgs.fromBundle(requireArguments()).cardId.toString()

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        expiredRewardsViewModel.loadingState.observe(viewLifecycleOwner, ExpiredLoadingObserver(this))
        expiredRewardsViewModel.offersEvent.observe(viewLifecycleOwner, ExpiredRewardsListObserver(this))
        expiredRewardsViewModel.errorMessage.observe(viewLifecycleOwner, ExpiredErrorObserver(this))

        expiredRewardsViewModel.loadingState.value = true
        // viewModelScope ties the call to the view model, so it is not cancelled when only the
        // view is destroyed.
        expiredRewardsViewModel.viewModelScope.launch {
            expiredRewardsViewModel.getCbrOffers()
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Expired Rewards", ExpiredRewardsFragment::class.simpleName.toString())
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Shows the content layout and applies the given header and list visibilities.
    fun updateVisibility(
        headerVisibility: Int,
        recyclerVisibility: Int,
    ) {
        expiredRewardsFragmentBinding.rootLayout.visibility = View.VISIBLE


        // Both arguments are View visibility constants such as View.VISIBLE or View.GONE.
        expiredRewardsFragmentBinding.recyclerView.visibility = recyclerVisibility
        expiredRewardsFragmentBinding.listHeader.root.visibility = headerVisibility
    }


}
