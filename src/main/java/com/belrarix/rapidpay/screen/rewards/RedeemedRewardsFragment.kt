/*
 * Shows a card's redeemed offers and opens the expired offers screen for the same card. The card
 * id is stored in the fragment arguments under the key cardId and is read back by the cardId
 * property. onCreateView obtains the view model and binds it to the layout. onActivityCreated
 * attaches the loading, error and offers observers and passes the card id to the view model. It
 * then sets loading to true, launches getCbrOffers in the view model's scope and makes the
 * included content open the expired offers screen.
 */
package com.belrarix.rapidpay.screen.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.rewards.RedeemedRewardsViewModel
import app.rewards.RedeemedRewardsViewModelFactory
import app.rewards.getCbrOffers
import app.databinding.RedeemedRewardsFragmentBinding
import app.common.enums.NavVisibilityMode
import kotlinx.coroutines.launch
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import rewards.RedeemedErrorObserver
import rewards.RedeemedLoadingObserver
import rewards.RedeemedRewardsFragmentDirections
import rewards.RedeemedRewardsListObserver

/**
 * The card id is kept in the fragment arguments, so the framework can make the page again through
 * the no-argument constructor, as on rotation, and the page keeps its card.
 */
class RedeemedRewardsFragment() : BaseFragment() {
    /**
     * Stores the id under the same key that the cardId property reads.
     */
    constructor(cardId: String) : this() { arguments = Bundle().apply { putString("cardId", cardId) } }
    /**
     * The id is read from the arguments on each access. requireArguments throws if no arguments
     * were set, and !! throws if the key is absent or holds null.
     */
    private val cardId: String get() = requireArguments().getString("cardId")!!
    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
    lateinit var redeemedRewardsFragmentBinding: RedeemedRewardsFragmentBinding
    override val kodein by kodein()
    private val redeemedRewardsViewModelFactory: RedeemedRewardsViewModelFactory by instance()
    lateinit var redeemedRewardsViewModel: RedeemedRewardsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the instance already stored for this fragment if there is one, otherwise asks
        // the factory.
        redeemedRewardsViewModel = ViewModelProvider(this, redeemedRewardsViewModelFactory).get(RedeemedRewardsViewModel::class.java)
        redeemedRewardsFragmentBinding = RedeemedRewardsFragmentBinding.inflate(inflater, container, false)
        redeemedRewardsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        redeemedRewardsFragmentBinding.setViewModel(redeemedRewardsViewModel)
        redeemedRewardsFragmentBinding.executePendingBindings()
        return redeemedRewardsFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        redeemedRewardsViewModel.loadingState.observe(viewLifecycleOwner, RedeemedLoadingObserver(this))
        redeemedRewardsViewModel.errorMessage.observe(viewLifecycleOwner, RedeemedErrorObserver(this))
        redeemedRewardsViewModel.offersEvent.observe(viewLifecycleOwner, RedeemedRewardsListObserver(this))

        // Set after the observers are attached but before the launch below, so getCbrOffers runs
        // with this card.
        redeemedRewardsViewModel.cardId = this.cardId

        // Loading becomes true before the request starts, so the loading observer sees it first.
        redeemedRewardsViewModel.loadingState.value = true
        redeemedRewardsViewModel.viewModelScope.launch {
            redeemedRewardsViewModel.getCbrOffers()
        }

        redeemedRewardsFragmentBinding.includedContent.root.setOnClickListener {
            // The same card id goes to the expired screen, which reads it back from its navigation
            // arguments.
            it.findNavController().navigate(RedeemedRewardsFragmentDirections.gotoExpiredOffers(cardId))
        }
    }

    override fun onResume() {
        super.onResume()
        // toString turns a null simpleName into the text null rather than failing.
        logScreenView("Redeemed Rewards", RedeemedRewardsFragment::class.simpleName.toString())
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
