/*
 * Shows the savings statement screen, where the user picks a year and a quarter from two dropdowns
 * for the account given in the navigation arguments. onCreateView creates the
 * SavingsStatementViewModel from the injected factory and binds it to the layout.
 * onActivityCreated fills in the account and period, registers six observers on the view model's
 * LiveData, checks whether the matching session card is a Visa card, and starts loading dashboard
 * details. onStart rebuilds both dropdown adapters each time the fragment becomes visible.
 */
package com.belrarix.rapidpay.screen.savings

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.databinding.DropdownFormBinding
import app.savings.nav.SavingsStatementFragmentArgs
import app.savings.nav.SavingsStatementItemClickListener
import app.savings.nav.SavingsStatementObserver
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import savings.viewmodel.SavingsStatementViewModel
import savings.viewmodel.SavingsStatementViewModelFactory
import savings.viewmodel.getDashBoardDetails
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class SavingsStatementFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()
    lateinit var savingsStatementFragmentBinding : DropdownFormBinding
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer
    private val savingsStatementViewModelFactory : SavingsStatementViewModelFactory by instance()
    lateinit var savingsStatementViewModel : SavingsStatementViewModel


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // No factory is passed here. This still works because onCreateView has already stored the
        // view model for this fragment, so get returns that same instance.
        savingsStatementViewModel = ViewModelProvider(this).get(SavingsStatementViewModel::class.java)
        // cardNumber is stored as periodLabel and cardId as accountId. Each of these lines reads
        // the arguments bundle again through requireArguments.
        savingsStatementViewModel.periodLabel = SavingsStatementFragmentArgs.fromBundle(requireArguments()).cardNumber
        savingsStatementViewModel.accountId = SavingsStatementFragmentArgs.fromBundle(requireArguments()).cardId


        setToolbarTitle(title = resources.getString(R.string.savings_statement), toSetImageOrNot = false)


        savingsStatementViewModel.dismissEvent.observe(viewLifecycleOwner, SavingsStatementObserver(this, 0))
        savingsStatementViewModel.errorMessage.observe(viewLifecycleOwner, SavingsStatementObserver(this, 1))
        savingsStatementViewModel.quarterError.observe(viewLifecycleOwner, SavingsStatementObserver(this, 2))
        savingsStatementViewModel.loading.observe(viewLifecycleOwner, SavingsStatementObserver(this, 3))
        savingsStatementViewModel.yearError.observe(viewLifecycleOwner, SavingsStatementObserver(this, 4))
        savingsStatementViewModel.dashboardLoadedEvent.observe(viewLifecycleOwner, SavingsStatementObserver(this, 5))


        // Collects every session card whose external ID equals the account ID as a string. If
        // cardInfos is null, the list stays empty.
        val filteredListInfo = ArrayList<RecipientCardInfo>()
        val allCards = SessionState.cardInfos
        allCards?.forEach { recipientCardInfo ->
            if (savingsStatementViewModel.accountId.toString() == recipientCardInfo.cardExternalID) {
                filteredListInfo.add(recipientCardInfo)
            }
        }

        // Only the first match is used, and if no card matches, initialized keeps its earlier
        // value. A brand of "Visa Classic" gives true, while "VISA" gives false because the match
        // is case-sensitive. A null brand gives false.
        if (!filteredListInfo.isNullOrEmpty()) {

        // Marks whether the matching card is a Visa card
        savingsStatementViewModel.initialized = filteredListInfo.get(0).cardBrandName?.contains("Visa", false) ?: false
        }

        // loading is set to true after the observers are registered, so the loading observer
        // receives true. The fetch runs in viewModelScope, which ties it to the view model's
        // lifetime rather than the view's.
        savingsStatementViewModel.loading.value = true
        savingsStatementViewModel.viewModelScope.launch { savingsStatementViewModel.getDashBoardDetails() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        savingsStatementViewModel = ViewModelProvider(this, savingsStatementViewModelFactory)
            .get(SavingsStatementViewModel::class.java)
        savingsStatementFragmentBinding = DataBindingUtil.inflate<DropdownFormBinding>(inflater, R.layout.savings_statement_fragment, container, false)
        savingsStatementFragmentBinding.lifecycleOwner = viewLifecycleOwner
        savingsStatementFragmentBinding.setFormModel(savingsStatementViewModel)

        savingsStatementFragmentBinding.resetBindings()
        return savingsStatementFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()

        showAlert("Savings Statement", SavingsStatementFragment::class.simpleName.toString())
    }

    override fun onStart() {
        super.onStart()


        // The year list comes straight from the view model, so the dropdown shows whatever that
        // list holds at this point.
        val adapter2 =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, savingsStatementViewModel.years)
        savingsStatementFragmentBinding.recipientListDropdown.setAdapter(adapter2)
        savingsStatementFragmentBinding.recipientListDropdown.onItemClickListener = SavingsStatementItemClickListener(this, 0)

        // A new list replaces the old one before the quarter names are added, so repeated onStart
        // calls do not duplicate entries.
        savingsStatementViewModel.messageList= ArrayList()
        val longSelectData = resources.getStringArray(R.array.quarter_types)
        savingsStatementViewModel.messageList.addAll(longSelectData)

        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, savingsStatementViewModel.messageList)
        savingsStatementFragmentBinding.purposeListDropdown.setAdapter(adapter)
        savingsStatementFragmentBinding.purposeListDropdown.onItemClickListener = SavingsStatementItemClickListener(this, 1)


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
