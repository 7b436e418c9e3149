/*
 * Lists claim codes for one company, keyed by its division key. onCreateView builds the view model
 * and binding. onActivityCreated then reads the navigation arguments and shows a progress dialog.
 * It observes the load flag and error LiveData, picks a company from the session list after
 * dropping those with a pay card, and requests details for the chosen key.
 * SessionState.selectedCompany and firstRun are shared with other code. The view model's
 * selectedIndex holds the key reused by the dropdown and by pull to refresh.
 * launchClaimInfoFragment opens the detail sheet for a tapped code.
 */
package com.belrarix.rapidpay.screen.sellelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import app.sellelia.SelleLiaFragmentArgs
import app.databinding.SelleLiaBinding as SelleLiaFragmentBinding
import app.sellelia.SelleLiaObserver
import androidx.fragment.app.DialogFragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import screen.sellelia.SelleLiaAdapter
import screen.claimcodes.viewmodel.SelleLiaViewModel
import screen.claimcodes.viewmodel.SelleLiaViewModelFactory

/**
 * onActivityCreated is deprecated in AndroidX Fragment; this silences that warning.
 */
@Suppress("DEPRECATION")
class SelleLiaFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()

    lateinit var selleLiaViewModel: SelleLiaViewModel
    lateinit var selleLiaFragmentBinding: SelleLiaFragmentBinding

    private val selleLiaViewModelFactory: SelleLiaViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Holds the full session list, pay card companies included, unlike filteredList below.
     */
    private lateinit var companies: List<RecipientCompany>

    private fun stopRefreshing() {
        if (selleLiaFragmentBinding.refreshLayout.isRefreshing) {
            selleLiaFragmentBinding.refreshLayout.isRefreshing = false
        }
    }

    private lateinit var selleLiaFragmentArgs: SelleLiaFragmentArgs

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        selleLiaFragmentArgs = SelleLiaFragmentArgs.fromBundle(requireArguments())

        setToolbarTitle(" ", false)
        // The progress dialog stays up until selleLiaLoaded emits true or a non-empty error
        // arrives, or closes below when no division key is resolved.
        showProgressDialog(R.string.loading)

        selleLiaViewModel.selleLiaLoaded.observe(viewLifecycleOwner, SelleLiaObserver(this, 0))
        selleLiaViewModel.errorMessage.observe(viewLifecycleOwner, SelleLiaObserver(this, 1))
        // Throws if the session has no company list yet.
        companies = SessionState.companies!!

        val filteredList: Array<RecipientCompany> = SessionState.companies!!
                .filter { !it.isPayCardAssociated }.toTypedArray()

        // The default company is preferred, otherwise the first one; with none left (every company
        // has a pay card) only a division key passed in the arguments selects the codes.
        val defaultAcc = filteredList.filter { it.isDefault }
        // For example, filtered [A, B(default)] picks B, [A, C] picks A, and an empty list gives
        // null.
        if (defaultAcc.isEmpty()) {
            SessionState.selectedCompany = filteredList.getOrNull(0)
        } else {
            SessionState.selectedCompany = defaultAcc[0]
        }

        // Names are added in filteredList order, so a dropdown index maps straight back to
        // filteredList.
        val companyList = ArrayList<String?>(filteredList.size)


        filteredList.forEach {
            val payId = it.companyName
            companyList.add(payId)
        }


        // The key arrives as text, and the literal "null" means none was passed. Otherwise "42"
        // becomes 42, and non-numeric text throws NumberFormatException.
        if (selleLiaFragmentArgs.divisionKey == "null"){
            selleLiaViewModel.selectedIndex = (SessionState.selectedCompany?.divisionKey)
        }else{
            selleLiaViewModel.selectedIndex = (selleLiaFragmentArgs.divisionKey?.toInt())
        }
        // With no key no request is sent, so nothing would close the dialog; it is dismissed here.
        selleLiaViewModel.selectedIndex?.let {
            selleLiaViewModel.getSelleLiaDetails(divisionKey = it)
        } ?: dismissProgressDialog()


        // The picker is hidden only for exactly one company; with zero or several entries it is
        // shown.
        if (companyList.size != 1) {
            selleLiaFragmentBinding.loadingGroup.visibility = View.VISIBLE

            with(selleLiaFragmentBinding.accountDropdown) {
                if (selleLiaFragmentArgs.divisionKey == "null"){
                    setText(SessionState.selectedCompany?.companyName)
                }else{
                    // The name is looked up across all session companies. No match leaves the
                    // field empty (null text).
                    val accName = SessionState.companies?.firstOrNull() {it.divisionKey == selleLiaFragmentArgs.divisionKey!!.toInt()}?.companyName
                    setText(accName)
                }
                val adapter = ArrayAdapter(requireContext(),
                    R.layout.support_simple_spinner_dropdown_item, companyList)
                setAdapter(adapter)
                // Stores the key so refresh reuses it. It sets firstRun before reloading, and a
                // company with a null key throws.
                onItemClickListener = AdapterView.OnItemClickListener { _, _, index, _ ->
                    selleLiaViewModel.selectedIndex = filteredList[index].divisionKey
                    SessionState.firstRun = true
                    selleLiaViewModel.getSelleLiaDetails(filteredList[index].divisionKey!!)
                }
            }
        } else {
            selleLiaFragmentBinding.loadingGroup.visibility = View.GONE
        }

        // Refresh reloads the last chosen key; with none, no request is made.
        selleLiaFragmentBinding.refreshLayout.setOnRefreshListener {
            selleLiaViewModel.selectedIndex?.let {
                selleLiaViewModel.getSelleLiaDetails(divisionKey = it)
            }

        }
    }

    /**
     * This runs before onActivityCreated, so both lateinit fields are ready when that method uses
     * them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        selleLiaViewModel = ViewModelProvider(this, selleLiaViewModelFactory).get(SelleLiaViewModel::class.java)

        selleLiaFragmentBinding = SelleLiaFragmentBinding.inflate(inflater, container, false)
        selleLiaFragmentBinding.lifecycleOwner = viewLifecycleOwner

        selleLiaFragmentBinding.setViewModel(selleLiaViewModel)

        selleLiaFragmentBinding.setFragment(this)

        return selleLiaFragmentBinding.root
    }

    // Opens the details sheet for the claim code the adapter stored in selectedClaimCode.
    fun launchClaimInfoFragment() {
        val claimInfoSheet: DialogFragment = SelleLiaDetailsFragment()
        // The style must be set before show() so the dialog is built with the bottom sheet theme.
        claimInfoSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // childFragmentManager ties the sheet's lifetime to this fragment.
        claimInfoSheet.show(childFragmentManager, "SelleLiaDetailsBottomSheet")
    }

    override fun onResume() {
        super.onResume()
        // Passes the screen title and this class's simple name to the base class.
        showAlert(
                "Claim Code List",
                SelleLiaFragment::class.simpleName.toString()
        )
    }
}
