/*
 * Shows one page of cash-back offers for a card. The page loads its offers through a view model
 * and renders them in a two-column grid, or an empty-state label when there are none. The offer
 * type and card id come from the fragment arguments and are written into the view model before
 * loadOffers runs; four LiveData observers then drive the UI. On the NEW page, tapping an offer
 * activates it. On pause, the NEW page drops activated offers and hands the view model's allOffers
 * and adjusted counts to the parent rewards screen's listener. The AVAILABLE page takes those
 * offers back on later resumes, so the two pages share offers only through that listener.
 */
package com.belrarix.rapidpay.screen.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import rewards.adapter.OfferListAdapter
import app.cashback.CashBack
import app.click.DialogClickListener
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.OfferCount
import app.databinding.ListScreenBinding2
import app.databinding.RedeemedOfferDetailBinding
import app.common.enums.NavVisibilityMode
import app.offers.CashBackOfferState
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import rewards.CashBackErrorObserver
import rewards.CashBackEventObserver
import rewards.CashBackLoadingObserver
import rewards.CashBackOfferObserver
import app.util2.AppConstants.AppUtils as HtmlUtils
import app.util2.AppConstants.AppUtils
import app.rewards.CashBackViewModel
import app.rewards.CashBackViewModelFactory

class CashBackFragment constructor() : BaseFragment() {
    // The offer type and card id are kept in the fragment arguments and the listener is the rewards
    // screen's, so a page the framework makes again, as on rotation, keeps all three.
    constructor(offerType: Int, cardId: String) : this() {
        arguments = Bundle().apply { putInt("offerType", offerType); putString("cardId", cardId) }
    }
    /**
     * requireParentFragment throws if this fragment has no parent, and the cast throws if the
     * parent is not a RewardsFragment.
     */
    val listener: OfferListener get() = (requireParentFragment() as RewardsFragment).rewardsViewModel.listener
    val offerType: Int get() = requireArguments().getInt("offerType")
    /**
     * requireArguments throws when no arguments were set, and the !! throws when they lack a card
     * id.
     */
    private val cardId: String get() = requireArguments().getString("cardId")!!
    override val kodein: Kodein by closestKodein()

    private val cashBackViewModelFactory by instance<CashBackViewModelFactory>()
    lateinit var cashBackViewModel: CashBackViewModel
    lateinit var cashBackFragmentBinding: ListScreenBinding2
    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer

    override val isShowBackArrow = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping the view model to this fragment lets it outlive a recreated view, so offers and
        // the firstLoad flag carry across view rebuilds.
        cashBackViewModel = ViewModelProvider(this, cashBackViewModelFactory)
            .get(CashBackViewModel::class.java)
        cashBackFragmentBinding = ListScreenBinding2.inflate(inflater, container, false)
        // The view lifecycle owner stops binding updates once the view is destroyed, even though
        // the fragment lives on.
        cashBackFragmentBinding.lifecycleOwner = viewLifecycleOwner
        cashBackFragmentBinding.bindActions()
        cashBackFragmentBinding.refreshViews()
        return cashBackFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loading is set before the observer is attached, so the loading observer's first
        // delivered value is true.
        cashBackViewModel.loading.value = true
        // These run every time the activity is created again, so loadOffers also runs again with
        // the same type and card.
        cashBackViewModel.offerState = offerType
        cashBackViewModel.cardId = cardId

        cashBackViewModel.loadOffers()

        cashBackViewModel.loading.observe(viewLifecycleOwner, CashBackLoadingObserver(this))
        cashBackViewModel.offersLoaded.observe(viewLifecycleOwner, CashBackOfferObserver(this))
        cashBackViewModel.activateOfferSuccess.observe(viewLifecycleOwner,CashBackEventObserver(this))
        cashBackViewModel.errorMessage.observe(viewLifecycleOwner,CashBackErrorObserver(this))
    }

    override fun onResume() {
        super.onResume()
        showAlert("Rewards and Offers", CashBackFragment::class.simpleName.toString())
        // firstLoad is false only after an earlier resume, so the empty state is forced only on
        // return visits with no offers.
        if (!cashBackViewModel.firstLoad && cashBackViewModel.offers.isEmpty()) {
            updateEmptyState(View.VISIBLE, View.GONE)
        }
        // On a return visit the AVAILABLE page returns early and redraws. For example, if the NEW
        // page submitted 3 offers on pause, they are appended here, the listener is emptied and
        // the grid shows them.
        if (cashBackViewModel.offerState == CashBackOfferState.AVAILABLE.type) {
            if (!cashBackViewModel.firstLoad) {
                // Take over the offers the listener has collected since the last visit
                cashBackViewModel.offers.addAll(listener.getPendingOffers())
                listener.clear()
                refreshOffers()
                return
            }
        }

        // Reached on the first resume of every page type and on each resume of the other pages.
        cashBackViewModel.firstLoad = false
    }

    override fun onPause() {
        super.onPause()
        if (cashBackViewModel.offerState == CashBackOfferState.NEW.type) {
            // Activated offers leave this list and are handed over to the listener
            cashBackViewModel.offers = cashBackViewModel.offers.filter { it.isActivated == false } as ArrayList<CashBack>
            refreshOffers()
            listener.submitOffers(cashBackViewModel.allOffers)

            // The counts shift by the number of submitted offers: notActivated 10, activated 2 and
            // 3 offers give 8 and 5 fewer-plus, that is 7 and 5. A null offerCount skips both
            // updates.
            if (cashBackViewModel.allOffers.isNotEmpty()) {
                val counts = cashBackViewModel.offerCount
                counts?.notActivated = counts?.notActivated?.minus(cashBackViewModel.allOffers.size)
                counts?.activated = counts?.activated?.plus(cashBackViewModel.allOffers.size)
                cashBackViewModel.offerCount?.let { listener.updateAvailableCount(it) }
                cashBackViewModel.offerCount?.let { listener.updateClaimedCount(it) }
            }
            // Clearing allOffers stops the next pause from submitting the same offers and shifting
            // the counts a second time.
            cashBackViewModel.allOffers.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Public entry point to the private companion function that builds the dialog.
     */
    fun showOfferDetail(cashBack: CashBack) = showOfferDetail(this, cashBack)

    /**
     * A new layout manager and adapter are built on each call instead of notifying an existing
     * adapter.
     */
    fun refreshOffers() {
        if (cashBackViewModel.offers.isEmpty()) {
            updateEmptyState(View.VISIBLE, View.GONE)
        } else {
            updateEmptyState(View.GONE, View.VISIBLE)
            cashBackFragmentBinding.itemList.layoutManager = GridLayoutManager(requireContext(), 2)
            cashBackFragmentBinding.itemList.adapter = OfferListAdapter(
                cashBackViewModel.offers, false,
                cashBackViewModel.offerState
            ) { cashBack ->
                cashBackViewModel.selectedOffer = cashBack
                if (offerType == CashBackOfferState.NEW.type) {
                    cashBackViewModel.loading.value = true
                    cashBackViewModel.activate(cashBack?.offerId.toString())
                }
                else
                    showOfferDetail(this, cashBack ?: return@OfferListAdapter)
            }
        }
    }

    /**
     * Both arguments are View visibility constants. The toolbar root serves as the empty view, and
     * rootLayout is always made visible.
     */
    fun updateEmptyState(emptyView: Int, listView: Int) {
        cashBackFragmentBinding.rootLayout.visibility = View.VISIBLE
        cashBackFragmentBinding.itemList.visibility = listView
        cashBackFragmentBinding.toolbar.root.visibility = emptyView
        cashBackFragmentBinding.toolbar.label.text = resources.getString(
            if (offerType == CashBackOfferState.AVAILABLE.type)
                R.string.no_avl_offers
            else
                R.string.no_new_offers
        )
    }

    /**
     * Implemented on the rewards screen's view model. It carries offers activated on the NEW page,
     * and the updated counts, over to the AVAILABLE page.
     */
    interface OfferListener {
        fun updateAvailableCount(offerCount: OfferCount)
        fun updateClaimedCount(offerCount: OfferCount)
        fun submitOffers(offers: ArrayList<CashBack>)
        fun clear()
        fun getPendingOffers(): ArrayList<CashBack>
    }

    companion object {
        private fun showOfferDetail(fragment: CashBackFragment, cashBack: CashBack) {
            val alertDialog = AlertDialog.Builder(
                fragment.requireContext()
            )
            val inflater = LayoutInflater.from(fragment.requireContext())
            val view = DataBindingUtil.inflate<RedeemedOfferDetailBinding>(
                inflater, R.layout.offer_detail_view, null, false
            )
            // Without cancel, back presses and outside taps leave the dialog open, so the close
            // button's handler receives the dialog itself.
            alertDialog.setCancelable(false)
            alertDialog.setView(view.root)
            view.setCashBack(cashBack)
            // The post message is read as HTML, and the link movement method makes its links
            // tappable inside the dialog.
            view.postMessageText.text = HtmlUtils.fromHtmlText(cashBack.postmsg.toString())
            view.postMessageText.movementMethod = android.text.method.LinkMovementMethod.getInstance()

            // An image is requested only when the offer has a URL.
            cashBack.imageURL?.let {
                images.loadImage(fragment.requireContext(), it, view)
            }
            // The activation success text appears only on the NEW page.
            view.activateSuccessText.visibility =
                if (fragment.offerType != CashBackOfferState.NEW.type) View.GONE else View.VISIBLE

            val dialog = alertDialog.create()
            dialog.show()
            // The listener is attached after show, once the dialog exists to be passed in.
            view.closeButton.setOnClickListener(
                DialogClickListener(8, fragment, cashBack, dialog)
            )

        }
    }


}
