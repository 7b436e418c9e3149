/*
 * Shows a card's payees as a paged list in one of two modes chosen by the navigation arguments. In
 * manage mode there is an add menu, and tapping a payee opens payee editing; in pay-bills mode,
 * tapping a payee opens payment details. onActivityCreated copies the arguments into the view
 * model, then either fetches the bill pay profile or builds the paged list. It also wires the view
 * model's LiveData to the progress dialog, snackbar errors, navigation and list refreshes. The
 * view model holds the shared state: card ID, mode flags, fee amount, loading flag and the paged
 * list the adapter renders.
 */
package com.belrarix.rapidpay.screen.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.billpay.adapter.ManagePayeeAdapter
import app.billpay.datasource.ManagePayeeDataSourceFactory
import app.common.enums.NavVisibilityMode
import app.util2.AppConstants

import com.google.android.material.snackbar.Snackbar

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseActivity
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.databinding.ManagePayeeBinding as ManagePayeeFragmentBinding
import com.belrarix.rapidpay.screen.billpay.model.Payee
import app.billpay.viewmodel.ManagePayeeViewModel
import app.billpay.viewmodel.AddPayeeViewModelFactory as ManagePayeeViewModelFactory
import app.billpay.viewmodel.PayeeResponseHandler
import app.billpay.viewmodel.getBillPayProfile
import app.billpay.ActionManagePayeeToBillPaySearch
import app.billpay.ActionManagePayeeToBillPayDetails
import app.billpay.ActionManagePayeeToBillPayDetailsViaOnBoard
import app.billpay.ActionManagePayeeToUpdatePayee
import app.billpay.ActionManagePayeePayBillsToPaymentDetails
import app.billpay.ManagePayeeFragmentArgs
import app.billpay.ManagePayeeObserver
import app.billpay.SelectPayeeAction

import kotlinx.coroutines.launch

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ManagePayeeFragment : BaseFragment() {

    /**
     * Set in onCreateView and scoped to this fragment, so cardID, the flags and payeeList outlive
     * a recreated view.
     */
    lateinit var managePayeeViewModel: ManagePayeeViewModel
    lateinit var managePayeeFragmentBinding: ManagePayeeFragmentBinding

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer


    override val kodein by closestKodein()

    /**
     * Resolved lazily from the kodein container on first use in onCreateView.
     */
    private val managePayeeViewModelFactory: ManagePayeeViewModelFactory by instance()

    /**
     * Only reached when onActivityCreated enabled the options menu, which happens in manage mode
     * only.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_account_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            // The biller search takes the card from the "data" result.
            setFragmentResult("data", Bundle().apply { putString("cardId", managePayeeViewModel.cardID) })
            navigateTo(ActionManagePayeeToBillPaySearch(false))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        managePayeeViewModel = ViewModelProvider(this, managePayeeViewModelFactory).get(ManagePayeeViewModel::class.java)
        managePayeeFragmentBinding = ManagePayeeFragmentBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update while this view is alive.
        managePayeeFragmentBinding.lifecycleOwner = viewLifecycleOwner
        managePayeeFragmentBinding.payeeData = managePayeeViewModel
        managePayeeFragmentBinding.fragment = this


        return managePayeeFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            val args = ManagePayeeFragmentArgs.fromBundle(it)
            args.let {
                managePayeeViewModel.cardID = args.cardId
                managePayeeViewModel.firstLoad = args.isManagePayee
                // totalAmount decides below between fetching the profile and loading payees, and
                // is passed on when leaving through back.
                managePayeeViewModel.totalAmount.value = args.feeAmount
                managePayeeViewModel.hasStates = args.isBillPayOnBoardFlow
            }
        }

        setHasOptionsMenu(managePayeeViewModel.firstLoad)

        val title = if (managePayeeViewModel.firstLoad) R.string.txt_payees else R.string.manage_payBill
        val toolbarName = resources.getString(title)

        setToolbarTitle(toolbarName, false)
        // The empty-list view inside dividerView gets the no-payees text.
        managePayeeFragmentBinding.dividerView.findViewById<TextView>(R.id.txt_no_detail).setText(
            resources.getText(R.string.no_payees_found)
        )
        val isManagePayee = managePayeeViewModel.firstLoad
        // Manage mode shows rootLayout and hides the footer; pay-bills mode does the reverse.
        val listVisibility = if (isManagePayee) View.VISIBLE else View.GONE
        val footerVisibility = if (isManagePayee) View.GONE else View.VISIBLE
        managePayeeFragmentBinding.rootLayout.visibility = listVisibility
        managePayeeFragmentBinding.footerLayout.visibility = footerVisibility
        // This is an exact string match. A fee of "0.00" fetches the bill pay profile and skips
        // loadPayees here, while "12.50", "0" or a null fee goes straight to loadPayees.
        if (managePayeeViewModel.totalAmount.value == "0.00") {
            managePayeeViewModel.loading.value = true
            val viewModel = managePayeeViewModel
            viewModel.viewModelScope.launch {
                viewModel.getBillPayProfile()
            }
        } else {
            loadPayees()
        }

        // loadPayees and onResume both set this flag, and each change opens or closes the progress
        // dialog.
        managePayeeViewModel.loading.observe(viewLifecycleOwner, Observer {
            when (it) {
                true -> showProgressDialog(R.string.loading)
                false -> dismissProgressDialog()
            }

        })
        // A loaded page shows the list or the empty view and ends loading.
        managePayeeViewModel.successEvent.observe(viewLifecycleOwner, ManagePayeeObserver(this, 2))
        // The error is shown as a long snackbar on the root view; nothing is shown once the view
        // is gone.
        managePayeeViewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { error ->
                view?.let { root -> Snackbar.make(root, AppConstants.AppUtils.resolveMessage(root, error), Snackbar.LENGTH_LONG).show() }
            }

        })
        // Because the callback registered below is enabled, going through the activity's back
        // handling sends this close to the same details navigation as a user's back press.
        managePayeeViewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { data ->
                // Posted: the answer may come while the screen is still being started.
                view?.post { activity?.onBackPressed() }
            }

        })

        // A deleted payee reloads the list.
        managePayeeViewModel.paymentResult.observe(viewLifecycleOwner, ManagePayeeObserver(this, 5))

        setupAdapter()

        // Tied to viewLifecycleOwner, so it is removed with the view. While registered, it
        // replaces the default back behaviour with navigation to bill pay details, taking the
        // onboarding action when hasStates is set and sending "0.00" when no fee is held.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The details screen takes the card from the "data" result, as the biller search does.
                setFragmentResult("data", Bundle().apply { putString("cardId", managePayeeViewModel.cardID) })
                if (managePayeeViewModel.hasStates) {
                    navigateTo(ActionManagePayeeToBillPayDetailsViaOnBoard(managePayeeViewModel.hasStates, managePayeeViewModel.totalAmount.value
                            ?: "0.00"))
                } else {
                    navigateTo(ActionManagePayeeToBillPayDetails(managePayeeViewModel.hasStates, managePayeeViewModel.totalAmount.value ?: "0.00"))
                }
            }

        })

    }

    /**
     * The adapter calls back with the tapped or deleted Payee. It must be set before the payee
     * list observer fires, because that observer casts the adapter.
     */
    fun setupAdapter() {
        val handler = ::onDeletePayee
        val action = ::onPayeeItemClicked

        managePayeeFragmentBinding.itemList.adapter = ManagePayeeAdapter(handler, action, managePayeeViewModel.firstLoad)
    }

    /**
     * Manage mode hands the payee to the update screen through the "data" result; pay-bills mode
     * passes payee and card in the action's arguments instead.
     */
    private fun onPayeeItemClicked(payee: Payee) {

        if (managePayeeViewModel.firstLoad) {
            val bundle = Bundle()
            // A null paperCheckPayee is sent as false.
            bundle.putBoolean("isPaperCheckPayee", payee.paperCheckPayee ?: false)
            bundle.putString("cardId", managePayeeViewModel.cardID)
            bundle.putSerializable("payeeDetail", payee)
            setFragmentResult("data", bundle)
            navigateTo(ActionManagePayeeToUpdatePayee(managePayeeViewModel.hasStates, false))
        } else {
            navigateTo(ActionManagePayeePayBillsToPaymentDetails(payee, managePayeeViewModel.cardID))
        }
    }

    /**
     * Only the OK choice acts, through SelectPayeeAction; cancel passes an empty lambda, so
     * nothing runs for it.
     */
    private fun onDeletePayee(payee: Payee) {

        AppConstants.AppUtils.showMessageDialog(
            requireContext(),
            "",
            resources.getString(R.string.delete_payee),
            resources.getString(R.string.ok),
            SelectPayeeAction(this, payee),
            resources.getString(R.string.cancel),
            {}
        )
    }

    /**
     * The paged list is built only when paperCheck is set, with loading shown until a page
     * arrives. Otherwise loading is cleared and any payeeList the view model already holds is
     * observed again.
     */
    fun loadPayees() {
        managePayeeViewModel.loading.value = managePayeeViewModel.paperCheck
        if (managePayeeViewModel.paperCheck) {
            val requestCard = SearchPayeeRequest()
            val identifier = Identifier()
            identifier.cardId = managePayeeViewModel.cardID
            requestCard.identifier = identifier

            val responseHandler = PayeeResponseHandler(managePayeeViewModel)
            val dataSource = ManagePayeeDataSourceFactory(managePayeeViewModel.gatewayRepository, requestCard, responseHandler)
            // With only the page size set, the builder's defaults ask for three pages (60 payees)
            // on the first load and fetch more when within 20 items of the end.
            val config = PagedList.Config.Builder()
                    .setPageSize(20)
                    .build()
            // Each invalidation of the factory's data source makes this LiveData emit a fresh
            // PagedList from a new source.
            managePayeeViewModel.payeeList = LivePagedListBuilder(dataSource, config).build()
        }
        // This is called before setupAdapter in onActivityCreated. That still works because
        // LiveData delivers to this observer only once the view lifecycle has started, after the
        // adapter is set.
        managePayeeViewModel.payeeList?.observe(viewLifecycleOwner, Observer {
            (managePayeeFragmentBinding.itemList.adapter as ManagePayeeAdapter).submitList(it)
        })
    }

    override fun onResume() {
        super.onResume()
        showAlert("Payee List", ManagePayeeFragment::class.simpleName.toString())
        // When paperCheck is off, invalidating the current data source makes the paged LiveData
        // reload from a new one. If there is no list or value yet, only the loading flag changes.
        if (!managePayeeViewModel.paperCheck) {
            managePayeeViewModel.loading.value = true
            managePayeeViewModel.payeeList?.value?.dataSource?.invalidate()
        }

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
