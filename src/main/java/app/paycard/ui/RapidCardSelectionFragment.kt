/*
 * Shows a bottom-sheet list of pay cards to pick from, filtered by the service type passed in the
 * arguments. onCreateView must run first, because it builds the view model through the injected
 * factory and inflates the binding, and both are lateinit. onActivityCreated then reads the
 * arguments into the view model, rebuilds recipientRapidCardDetails from SessionState.cardInfosOld
 * or from the passed virtual cards, and attaches one of two adapters. For transfers it also starts
 * a dashboard lookup per card, and the replies reach ScreenUpdateObserver.
 */
package app.paycard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding.ListContentBinding2
import app.feature.PaymentMethodType
import app.session.SessionState
import app.twofactor.ScreenUpdateObserver
import adapter.RapidCardDetailAdapter
import adapter.RecipientAccountInfoAdapter
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseBottomSheetFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import service.PayCardService
import app.paycard.viewmodel.RecipientCardViewModel
import app.paycard.viewmodel.RecipientCardViewModelFactory
import app.paycard.viewmodel.getDashBoardDetails

class RapidCardSelectionFragment : BaseBottomSheetFragment(), KodeinAware {
    /**
     * Kodein container supplied by the Android extension; the factory below is resolved from it
     * lazily on first access.
     */
    override val kodein by kodein()
    private val rapidCardSelectionViewModelFactory: RecipientCardViewModelFactory by instance()
    /**
     * Both fields are assigned in onCreateView, so touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rapidCardSelectionFragmentBinding: ListContentBinding2
    lateinit var rapidCardSelectionViewModel: RecipientCardViewModel


    /**
     * Reuses the empty-state text view as a header: it makes the view visible and replaces its
     * text.
     */
    fun showHeader(header: String) {
        rapidCardSelectionFragmentBinding.emptyText.visibility = View.VISIBLE
        rapidCardSelectionFragmentBinding.emptyText.text = header
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing value, or one that is not a RecipientCardInfo, gives null and leaves the view
        // model's previous selection in place.
        var selectedCard = arguments?.getSerializable("selectedRapidCard") as? RecipientCardInfo
        // sessionId is null only when there are no arguments; a Bundle that lacks the key gives 0
        // from getInt.
        rapidCardSelectionViewModel.sessionId =
            arguments?.getInt("PayCardServiceKey")
        // Only the employer-driven branch below reads recipientCards to build the list.
        if (arguments?.containsKey("virtualCards") == true) {
            rapidCardSelectionViewModel.recipientCards =
                arguments?.getSerializable("virtualCards") as ArrayList<RecipientCardInfo>
        }
        // When the key is missing this is 0, which later selects the transfer_from header.
        val savingsTransferType = arguments?.getInt("savingsTransferType")
        if (selectedCard != null) {
            rapidCardSelectionViewModel.selectedCard = selectedCard
        }
        // Cleared on every call, so recreating the view does not duplicate entries.
        rapidCardSelectionViewModel.recipientRapidCardDetails = ArrayList()
        // Collects the external IDs of matching source-4 cards for the dashboard lookups below.
        val accountId = rapidCardSelectionViewModel.accountNames
        if (rapidCardSelectionViewModel.sessionId != PayCardService.EMPLOYER_DRIVEN_VIRTUAL_CARD.type) {
            // Nothing is listed when cardInfosOld is null or empty.
            if (SessionState.cardInfosOld != null && SessionState.cardInfosOld!!.isNotEmpty()) {
                SessionState.cardInfosOld?.forEach {
                    // Only the three rapid payment types are considered, and other cards are
                    // skipped entirely.
                    if (it.paymentTypeKey == PaymentMethodType.RapidInstant.paymentTypeKey || it.paymentTypeKey == PaymentMethodType.RapidPersonalized.paymentTypeKey
                        || it.paymentTypeKey == PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey
                    ) {
                        val accountInfo = rapidCardSelectionViewModel.toAccountInfo(it)
                        // The listed services keep only cards whose accountSourceKey is 4. For
                        // example, a source-4 card shows for SAVINGS but not for a service outside
                        // this list, and that other branch also drops a card with a null key.
                        if (rapidCardSelectionViewModel.sessionId == PayCardService.FSV.type || rapidCardSelectionViewModel.sessionId == PayCardService.DIRECT_DEPOSIT.type
                            || rapidCardSelectionViewModel.sessionId == PayCardService.MAKE_A_TRANSFER.type || rapidCardSelectionViewModel.sessionId == PayCardService.ALERT.type
                            || rapidCardSelectionViewModel.sessionId == PayCardService.SAVINGS.type || rapidCardSelectionViewModel.sessionId == PayCardService.REPLACE_CARD.type
                        ) {
                            if (it.accountSourceKey == 4) {
                                rapidCardSelectionViewModel.recipientRapidCardDetails.add(
                                    accountInfo
                                )
                                accountId.add(accountInfo.recipientAccount?.cardExternalID.toString())

                            }
                        } else {

                            if (it.accountSourceKey != null) {
                                if (it.accountSourceKey != 4) {
                                    rapidCardSelectionViewModel.recipientRapidCardDetails.add(
                                        accountInfo
                                    )
                                }
                            }
                        }

                    }
                }
                // Launches one coroutine per card ID in the view model's scope, so it is not
                // cancelled with the view; the results come back through dashboardDetails.
                if (rapidCardSelectionViewModel.sessionId == PayCardService.MAKE_A_TRANSFER.type && accountId.isNotEmpty()) {
                    accountId.forEach {
                        rapidCardSelectionViewModel.viewModelScope.launch {
                            rapidCardSelectionViewModel.getDashBoardDetails(it)
                        }
                    }
                }

            }
        } else {
            // Employer-driven virtual cards are listed unfiltered, in the order they were passed.
            for (itemData in rapidCardSelectionViewModel.recipientCards) {
                val accountInfo = rapidCardSelectionViewModel.toAccountInfo(itemData)
                rapidCardSelectionViewModel.recipientRapidCardDetails.add(accountInfo)
            }
        }

        // Transfers use the card-detail adapter and a default transfer_from header.
        if (rapidCardSelectionViewModel.sessionId == PayCardService.MAKE_A_TRANSFER.type) {

            showHeader(resources.getString(R.string.transfer_from))
            // let leaves the adapter null when sessionId is null, which clears the list.
            val recipientRapidCardInfoAdapter = rapidCardSelectionViewModel.sessionId?.let {
                RapidCardDetailAdapter(
                    requireContext(),
                    rapidCardSelectionViewModel.recipientRapidCardDetails,
                    RapidCardSelectionHandler(
                        this
                    )
                )
            }
            rapidCardSelectionFragmentBinding.recyclerView.adapter = recipientRapidCardInfoAdapter

        }

        // Every other service uses the account-info adapter with RecipientAccountSelectHandler.
        if (rapidCardSelectionViewModel.sessionId != PayCardService.MAKE_A_TRANSFER.type) {
            val recipientRapidCardInfoAdapter = rapidCardSelectionViewModel.sessionId?.let {
                RecipientAccountInfoAdapter(
                    requireContext(),
                    rapidCardSelectionViewModel.recipientRapidCardDetails,
                    RecipientAccountSelectHandler(
                        this
                    )
                )
            }
            rapidCardSelectionFragmentBinding.recyclerView.adapter = recipientRapidCardInfoAdapter

        } else {
            // This branch runs only for MAKE_A_TRANSFER. A value of 0 keeps transfer_from, 1
            // switches to transfer_to, and any other value leaves the header set above.
            if (savingsTransferType != null) {
                if (savingsTransferType == 0) {
                    showHeader(resources.getString(R.string.transfer_from))
                } else if (savingsTransferType == 1) {
                    showHeader(resources.getString(R.string.transfer_to))
                }
            }
        }
        // Tied to viewLifecycleOwner; replies are routed to this fragment with the
        // RC_DASHBOARD_REPLY code.
        rapidCardSelectionViewModel.dashboardDetails.observe(
            viewLifecycleOwner,
            ScreenUpdateObserver(this, ScreenUpdateObserver.RC_DASHBOARD_REPLY)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model and its lists survive recreation of the view
        // but not of the fragment.
        rapidCardSelectionViewModel = ViewModelProvider(this, rapidCardSelectionViewModelFactory)
            .get(RecipientCardViewModel::class.java)
        rapidCardSelectionFragmentBinding = ListContentBinding2.inflate(
            inflater, container, false
        )
        // The binding's lifecycle owner is the view's, so its observations end with the view;
        // setViewModel receives the fragment, not the view model.
        rapidCardSelectionFragmentBinding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.refreshUi()
            this.setViewModel(this@RapidCardSelectionFragment)
        }
        return rapidCardSelectionFragmentBinding.root
    }


    fun onRefresh() {

    }

    override fun onResume() {
        super.onResume()
        // Reports a fixed label together with this class's simple name through the base class.
        showMainMessage("Rapid Custom DropDown", RapidCardSelectionFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
