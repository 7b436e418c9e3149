/*
 * Runs the bill pay screen, which pages through the session's cards. onCreateView creates the view
 * model and binding. onActivityCreated runs after it: it rebuilds the card id and payee lists from
 * SessionState.cardInfos, starts one dashboard load per card, connects the card list to the page
 * indicator and subscribes five observers. The view model is scoped to this fragment, so
 * isInitial, selectedIndex and selectedCardId persist when the view is recreated. Those values
 * decide which page is selected on each entry.
 */
package com.belrarix.rapidpay.screen.billpay

import app.billpay.adapter.CardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.billpay.BillPayObserver
import app.billpay.BillPayPageChangeListener
import carddetail.CardDetail
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import app.databinding.BillPayBinding
import kotlinx.coroutines.launch
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import paycard.viewmodel.DorviZoViewModel
import app.session.SessionState
import app.billpay.viewmodel.BillPayViewModel
import app.billpay.viewmodel.BillPayViewModelFactory
import app.billpay.viewmodel.dashBoardDetailsContinuation

class BillPayFragment: BaseFragment() {

    /**
     * Both lateinit fields are set in onCreateView, so onActivityCreated and the public helpers
     * below must not run before the view exists.
     */
    lateinit var billPayViewModel: BillPayViewModel
    lateinit var billPayFragmentBinding: BillPayBinding

    /**
     * Null until onActivityCreated builds it over the view model's payeeList, so the adapter shows
     * whatever that list holds at that point.
     */
    var billPayAdapter:CardAdapter ?= null

    override val kodein: Kodein by closestKodein()

    private val billPayViewModelFactory: BillPayViewModelFactory by instance()

    override val isShowBackArrow: Boolean = true

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowBothBottomNavAndDrawer


    /**
     * The card layout and the empty message are always switched in opposite directions, so exactly
     * one of them is visible after each call.
     */
    fun setEmptyState(isList: Boolean) {
        if (isList){
            billPayFragmentBinding.rootLayout.visibility = View.VISIBLE
            billPayFragmentBinding.emptyText.visibility = View.GONE
        }else{
            billPayFragmentBinding.rootLayout.visibility = View.GONE
            billPayFragmentBinding.emptyText.visibility = View.VISIBLE
        }
    }

    /**
     * color is a color resource id resolved through requireContext, so this needs the fragment
     * attached. value sets both enabled and clickable together.
     */
    fun updateButtonState(color: Int, value: Boolean) {
        val button = billPayFragmentBinding.nextButton
        button.isEnabled = value
        button.isClickable = value
        button.background.setTint(ContextCompat.getColor(requireContext(),color))
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = resources.getString(R.string.bill_pay)
        setToolbarTitle(title,false)
        // Both lists are cleared before refilling so a repeated entry does not duplicate cards.
        // They are filled in the same order, so an index in cardIds names the same page in
        // payeeList.
        billPayViewModel.cardIds.clear()
        billPayViewModel.payeeList.clear()
        val cardInfos: List<RecipientCardInfo>? = SessionState.cardInfos

        cardInfos?.let{
            for (t in it) {
                billPayViewModel.cardIds.add(t.cardExternalID.toString())
                billPayViewModel.payeeList.add(
                    CardDetail(t.cardExternalID, bin = t.bin)
                )
            }
        }
        // One coroutine is launched per card id in viewModelScope, so the loads outlive this view.
        // Two cards mean two launches.
        if (billPayViewModel.cardIds.isNotEmpty()){
            for (arr in billPayViewModel.cardIds){
                billPayViewModel.viewModelScope.launch {
                    billPayViewModel.dashBoardDetailsContinuation(arr)
                }
            }
        }

        // Built only after payeeList is refilled, so the adapter starts with the current cards.
        billPayAdapter = CardAdapter(billPayViewModel.payeeList, false, false, false, {})
        val boolPageChangeListener = (BillPayPageChangeListener(this))

        billPayFragmentBinding.billList.adapter = billPayAdapter
        billPayFragmentBinding.billList.layoutManager?.scrollToPosition(billPayViewModel.selectedIndex)
        billPayFragmentBinding.pageIndicator.listener = boolPageChangeListener
        billPayFragmentBinding.pageIndicator.showAdd = true
        billPayFragmentBinding.pageIndicator.attachRecyclerView(billPayFragmentBinding.billList)
        // On first entry, start at the card that is active on the pay card screen
        if (billPayViewModel.isInitial){
            billPayViewModel.selectedIndex = DorviZoViewModel.activeCardIndex
            billPayFragmentBinding.pageIndicator.updateSelectedDot(DorviZoViewModel.activeCardIndex)
        }
        billPayViewModel.payeesLiveData.observe(viewLifecycleOwner, BillPayObserver(this, 0))
        billPayViewModel.errorLiveData.observe(viewLifecycleOwner, BillPayObserver(this, 1))
        billPayViewModel.loading.observe(viewLifecycleOwner, BillPayObserver(this, 2))
        billPayViewModel.completeLiveData.observe(viewLifecycleOwner, BillPayObserver(this, 3))
        billPayViewModel.searchCompleteLiveData.observe(viewLifecycleOwner, BillPayObserver(this, 4))
        val formattedText = HtmlCompat.fromHtml(resources.getString(R.string.billPay_terms),HtmlCompat.FROM_HTML_MODE_LEGACY)
        billPayFragmentBinding.titleText.text = formattedText
        // amountText appears only with two or more cards. A null list or a single card hides it.
        if ((SessionState.cardInfos?.size ?: 0) > 1) {
            billPayFragmentBinding.amountText.setVisibility(View.VISIBLE)
        } else {
            billPayFragmentBinding.amountText.setVisibility(View.GONE)
        }
        if (!billPayViewModel.isInitial){
            // On later entries the dot follows the saved card id. With cards A, B and C and B
            // saved, the index is 1. If the id is no longer listed, the dot moves to
            // payeeList.size, which is one past the last card, so three cards give dot 3.
            val index = billPayViewModel.cardIds.indexOf(billPayViewModel.selectedCardId)
            if (index != -1){
                billPayFragmentBinding.pageIndicator.updateSelectedDot(index)
            }else{
                billPayFragmentBinding.pageIndicator.updateSelectedDot(billPayViewModel.payeeList.size)
            }

        }
        // Cleared last so that both isInitial checks above see the value from before this entry.
        billPayViewModel.isInitial = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        billPayViewModel = ViewModelProvider(this, billPayViewModelFactory).get(BillPayViewModel::class.java)
        billPayFragmentBinding =
            BillPayBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = billPayViewModel
                fragment = this@BillPayFragment
            }
        return billPayFragmentBinding.root
    }


    override fun onResume() {
        super.onResume()
        showAlert("BillPay Landing", BillPayFragment::class.simpleName.toString())
        // The processing flag is reset every time the screen returns to the foreground.
        billPayViewModel.isProcessing = false
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
