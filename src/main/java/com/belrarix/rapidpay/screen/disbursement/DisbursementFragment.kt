/*
 * Shows the companies held in the session and the payout account rows for the one selected.
 * onCreateView builds the view model and binding. onActivityCreated attaches a
 * DisbursementObserver to each of seven view model streams and a lambda to six of them, fills the
 * company picker, opens a progress dialog and starts loadAccountDetails. populateCompanies keeps
 * the choice in the shared SessionState.selectedCompany and mirrors it into the view model and the
 * primary indicator, while setupPaymentPreferenceList rebuilds the account list from accountRows.
 * A successful result from another screen either reloads the account details or navigates to the
 * account type screen.
 */
package com.belrarix.rapidpay.screen.disbursement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.DisbursementBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.FragmentActionListener
import disbursement.DisbursementObserver
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.screen.paymentpreference.PaymentPreferenceFragment
import app.disbursement.viewmodel.DisbursementViewModel
import app.disbursement.viewmodel.DisbursementViewModelFactory
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.payout.adapter.PayoutCardListener
import app.payout.adapter.PayoutTypeAdapter
import app.session.SessionState

class DisbursementFragment : BaseFragment() {
    override val kodein by closestKodein()
    /**
     * Kodein resolves this lazily, so it is only read after attachment, first in onCreateView.
     */
    private val disbursementViewModelFactory: DisbursementViewModelFactory by instance()
    lateinit var disbursementViewModel: DisbursementViewModel
    lateinit var disbursementFragmentBinding: DisbursementBinding
    override val navigationVisibility get() = NavVisibilityMode.ShowBothBottomNavAndDrawer
    private var companies: List<RecipientCompany>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        disbursementViewModel =
            ViewModelProvider(this, disbursementViewModelFactory).get(DisbursementViewModel::class.java)
        disbursementFragmentBinding = DisbursementBinding.inflate(inflater, container, false)
        disbursementFragmentBinding.lifecycleOwner = viewLifecycleOwner
        disbursementFragmentBinding.setVariable(104, disbursementViewModel)
        disbursementFragmentBinding.fragment = this

        return disbursementFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // DisbursementObserver handles each stream first: account details go on to the payout
        // types, which build the rows; a new default division reloads the divisions.
        disbursementViewModel.apply {
            // Each stream gets its own code, except that accountDetailsError and
            // defaultDivisionError share code 1.
            payoutTypesLoaded.observe(viewLifecycleOwner, DisbursementObserver(this@DisbursementFragment, 0))
            accountDetailsError.observe(viewLifecycleOwner, DisbursementObserver(this@DisbursementFragment, 1))
            payoutTypesError.observe(viewLifecycleOwner, DisbursementObserver(this@DisbursementFragment, 4))
            defaultDivisionSet.observe(viewLifecycleOwner, DisbursementObserver(this@DisbursementFragment, 2))
            accountDetailsLoaded.observe(viewLifecycleOwner, DisbursementObserver(this@DisbursementFragment, 3))
            defaultDivisionError.observe(viewLifecycleOwner, DisbursementObserver(this@DisbursementFragment, 1))
            divisionsLoaded.observe(viewLifecycleOwner, DisbursementObserver(this@DisbursementFragment, 5))
        }
        // Rebuilding the rows on both payoutTypesLoaded and accountDetailsLoaded keeps the list
        // current whichever of the two streams changes last.
        disbursementViewModel.payoutTypesLoaded.observe(viewLifecycleOwner, Observer {
            setupPaymentPreferenceList()
        })

        disbursementViewModel.payoutTypesError.observe(viewLifecycleOwner, Observer { })

        disbursementViewModel.accountDetailsLoaded.observe(
            viewLifecycleOwner,
            Observer {
                setupPaymentPreferenceList()
            })

        // A new default division and a fresh division list both rerun populateCompanies, so the
        // picker text and the primary indicator follow the session's company list.
        disbursementViewModel.defaultDivisionSet.observe(
            viewLifecycleOwner,
            Observer {
                populateCompanies()
            })

        disbursementViewModel.defaultDivisionError.observe(
            viewLifecycleOwner,
            Observer { })
        disbursementViewModel.divisionsLoaded.observe(viewLifecycleOwner, Observer {
            populateCompanies()
        })
        // Called on every lifecycle pass (here, onStart, onResume) and on each division event, so
        // it must stay idempotent; each call keeps the current selection while it is still listed.
        populateCompanies()
        // The progress dialog is shown before loadAccountDetails; it closes once the payout types
        // that follow the account details have built the rows.
        showProgressDialog(R.string.loading)
        disbursementViewModel.loadAccountDetails()
        // The pull-to-refresh listener is built with code 1, the same code the company picker uses
        // when the selection changes.
        disbursementFragmentBinding.refreshLayout.setOnRefreshListener(FragmentActionListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        populateCompanies()
        showAlert("Accounts", DisbursementFragment::class.simpleName.toString())
    }

    override fun onStart() {
        super.onStart()
        populateCompanies()
    }

    /**
     * This action opens the progress dialog before asking the view model to set the default
     * division for the selected company. A later defaultDivisionSet change reruns
     * populateCompanies, which redraws the primary indicator from the company's isDefault.
     */
    inner class DefaultDivisionAction :
        Function0<Unit> {
        override fun invoke() {
            showProgressDialog(R.string.loading)
            disbursementViewModel.setDefaultDivision()

        }
    }

    inner class NoOpCallback : Function0<Unit> {
        override fun invoke() {

        }
    }

    private inner class NoOpRefresh : Function0<Unit> {
        override fun invoke() {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshDisbursementList() = setupPaymentPreferenceList()

    /**
     * Each call builds a new adapter over the current accountRows and replaces the old one, so the
     * list shows whatever rows the view model holds at that moment.
     */
    fun setupPaymentPreferenceList() {
        val context = requireContext()
        val currentPayoutTypes =
            disbursementViewModel.accountRows
        val payoutTypeAdapter = PayoutTypeAdapter(
            context,
            currentPayoutTypes,
            PayoutCardListener {
                // The tapped card is stored in the adapter's class-level defaultPayoutCard before
                // the preference sheet opens. The sheet is shown in the child fragment manager
                // with the bottom-sheet theme.
                PayoutTypeAdapter.defaultPayoutCard = it
                val preferenceSheet: DialogFragment = PaymentPreferenceFragment()
                preferenceSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
                preferenceSheet.show(childFragmentManager, "PaymentPreferenceBottomSheet")
            })
        disbursementFragmentBinding.recyclerView.adapter = payoutTypeAdapter
    }

    fun populateCompanies() {
        // SessionState.companies must be set before this runs, because a null list throws here.
        companies = SessionState.companies!!
        // Only companies not tied to the pay card are offered. For example, from A (pay card), B
        // and C (default), the picker lists B and C, and with no earlier selection C is chosen.
        val associateds = SessionState.companies!!.filter { !it.isPayCardAssociated }.toList()
        val companyNames = associateds.map { it.companyName }.toList()
        val defaultCompanies = associateds.filter { it.isDefault }
        // With no eligible company, the method returns before touching the selection, the picker
        // or the primary indicator.
        if (associateds.isEmpty()) return
        // The current selection is kept while it is still listed; otherwise the first default
        // company among those not tied to the pay card wins, falling back to the first such
        // company.
        SessionState.selectedCompany = associateds.firstOrNull { it.divisionKey == SessionState.selectedCompany?.divisionKey }
            ?: if (defaultCompanies.isNotEmpty()) defaultCompanies[0] else associateds[0]
        disbursementFragmentBinding.searchInput.setText(SessionState.selectedCompany!!.companyName)

        updatePrimaryState(SessionState.selectedCompany!!.isDefault)
        // The view model gets the same company the session holds, so loads triggered from the view
        // model use the shown selection.
        disbursementViewModel.selectedCompany = SessionState.selectedCompany!!

        val context = requireContext()
        val autoCompleteAdapter = ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, companyNames)
        disbursementFragmentBinding.searchInput.setAdapter(autoCompleteAdapter)
        // The position is used as an index into associateds, which works because companyNames was
        // mapped from that list in the same order.
        disbursementFragmentBinding.searchInput.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val selectedCompany = associateds[position]
            // Reselecting the current company skips the primary-state refresh and the reload.
            if (SessionState.selectedCompany != selectedCompany) {
                SessionState.selectedCompany = selectedCompany
                updatePrimaryState(SessionState.selectedCompany!!.isDefault)
                // the picked employer's payout types and accounts, as the pull-to-refresh loads them
                FragmentActionListener(this, 1).onRefresh()
            }
        }

        // The icon and the label both act as a make-primary control; they do nothing while the
        // selected company is already the default.
        disbursementFragmentBinding.searchIcon.setOnClickListener {
            if (!SessionState.selectedCompany!!.isDefault) {
                DefaultDivisionAction().invoke()
            }
        }

        disbursementFragmentBinding.emptyText.setOnClickListener {
            if (!SessionState.selectedCompany!!.isDefault) {
                DefaultDivisionAction().invoke()
            }
        }


    }

    /**
     * A default company gets the primary label, the dark text style and the check icon. Any other
     * company gets the make-primary label, the brand style and the info icon, matching the taps
     * that call DefaultDivisionAction.
     */
    fun updatePrimaryState(isDefault: Boolean) {
        val binding = disbursementFragmentBinding
        val imgPrimary = binding.searchIcon
        val txtPrimary = binding.emptyText
        if (isDefault) {
            txtPrimary.text = resources.getString(R.string.primary)
            TextViewCompat.setTextAppearance(txtPrimary, R.style.RpTxtSmallDarkMed)
            imgPrimary.setImageResource(R.drawable.ic_radio_check)
        } else {
            txtPrimary.text = resources.getString(R.string.make_primary)
            TextViewCompat.setTextAppearance(txtPrimary, R.style.RpTxtSmallBrandSb)
            imgPrimary.setImageResource(R.drawable.ic_info_i_icon)
        }
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Request 1 reloads the account details and rebuilds the list at once from the current
        // rows; the accountDetailsLoaded observer rebuilds it again when the load finishes. Any
        // other request code navigates to the account type screen.
        if (requestCode == 1) {
            disbursementViewModel.loadAccountDetails()
            setupPaymentPreferenceList()
        } else {
            navigateTo(ActionOnlyNavDirections(R.id.action_homeFragment_to_accountType))
        }

    }
}
