package com.belrarix.rapidpay.screen.manageaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.BaseAccountsBinding
import app.common.enums.NavVisibilityMode
import savedcards.SavedCardsAdapter
import app.session.SessionState
import app.util2.AppConstants.AppUtils as DialogUtils
import manageaccounts.ManageAccountsObserver
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import screen.manageaccounts.viewmodel.ManageAccountsViewModel
import screen.manageaccounts.viewmodel.ManageAccountsViewModelFactory

/*
 * Manage accounts fragment - this screen provides account management
 * controls
 */
class ManageAccountsFragment : BaseFragment() {

    /**
     * Public rather than private because DeleteAccountAction reaches the view model through the
     * fragment; it is only set once onCreateView has run.
     */
    lateinit var manageAccountsViewModel: ManageAccountsViewModel
    private lateinit var manageAccountsFragmentBinding: BaseAccountsBinding

    // kodein and viewmodel injection
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, so it is only usable after the fragment
     * is attached.
     */
    private val manageAccountsViewModelFactory: ManageAccountsViewModelFactory by instance()

    /**
     * Creates custom views for this screen
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // create view model
        manageAccountsViewModel = ViewModelProvider(this, manageAccountsViewModelFactory)
            .get(ManageAccountsViewModel::class.java)

        // create view binding
        manageAccountsFragmentBinding = BaseAccountsBinding.inflate(
            inflater, container, false)

        // Ties LiveData bindings in the layout to the view's lifecycle, not the fragment's, so
        // they stop updating once the view is destroyed.
        manageAccountsFragmentBinding.lifecycleOwner = viewLifecycleOwner

        manageAccountsFragmentBinding.resetList()

        manageAccountsFragmentBinding.refreshList()

        return  manageAccountsFragmentBinding.root
    }

    /**
     * Handles logic after activity created
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The observers below use viewLifecycleOwner, which is valid here because onCreateView has
        // already returned a view.
        super.onActivityCreated(savedInstanceState)

        // have view models observe the details error -> output error here if so
        manageAccountsViewModel.detailsError.observe(viewLifecycleOwner,
            ManageAccountsObserver(this, ManageAccountsObserver.Kind.ERROR))

        // have view models observe the delete card error -> output its message here if so
        manageAccountsViewModel.deleteAccountError.observe(viewLifecycleOwner,
            ManageAccountsObserver(this, ManageAccountsObserver.Kind.DELETE_ERROR))

        // have view model observe details -> list the recipient cards again when they are updated
        manageAccountsViewModel.detailsUpdated.observe(viewLifecycleOwner,
            ManageAccountsObserver(this, ManageAccountsObserver.Kind.RECIPIENT_CARDS_UPDATED))

        // have view model observe delete card -> hide progress and confirm the deletion
        manageAccountsViewModel.accountDeleted.observe(viewLifecycleOwner,
            ManageAccountsObserver(this, ManageAccountsObserver.Kind.ACCOUNT_DELETED))

        // refresh ui
        populateRecipientCards()
    }

    /**
     * Called when the view is resumed
     */
    override fun onResume() {
        super.onResume()

        showAlert("PayCard Account Management Screen",
            ManageAccountsFragment::class.simpleName.toString())
    }

    /*
     * Called when the view is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*
     * Populates recipient cards in PayCards recyclerview
     */
    fun populateRecipientCards()
    {
        // A null session card list falls back to an empty list, so the adapter always gets a
        // non-null list.
        val recipientCards = SessionState.cardInfos ?: ArrayList()

        // instantiate adapter for PayCards with loading spinner and error states
        val recyclerviewAdapter =
            SavedCardsAdapter(requireContext(),
                recipientCards) { recipientCard ->
                // Generate action to remove Account from list/recipient
                DialogUtils.showMessageDialog(requireContext(),
                    resources.getString(R.string.fsv_delete),
                    resources.getString(R.string.delete_fsv_account),
                    resources.getString(R.string.ok),
                    DeleteAccountAction(this, recipientCard),
                    resources.getString(R.string.cancel), NoOpAction)
        }

        // populate adapter for PayCards recyclerview
        manageAccountsFragmentBinding.list.adapter = recyclerviewAdapter
    }

    /**
     * Navigation mode for this screen
     */
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowBothBottomNavAndDrawer
}
