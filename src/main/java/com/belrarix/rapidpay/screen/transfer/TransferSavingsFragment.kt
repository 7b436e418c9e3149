/*
 * Builds a screen with two transfer rows, one for card to savings and one for savings to card,
 * shown only when the session holds a card. onCreateView creates the view model and inflates the
 * binding into lateinit fields. onActivityCreated runs later in the fragment lifecycle and reads
 * both fields, so it relies on that order. The selected card decides whether the rows get their
 * icons, labels and click listeners or the content group is hidden.
 */
package com.belrarix.rapidpay.screen.transfer

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.GroupedViewsBinding
import app.transfer.carddetails.TransferSavingsClickListener
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.paycard.viewmodel.RecipientCardViewModel
import app.paycard.viewmodel.RecipientCardViewModelFactory

class TransferSavingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var transferSavingsViewModel: RecipientCardViewModel



    /**
     * Resolved lazily from the kodein container below on first access, which happens in
     * onCreateView.
     */
    private val transferSavingsViewModelFactory: RecipientCardViewModelFactory by instance()




    /**
     * Container taken from the nearest enclosing Kodein context; instance() lookups in this class
     * resolve against it.
     */
    override val kodein: Kodein by closestKodein()
    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer
    override val isShowBackArrow = true

    private lateinit var transferSavingsFragmentBinding: GroupedViewsBinding


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only take a card when the session has a card list; otherwise the previous value stays
        SessionState.cardInfos?.let {
            // firstOrNull yields null for an empty list, so an empty cardInfos clears selectedCard
            // and leads to the else branch below.
            transferSavingsViewModel.selectedCard = it.firstOrNull()
        }

        if(transferSavingsViewModel.selectedCard != null) {

            transferSavingsFragmentBinding.dividerTop.findViewById<ImageView>(R.id.img_icon).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_make_a_transfer
                )
            )
            transferSavingsFragmentBinding.dividerTop.findViewById<TextView>(R.id.txt_name).text = transferSavingsFragmentBinding.dividerTop.resources.getString(
                    R.string.card_to_savings)
            // INVISIBLE hides the arrow but keeps its space, so the row layout does not shift.
            transferSavingsFragmentBinding.dividerTop.findViewById<ImageView>(R.id.img_next).visibility = View.INVISIBLE


            transferSavingsFragmentBinding.dividerBottom.findViewById<ImageView>(R.id.img_icon).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_make_a_transfer
                )
            )

            transferSavingsFragmentBinding.dividerBottom.findViewById<TextView>(R.id.txt_name).text = transferSavingsFragmentBinding.dividerBottom.resources.getString(
                    R.string.savings_to_card)

            transferSavingsFragmentBinding.dividerBottom.findViewById<ImageView>(R.id.img_next).visibility = View.INVISIBLE

            // The second argument tells the shared listener type which row was tapped: 0 for card
            // to savings, 1 for savings to card.
            transferSavingsFragmentBinding.dividerTop.findViewById<CardView>(R.id.cv_selection).setOnClickListener(TransferSavingsClickListener(this,0))
            transferSavingsFragmentBinding.dividerBottom.findViewById<CardView>(R.id.cv_selection).setOnClickListener(TransferSavingsClickListener(this,1))




        }
        else{
            // No card available: hide the transfer options
            transferSavingsFragmentBinding.groupContent.visibility = View.GONE
            // With no card, the content group is hidden and dividerMiddle is shown in its place.
            transferSavingsFragmentBinding.dividerMiddle.visibility = View.VISIBLE
        }
        // Runs in both branches, so the title is set whether or not a card exists.
        setToolbarTitle(resources.getString(R.string.savings_account_transfer), false)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoped to this fragment, so the view model and its selectedCard outlive view recreation.
        transferSavingsViewModel =
            ViewModelProvider(this, transferSavingsViewModelFactory).get(RecipientCardViewModel::class.java)


        transferSavingsFragmentBinding = DataBindingUtil.inflate<GroupedViewsBinding>(
            inflater, R.layout.transfer_savings_fragment,
            container,
            false
        )

        // Lets bound data follow the view's lifecycle, not the fragment's.
        transferSavingsFragmentBinding.lifecycleOwner = viewLifecycleOwner

        transferSavingsFragmentBinding.also {
            it.refreshViews()
            it.clearListeners()
        }

        return transferSavingsFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including each return to this screen.
        showAlert("Savings Transfer",TransferSavingsFragment::class.simpleName.toString())

    }

    override fun onDestroyView() {
        // Only defers to the base class; the binding field keeps its last value after the view is
        // destroyed.
        super.onDestroyView()
    }
}
