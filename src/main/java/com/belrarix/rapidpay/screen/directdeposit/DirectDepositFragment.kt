/*
 * Shows the direct deposit details for one recipient card. onCreateView gets the view model from
 * the injected factory and binds it, with the fragment itself, to the inflated layout.
 * onActivityCreated then gives the view model the option labels, attaches a DirectDepositObserver
 * to each of five LiveData streams, and picks a starting recipient from the session. A card
 * returned through onActivityResult replaces that recipient, and setViewVisibility switches
 * between the content layout and the no-card view.
 */
package com.belrarix.rapidpay.screen.directdeposit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.DirectDepositBinding as DirectDepositFragmentBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import app.directdeposit2.DirectDepositViewModel
import app.directdeposit2.DirectDepositViewModelFactory
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import paycard.viewmodel.DorviZoViewModel
import app.session.SessionState
import app.observers.DirectDepositObserver

class DirectDepositFragment : BaseFragment() {

    override val kodein by closestKodein()
    /**
     * Kodein resolves this lazily from the closest container, so it can only be read once the
     * fragment is attached; onCreateView is where it is first read.
     */
    private val directDepositViewModelFactory: DirectDepositViewModelFactory by instance()
    lateinit var directDepositViewModel: DirectDepositViewModel
    override val navigationVisibility get() = NavVisibilityMode.ShowBothBottomNavAndDrawer
    override val isShowBackArrow get() = true


    lateinit var directDepositBinding: DirectDepositFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so the same instance, with its
        // recipientCardInfo, comes back after a configuration change. The lateinit field must be
        // set here before onActivityCreated reads it.
        directDepositViewModel =
            ViewModelProvider(this, directDepositViewModelFactory).get(DirectDepositViewModel::class.java)
        directDepositBinding = DirectDepositFragmentBinding.inflate(inflater, container, false)
        // The view's lifecycle is used rather than the fragment's, so LiveData-bound views stop
        // updating once the view is destroyed.
        directDepositBinding.lifecycleOwner = viewLifecycleOwner
        directDepositBinding.viewModel = directDepositViewModel
        directDepositBinding.fragment = this

        return directDepositBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = resources.getString(R.string.direct_deposit_info)
        setToolbarTitle(title, false)
        val choices = resources.getStringArray(R.array.direct_deposit_info).toList()
        directDepositViewModel.directDepositType = choices
        directDepositBinding.recipientAccountInfo.root.setOnClickListener { }
        // Each stream's observer gets its own code, 0 through 4, and is tied to
        // viewLifecycleOwner, so it is dropped with the view and added again when the view is
        // recreated.
        directDepositViewModel.recipientCardInfo.observe(viewLifecycleOwner, DirectDepositObserver(this, 0))
        directDepositViewModel.loading.observe(viewLifecycleOwner, DirectDepositObserver(this, 1))

        directDepositViewModel.doneEvent.observe(viewLifecycleOwner, DirectDepositObserver(this, 2))

        directDepositViewModel.errorMessage.observe(viewLifecycleOwner, DirectDepositObserver(this, 3))

        directDepositViewModel.errorResId.observe(viewLifecycleOwner, DirectDepositObserver(this, 4))

        // Seeds the recipient, when none is chosen yet, from the session's card list at
        // DorviZoViewModel.activeCardIndex; a null cardInfos, or an index outside the list,
        // leaves the value null.
        if (directDepositViewModel.recipientCardInfo.value == null)
            directDepositViewModel.recipientCardInfo.value =
                SessionState.cardInfos?.getOrNull(DorviZoViewModel.activeCardIndex)

    }

    override fun onResume() {
        super.onResume()
        showAlert("Direct Deposit", DirectDepositFragment::class.simpleName.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                // The card arrives nested: the extras hold a Bundle under "bundle", and that
                // Bundle holds the card under "rapidCardPref". A missing level or a value of
                // another type gives null, which is ignored.
                val card = data?.extras?.getBundle("bundle")?.getSerializable("rapidCardPref") as? RecipientCardInfo
                if (card != null) {
                    // Returning the card already shown, with the same recipientAccountKey while
                    // the account list is not GONE, exits without assigning, so recipientCardInfo
                    // observers do not fire again. For example, key 7 shown and key 7 returned is
                    // skipped, while key 8 replaces it.
                    if (card.recipientAccountKey == directDepositViewModel.recipientCardInfo.value?.recipientAccountKey && directDepositBinding.rvDdAccountInfo.visibility != View.GONE) return
                    directDepositViewModel.recipientCardInfo.value = card
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both arguments are View visibility values applied as they are: the first to the content
     * layout, the second to the no-card view. For example, VISIBLE and GONE shows the content and
     * hides the no-card view.
     */
    fun setViewVisibility(@IntegerRes container: Int, @IntegerRes divider: Int) {
        directDepositBinding.contentLayout.visibility = container
        directDepositBinding.noPayCard.visibility = divider
    }

}
