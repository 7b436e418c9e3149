/*
 * Builds the screen for scheduling an automatic transfer, with the recipient card held in the view
 * model's recipientCardInfo as the shared state. onCreateView creates the view model and the
 * data-bound layout. onActivityCreated then reads both lateinit properties, so it must run after
 * onCreateView. It wires the card header to a picker dialog that receives the current card,
 * registers observers on five view model streams and fills the type lists from string arrays. It
 * also seeds the card from the session, and a card returned through onActivityResult overwrites
 * it.
 */
package com.belrarix.rapidpay.screen.autotransfer

import androidx.databinding.DataBindingUtil
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.autotransfer.AutoTransferMainObserver
import app.paycard.ui.RapidCardSelectionFragment
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import app.databinding.AutoTransferBinding
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import paycard.viewmodel.DorviZoViewModel
import app.session.SessionState
import autotransfer.viewmodel.AutoTransferMainViewModel
import autotransfer.viewmodel.AutoTransferMainViewModelFactory
import service.PayCardService

class AutoTransferMainFragment : BaseFragment() {
    /**
     * Fixed for the life of the fragment and handed out unchanged by navigationVisibility.
     */
    private val navigationMode = NavVisibilityMode.ShowBothBottomNavAndDrawer
    private val showsDrawer: Boolean = true
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the Kodein container, so the lookup first happens when onCreateView
     * builds the view model.
     */
    private val autoTransferMainViewModelFactory: AutoTransferMainViewModelFactory by instance()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var autoTransferMainViewModel: AutoTransferMainViewModel
    lateinit var autoTransferMainFragmentBinding: AutoTransferBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoping the provider to this fragment lets the same view model instance outlive
        // configuration changes, which is what allows recipientCardInfo to already hold a card
        // later on.
        autoTransferMainViewModel = ViewModelProvider(this, autoTransferMainViewModelFactory)
            .get(AutoTransferMainViewModel::class.java)
        // Not attached to the container here, because the fragment framework adds the returned
        // root itself; the view lifecycle owner keeps LiveData-backed bindings from updating a
        // destroyed view.
        autoTransferMainFragmentBinding = DataBindingUtil.inflate<AutoTransferBinding>(inflater, R.layout.auto_transfer_main_fragment, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            clearBindings()
            setFragment(this@AutoTransferMainFragment)
        }
        return autoTransferMainFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Auto Transfer", AutoTransferMainFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val actionTitle = resources.getString(R.string.schedule_automatic_transfer)
        setToolbarTitle(actionTitle, false)
        with(autoTransferMainFragmentBinding) {
            // The picker gets the card currently in the view model, which is still null if no card
            // was seeded, together with the transfer service type as an Int.
            this.recipientAccount.rootCard.setOnClickListener {
                // Lets the user choose another card; the choice comes back in onActivityResult
                RapidCardSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("selectedRapidCard", autoTransferMainViewModel.recipientCardInfo.value)
                        putInt("PayCardServiceKey", PayCardService.MAKE_A_TRANSFER.type)
                    }
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
                }.show(childFragmentManager, "RapidCardSelectionFragment")
            }
        }
        // One observer per stream, each built with this fragment and its own index from 0 to 4;
        // tying them to viewLifecycleOwner removes them when the view is destroyed.
        autoTransferMainViewModel.run {
            recipientCardInfo.observe(
                viewLifecycleOwner,
                AutoTransferMainObserver(this@AutoTransferMainFragment, 0)
            )
            resultEvent.observe(
                viewLifecycleOwner,
                AutoTransferMainObserver(this@AutoTransferMainFragment, 1)

            )
            isLoading.observe(
                viewLifecycleOwner,
                AutoTransferMainObserver(this@AutoTransferMainFragment, 2)
            )
            errorEvent.observe(
                viewLifecycleOwner,
                AutoTransferMainObserver(this@AutoTransferMainFragment, 3)
            )
            completedEvent.observe(
                viewLifecycleOwner,
                AutoTransferMainObserver(this@AutoTransferMainFragment, 4)
            )

            autoTransferTypes = resources
                .getStringArray(R.array.existing_autoTransfer_types)
                .toList()

            savingsTransferTypes = resources
                .getStringArray(R.array.auto_transfer_types)
                .toList()

            // Only seed from the session when nothing is set yet, so a card picked earlier, or one
            // kept by the view model across recreation, is not replaced by the active card. With
            // no session card at that index nothing is set (the observer takes no null), and the
            // header keeps its no-card look.
            if (recipientCardInfo.value == null) {
                // getOrNull guards the index: with two session cards and activeCardIndex 2 it
                // yields null, and the return then leaves onActivityCreated with the value still
                // unset.
                recipientCardInfo.value =
                    SessionState.cardInfos?.getOrNull(DorviZoViewModel.activeCardIndex) ?: return
            }
        }

    }

    override val isShowBackArrow: Boolean get() = showsDrawer

    override val navigationVisibility: NavVisibilityMode get() = navigationMode

    /**
     * Only an OK result for REQUEST_PICK_CARD is used. The card must sit under "rapidCardPref"
     * inside a nested Bundle stored as "bundle". A missing intent, a missing bundle or a value of
     * another type fails the type check and leaves the current card in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        if (requestCode == REQUEST_PICK_CARD) {
            val extras = data?.extras
            val bundle = extras?.getBundle("bundle")
            bundle?.getSerializable("rapidCardPref").let {
                if (it is RecipientCardInfo) {
                    autoTransferMainViewModel.recipientCardInfo.value = it
                }

            }
        }

    }

    companion object {

        private const val REQUEST_PICK_CARD = 1
    }
}
