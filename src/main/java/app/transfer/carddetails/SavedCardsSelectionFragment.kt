/*
 * Shows saved recipients in a bottom sheet and lets the user pick or delete one. onCreateView must
 * run first, because it sets the lateinit view model and binding that onActivityCreated uses.
 * onActivityCreated reads the arguments, subscribes to the view model's loading, success and error
 * streams, then fills the list. A deletion goes out through removeRecipient, and its outcome comes
 * back through those streams. selectRecipient and removeRecipient both record the touched row in
 * selectedRecipient.
 */
package app.transfer.carddetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ScrollableListBinding
import app.transfer.SavedCardsAdapter
import app.transfer.viewmodel.SavedCardsSelectionViewModel
import app.transfer.viewmodel.SavedCardsSelectionViewModelFactory
import app.transfer.viewmodel.removeRecipientCard
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseBottomSheetFragment
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.RemoveRecipientCardRequest
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Bottom sheet listing the saved card ("savedRecipientCards") or bank ("savedBankRecipientCards")
 * recipients of the selected card ("CardId"). Choosing one or removing one is reported to the
 * opening fragment through onActivityResult with request code 1.
 */
class SavedCardsSelectionFragment : BaseBottomSheetFragment(), KodeinAware {

    override val kodein by closestKodein()
    private val savedCardsSelectionViewModelFactory: SavedCardsSelectionViewModelFactory by instance()
    lateinit var savedCardsSelectionViewModel: SavedCardsSelectionViewModel
    lateinit var savedCardsSelectionFragmentBinding: ScrollableListBinding

    var savedRecipientCards: ArrayList<RecipientAccountInfo>? = null
    var savedBankRecipientCards: ArrayList<RecipientAccountInfo>? = null
    var selectedRecipient: RecipientAccountInfo? = null
    private var cardId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives, including across view recreation.
        savedCardsSelectionViewModel = ViewModelProvider(this, savedCardsSelectionViewModelFactory)
            .get(SavedCardsSelectionViewModel::class.java)
        savedCardsSelectionFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.saved_cards_selection_fragment, container, false)
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        savedCardsSelectionFragmentBinding.lifecycleOwner = viewLifecycleOwner
        return savedCardsSelectionFragmentBinding.root
    }

    /**
     * The serializable arguments are cast to ArrayList<RecipientAccountInfo>, and the element type
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = requireArguments()
        // as? turns a missing or differently typed argument into null instead of throwing.
        savedRecipientCards = args.getSerializable("savedRecipientCards") as? ArrayList<RecipientAccountInfo>
        savedBankRecipientCards = args.getSerializable("savedBankRecipientCards") as? ArrayList<RecipientAccountInfo>
        cardId = args.getString("CardId")
        // Bank mode is chosen whenever the bank list argument exists, even if a card list is also
        // passed. The list shown at the end prefers the bank list in the same way.
        savedCardsSelectionViewModel.isBankTransfer = savedBankRecipientCards != null
        // The recipient currently chosen on the opening screen
        when (val current = args.getSerializable("selectedRapidCard")) {
            is Recipients -> savedCardsSelectionViewModel.recipients = current
            is BankRecipient -> savedCardsSelectionViewModel.bankRecipient = current
        }

        savedCardsSelectionViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showProgressDialog(R.string.loading) else hideProgressDialog()
        }
        // The removal result is applied only when contentIfNotHandled returns non-null content.
        savedCardsSelectionViewModel.successEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { RemoveSavedCardLambda(this).invoke() }
        }
        savedCardsSelectionViewModel.errorMessageEvent.observe(viewLifecycleOwner) { event ->
            savedCardsSelectionViewModel.isLoading.value = false
            event.contentIfNotHandled?.let { AppUtils.showSnackbar(requireView(), it) }
        }

        (savedBankRecipientCards ?: savedRecipientCards)?.let { showRecipients(it) }
    }

    fun showRecipients(recipients: ArrayList<RecipientAccountInfo>) {
        // Each call installs a new layout manager and adapter, replacing whatever the list showed
        // before.
        savedCardsSelectionFragmentBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        savedCardsSelectionFragmentBinding.recyclerView.adapter = SavedCardsAdapter(
            requireContext(), recipients, RecipientSelectHandler(this), RecipientRemoveHandler(this))
    }

    /** Returns the chosen recipient to the opening screen and closes the sheet. */
    fun selectRecipient(recipientAccountInfo: RecipientAccountInfo) {
        selectedRecipient = recipientAccountInfo
        val bundle = Bundle()
        // A card recipient wins over a bank recipient. If both are null, a null value is stored
        // under "rapidCardPref".
        bundle.putSerializable("rapidCardPref", recipientAccountInfo.recipient ?: recipientAccountInfo.bankRecipient)
        bundle.putBoolean("isRemoved", false)
        bundle.putBoolean("performDelete", false)
        val data = Intent()
        data.putExtra("bundle", bundle)
        // The sheet is dismissed before the result is delivered. With no parent fragment, the safe
        // call skips delivery and nothing is returned.
        dismiss()
        parentFragment?.onActivityResult(1, Activity.RESULT_OK, data)
    }

    /** Removes the recipient on the server; RemoveSavedCardLambda updates the list when done. */
    fun removeRecipient(recipientAccountInfo: RecipientAccountInfo) {
        // Recorded before the request starts, so it is already set when successEvent later fires.
        selectedRecipient = recipientAccountInfo
        val request = RemoveRecipientCardRequest()
        val identifier = Identifier()
        identifier.cardId = cardId
        request.identifier = identifier
        // The nickname comes from the card recipient, or else from the bank recipient. It is null
        // if neither exists.
        request.nickname = recipientAccountInfo.recipient?.nickname ?: recipientAccountInfo.bankRecipient?.nickname
        // Set on the calling thread before the launch, so the progress dialog appears at once.
        // Only the error observer sets it back to false.
        savedCardsSelectionViewModel.isLoading.value = true
        // Runs in the view model's scope rather than the view's, so the request is cancelled only
        // when the view model is cleared.
        savedCardsSelectionViewModel.viewModelScope.launch {
            savedCardsSelectionViewModel.removeRecipientCard(request)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes a fixed title and this class's simple name to the base class's showMainMessage
        // each time the sheet resumes.
        showMainMessage("Saved Recipients", SavedCardsSelectionFragment::class.simpleName.toString())
    }
}
